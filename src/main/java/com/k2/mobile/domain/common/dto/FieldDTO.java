package com.k2.mobile.domain.common.dto;

/**
 * One name/value field of an EnvironmentDTO, read by Gson from "Name" and "Value".
 */
public class FieldDTO {

	private String Name;
	private String Value;

	@Override
	public String toString() {
		return Name + "=" + Value;
	}
}
