package com.k2.mobile.domain.webform.caching;

public class FormRequestContents {
    /**
     * Wrapper object to make enclosing form contents within methods possible.
     */
    public String contents = null;

    /**
     * contents stays public and mutable so enclosing code can replace it.
     */
    public FormRequestContents(String contents) {
        super();
        this.contents = contents;
    }
}
