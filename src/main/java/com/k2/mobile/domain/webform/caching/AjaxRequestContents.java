package com.k2.mobile.domain.webform.caching;

public class AjaxRequestContents {
    /**
     * Wrapper for an ajax request the page reported: its method, body and url.
     */
    public String method = null;

    public String body = null;

    public String url = null;

    /**
     * The body the action was posted with. Offline responses are stored and looked up under it,
     * and an action taken offline is replayed with it.
     */
    public String actionName = null;

    public AjaxRequestContents(String method, String body, String url) {
        super();
        this.method = method;
        this.body = body;
        this.url = url;
        this.actionName = body;
    }
}
