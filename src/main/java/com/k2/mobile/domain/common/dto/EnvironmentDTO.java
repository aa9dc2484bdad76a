/*
 * Holds the list of fields that make up an environment.
 */
package com.k2.mobile.domain.common.dto;

import java.util.List;

public class EnvironmentDTO {

	@SuppressWarnings("unused")
	private List<FieldDTO> Fields;

	public List<FieldDTO> getFields() {
		return Fields;
	}

	public void setFields(List<FieldDTO> fields) {
		Fields = fields;
	}

	/**
	 * Prints the list's own toString inside a fixed "Version [versions=...]" wrapper.
	 */
	@Override
    public String toString() {
        return "Version [versions=" + Fields + "]";
    }
	
}
