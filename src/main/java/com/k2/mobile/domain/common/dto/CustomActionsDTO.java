/*
 * Read-only name and batchable flag of a custom task action; the class declares no setters.
 */
package com.k2.mobile.domain.common.dto;

public class CustomActionsDTO {

	@SuppressWarnings("unused")
	private String Name;
	@SuppressWarnings("unused")
	private boolean Batchable;

	public String getName() {
		return Name;
	}

	public boolean isBatchable() {
		return Batchable;
	}

}
