/*
 * Creates AttachmentLocator instances through constructor injection alone, with no separate
 * member-injection step. Each get() pulls one value from each of the four providers and passes
 * them to the constructor in order: context, form name extractor, download detail extractor,
 * download service. Whether these values are shared between locators depends entirely on the
 * providers supplied to this factory.
 */
package com.k2.mobile.presentation.webform;

import android.content.Context;

import com.k2.mobile.domain.webform.FileDownloadDetailExtractor;
import com.k2.mobile.domain.webform.FormNameExtractor;
import com.k2.mobile.networking.AttachmentDownloadService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttachmentLocator_Factory implements Factory<AttachmentLocator> {
  private final Provider<Context> contextProvider;

  private final Provider<FormNameExtractor> formNameExtractorProvider;

  private final Provider<FileDownloadDetailExtractor> detailExtractorProvider;

  private final Provider<AttachmentDownloadService> downloadServiceProvider;

  public AttachmentLocator_Factory(
      Provider<Context> contextProvider,
      Provider<FormNameExtractor> formNameExtractorProvider,
      Provider<FileDownloadDetailExtractor> detailExtractorProvider,
      Provider<AttachmentDownloadService> downloadServiceProvider) {  
    // These null checks work only when assertions are enabled; otherwise a null provider is stored
    // and fails later, when get() is called.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert formNameExtractorProvider != null;
    this.formNameExtractorProvider = formNameExtractorProvider;
    assert detailExtractorProvider != null;
    this.detailExtractorProvider = detailExtractorProvider;
    assert downloadServiceProvider != null;
    this.downloadServiceProvider = downloadServiceProvider;
  }

  @Override
  public AttachmentLocator get() {  
    // Every call builds a new locator, so its per-lookup fields are never shared with locators
    // from other get() calls.
    return new AttachmentLocator(
        contextProvider.get(), formNameExtractorProvider.get(), detailExtractorProvider.get(), downloadServiceProvider.get());
  }

  public static Factory<AttachmentLocator> create(
      Provider<Context> contextProvider,
      Provider<FormNameExtractor> formNameExtractorProvider,
      Provider<FileDownloadDetailExtractor> detailExtractorProvider,
      Provider<AttachmentDownloadService> downloadServiceProvider) {  
    // A static shortcut with the same parameters and result as the constructor.
    return new AttachmentLocator_Factory(contextProvider, formNameExtractorProvider, detailExtractorProvider, downloadServiceProvider);
  }
}
