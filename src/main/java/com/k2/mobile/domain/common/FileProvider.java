/*
 * Supplies a File to callers; which file it returns is up to implementations.
 */
package com.k2.mobile.domain.common;

import java.io.File;

public interface FileProvider {
    public File getFile();
}
