/*
 * String-to-string key-value storage with get and put.
 */
package com.k2.mobile.domain.common;

public interface KeyValueStore {
    public String get(String key);
    public void put(String key, String value);
}
