/*
 * Plain public holder of a form name, a millisecond time value and an offline flag.
 */
package com.k2.mobile.domain.common.dto;

public class FormOfflineInfoDto {

	public String formName;
	public long timeMillis;
	public boolean offlineAble;

}
