package com.k2.mobile.domain.common.dto;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Sorts sync items by their action time.
 */
public class TaskSorterActionDate implements Serializable, Comparator<SyncItem> {

	@Override
	public int compare(SyncItem arg0, SyncItem arg1) {
		// Sorts oldest first. Long.compare avoids the overflow that subtracting two longs could
		// cause.
		return Long.compare(arg0.actionTime, arg1.actionTime);
	}

}
