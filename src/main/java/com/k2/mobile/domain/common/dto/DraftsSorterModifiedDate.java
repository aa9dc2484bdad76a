/*
 * Orders drafts by ModifiedDate string in reverse lexicographic order; a null date on either side
 * throws NullPointerException.
 */
package com.k2.mobile.domain.common.dto;

import java.io.Serializable;
import java.util.Comparator;

public class DraftsSorterModifiedDate implements Serializable, Comparator<DraftDTO>{

	@Override
	public int compare(DraftDTO o1, DraftDTO o2) {
		return o2.getModifiedDate().compareTo(o1.getModifiedDate());
	}

}
