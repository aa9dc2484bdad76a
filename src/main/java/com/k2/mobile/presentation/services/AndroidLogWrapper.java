/*
 * Implements SystemLogWrapper with no fields or methods, only an injectable constructor.
 */
package com.k2.mobile.presentation.services;

import com.k2.mobile.domain.logging.SystemLogWrapper;

import javax.inject.Inject;

public class AndroidLogWrapper implements SystemLogWrapper {

    @Inject
    public AndroidLogWrapper() {
    }
}
