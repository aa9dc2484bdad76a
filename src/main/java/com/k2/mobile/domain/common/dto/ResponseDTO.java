package com.k2.mobile.domain.common.dto;

/**
 *
 * Holds the contents of a received response.
 *
 */
public class ResponseDTO {

	public String    url;
	/**
	 * Keeps both the raw bytes and a text body. Nothing here keeps the two in step.
	 */
	public byte[]    pageContents;
	public String    stringBody;
	public String    encoding;
	public String    mimeType;

}
