/*
 * Builds a new AttachmentDownloadRequestHandler on each get() call, asking the stored provider for
 * a mime-type validator each time.
 */
package com.k2.mobile.domain.custom_request_handling.handlers;

import com.k2.mobile.domain.custom_request_handling.MimeTypeValidator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttachmentDownloadRequestHandler_Factory implements Factory<AttachmentDownloadRequestHandler> {
  private final Provider<MimeTypeValidator> mimeTypeValidatorProvider;

  public AttachmentDownloadRequestHandler_Factory(
      Provider<MimeTypeValidator> mimeTypeValidatorProvider) {
    // Checked only with JVM assertions on; otherwise a null provider surfaces as a
    // NullPointerException in get().
    assert mimeTypeValidatorProvider != null;
    this.mimeTypeValidatorProvider = mimeTypeValidatorProvider;
  }

  @Override
  public AttachmentDownloadRequestHandler get() {
    return new AttachmentDownloadRequestHandler(mimeTypeValidatorProvider.get());
  }

  /**
   * create() makes a fresh factory on each call rather than sharing one.
   */
  public static Factory<AttachmentDownloadRequestHandler> create(
      Provider<MimeTypeValidator> mimeTypeValidatorProvider) {  
    return new AttachmentDownloadRequestHandler_Factory(mimeTypeValidatorProvider);
  }
}
