/*
 * View model that exposes a creation date as a string.
 */
package com.k2.mobile.domain.common;

public interface HeaderContainerViewModel {
    String getCreateDate();
}
