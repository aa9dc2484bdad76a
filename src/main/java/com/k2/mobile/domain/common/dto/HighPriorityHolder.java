/*
 * Wraps a list of strings that starts out empty.
 */
package com.k2.mobile.domain.common.dto;

import java.util.ArrayList;
import java.util.List;

public class HighPriorityHolder {

	private List<String> mPriorityList;

	public HighPriorityHolder() {
		this.mPriorityList = new ArrayList<String>();
	}

	public List<String> getPriorityList() {
		return mPriorityList;
	}

	/**
	 * Replaces the list reference, so getPriorityList then returns whatever was passed, including
	 * null.
	 */
	public void setPriorityList(List<String> priorityList) {
		this.mPriorityList = priorityList;
	}

}
