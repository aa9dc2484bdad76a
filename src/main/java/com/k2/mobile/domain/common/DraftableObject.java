/*
 * Contract for items that can be drafted: a display name and a form url.
 */
package com.k2.mobile.domain.common;

public interface DraftableObject {
    String getDraftDisplayName();
    String getFormUrl();
}
