package com.k2.mobile.presentation;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.charset.spi.CharsetProvider;
import java.util.Collections;
import java.util.Iterator;

/**
 * Host set-up: Android's runtime also knows UTF-8 as "UTF_8", the name ADAL encodes its requests
 * with; the JVM that hosts Robolectric does not, so this provider adds the name.
 */
public class AndroidCharsetNames extends CharsetProvider {
    @Override
    public Iterator<Charset> charsets() {
        return Collections.<Charset>emptyList().iterator();
    }

    @Override
    public Charset charsetForName(String name) {
        return "UTF_8".equalsIgnoreCase(name) ? StandardCharsets.UTF_8 : null;
    }
}
