/*
 * Immutable pair of name and value strings, both set once by the constructor.
 */
package com.k2.mobile.domain.common.dto;

public class SettingsDTO {

	private final String Name;
	private final String Value;

	public SettingsDTO(String name, String value) {
		this.Name = name;
		this.Value = value;
	}

	public String getName() {
		return this.Name;
	}

	public String getValue() {
		return this.Value;
	}

}
