package com.k2.mobile.domain.common;

/**
 * Marker interface without members.
 */
public interface SyncItemTaskHolder {

}
