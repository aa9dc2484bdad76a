/*
 * Dagger factory whose create() returns one shared instance. Each get() builds a new
 * FileDownloadDetailExtractor.
 */
package com.k2.mobile.domain.webform;

import dagger.internal.Factory;

public final class FileDownloadDetailExtractor_Factory implements Factory<FileDownloadDetailExtractor> {
  private static final FileDownloadDetailExtractor_Factory INSTANCE = new FileDownloadDetailExtractor_Factory();

  @Override
  public FileDownloadDetailExtractor get() {
    return new FileDownloadDetailExtractor();
  }

  public static Factory<FileDownloadDetailExtractor> create() {
    return INSTANCE;
  }
}
