package com.k2.mobile.domain.webform.caching;

import java.io.IOException;

/**
 * Single-method contract; an IOException from running the script reaches the caller.
 */
public interface JavaScriptClient {
    /**
     * Execute Script <code>contents</code> to <code>source</code> and return
     * page contents as byte array
     *
     * @param contents page contents
     * @param source   link to content
     * @return resulting page as bytes.
     */
    byte[] executeScript(byte[] contents, String source) throws IOException;
}
