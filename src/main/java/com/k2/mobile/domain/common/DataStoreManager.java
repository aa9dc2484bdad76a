/*
 * Single operation for wiping stored data; the scope of clearData rests with implementations.
 */
package com.k2.mobile.domain.common;

public interface DataStoreManager {
    public void clearData();
}
