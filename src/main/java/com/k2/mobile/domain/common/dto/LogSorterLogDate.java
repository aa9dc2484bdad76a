/*
 * Sorts logs newest first by reading the package-visible LogDate directly; a null date throws.
 */
package com.k2.mobile.domain.common.dto;

import java.io.Serializable;
import java.util.Comparator;

public class LogSorterLogDate implements Serializable, Comparator<LogDTO>{
	
	@Override
	public int compare(LogDTO lhs, LogDTO rhs) {
		return rhs.LogDate.compareTo(lhs.LogDate);
	}
	
}
