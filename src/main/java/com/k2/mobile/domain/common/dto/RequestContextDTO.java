/*
 * Every field is public and uninitialized, so each is null until a caller assigns it; T fixes the
 * concrete JavaScript client type held for the request.
 */
package com.k2.mobile.domain.common.dto;

import com.k2.mobile.domain.webform.caching.AjaxRequestContents;
import com.k2.mobile.domain.webform.caching.FormRequestContents;
import com.k2.mobile.domain.webform.caching.JavaScriptClient;

import java.util.Map;

/**
 *
 * Holds the parameters of a form or ajax request.
 *
 */
public class RequestContextDTO<T extends JavaScriptClient> {

	public String url;
	public String formUrl;
	public String method;
	public Map<String, String> originalHeaders;
	public T javaScriptClient;
	public FormRequestContents nextFormRequestContents;
	public AjaxRequestContents nextAjaxRequestContents;
	public String loggingCategory;

}
