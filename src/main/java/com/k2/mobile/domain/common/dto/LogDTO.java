/*
 * Carries one log entry: description, key, type, date and a list of string values.
 */
package com.k2.mobile.domain.common.dto;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Date;

public class LogDTO implements Serializable {
	
	private String Description;
	private String Key; 
	/**
	 * Left package-private so LogSorterLogDate can compare dates directly, while the accessors
	 * below hand out copies.
	 */
	@SuppressWarnings("unused")
	Date LogDate; 
	private String Type; 
	/**
	 * Public and starts as an empty ArrayList, so callers add values to it directly.
	 */
	public AbstractList<String> Values;
	
	public LogDTO() {
		this.Values = new ArrayList<String>();
	}
	
	public String getDescription() {
		return Description;
	}
	public String getKey() {
		return Key;
	}
	/**
	 * Returns a copy so callers cannot change the stored date; null stays null.
	 */
	public Date getLogDate() {
		return (this.LogDate != null ? new Date(LogDate.getTime()) : null);
	}
	public String getType() {
		return Type;
	}
	public void setDescription(String description) {
		Description = description;
	}
	public void setKey(String key) {
		Key = key;
	}
	public void setLogDate(Date logDate) {
		LogDate = logDate != null ? new Date(logDate.getTime()) : null;
	}
	public void setType(String type) {
		Type = type;
	}
	
}
