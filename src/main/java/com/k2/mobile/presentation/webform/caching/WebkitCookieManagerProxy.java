package com.k2.mobile.presentation.webform.caching;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Proxies requests to get and store cookies
 * to the native Android webkit CookieManager
 */
public class WebkitCookieManagerProxy extends java.net.CookieManager {

    /**
     * All cookie reads and writes go to the WebView's store. The store and policy given to super
     * are not consulted by get or put.
     */
    private final android.webkit.CookieManager webkitCookieManager;

    public WebkitCookieManagerProxy(CookieStore store, CookiePolicy cookiePolicy) {
        super(store, cookiePolicy);
        webkitCookieManager = android.webkit.CookieManager.getInstance();
    }

    @Override
    public Map<String, List<String>> get(URI uri, Map<String, List<String>> stringListMap) throws IOException {
        // Argument is valid?
        if (uri == null || stringListMap == null) {
            throw new IllegalArgumentException("Argument is null");
        }

        // Return the webkit cookies as a request header.
        String cookieString = webkitCookieManager.getCookie(uri.toString());
        // No cookies gives an empty map rather than null.
        Map<String, List<String>> headers = new HashMap<>();
        if (cookieString != null) {
             headers.put("Cookie", Collections.singletonList(cookieString));
        }
        return headers;
    }


    @Override
    public CookieStore getCookieStore() {
        // No java.net store backs this manager, so any caller of getCookieStore gets an exception.
        throw new UnsupportedOperationException();
    }

    @Override
    public void put(URI uri, Map<String, List<String>> stringListMap) throws IOException {
        // Argument is valid?
        if (uri == null || stringListMap == null) {
            // Null input is ignored here, whereas get throws for the same input.
            return;
        }

        // Save cookies into the webkit store
        String url = uri.toString();
        // Only Set-Cookie and Set-Cookie2 headers, matched case-insensitively, are copied. A null
        // key, such as the HTTP status line, is skipped.
        for (String headerKey : stringListMap.keySet()) {
            // Ignore headers which aren't cookie related
            if ((headerKey == null) || !(headerKey.equalsIgnoreCase("Set-Cookie2") || headerKey.equalsIgnoreCase("Set-Cookie")))
                continue;

            // Process each of the headers
            for (String headerValue : stringListMap.get(headerKey)) {
                webkitCookieManager.setCookie(url, headerValue);
            }
        }
    }

}
