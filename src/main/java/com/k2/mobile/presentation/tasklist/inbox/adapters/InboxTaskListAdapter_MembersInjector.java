/*
 * Fills the three @Inject fields of an InboxTaskListAdapter: date builder, offline forms store and
 * form name extractor. Each value is taken from its own provider at injection time. The factory
 * calls this right after constructing the adapter, so the adapter is ready for binding rows.
 */
package com.k2.mobile.presentation.tasklist.inbox.adapters;

import com.k2.mobile.domain.common.OfflineFormsDataStore;
import com.k2.mobile.domain.webform.FormNameExtractor;
import com.k2.mobile.presentation.tasklist.inbox.services.UserFriendlyDateBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InboxTaskListAdapter_MembersInjector
    implements MembersInjector<InboxTaskListAdapter> {
  private final Provider<UserFriendlyDateBuilder> dateBuilderProvider;

  private final Provider<OfflineFormsDataStore> offlineFormsDataStoreProvider;

  private final Provider<FormNameExtractor> formNameExtractorProvider;

  public InboxTaskListAdapter_MembersInjector(
      Provider<UserFriendlyDateBuilder> dateBuilderProvider,
      Provider<OfflineFormsDataStore> offlineFormsDataStoreProvider,
      Provider<FormNameExtractor> formNameExtractorProvider) {
    assert dateBuilderProvider != null;
    this.dateBuilderProvider = dateBuilderProvider;
    assert offlineFormsDataStoreProvider != null;
    this.offlineFormsDataStoreProvider = offlineFormsDataStoreProvider;
    assert formNameExtractorProvider != null;
    this.formNameExtractorProvider = formNameExtractorProvider;
  }

  @Override
  public void injectMembers(InboxTaskListAdapter instance) {
    // A null instance fails at once with a clear message instead of a bare NullPointerException on
    // the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked once per injection, so whether adapters share these objects depends
    // on how each provider is scoped.
    instance.dateBuilder = dateBuilderProvider.get();
    instance.offlineFormsDataStore = offlineFormsDataStoreProvider.get();
    instance.formNameExtractor = formNameExtractorProvider.get();
  }

  /**
   * Static entry point that wraps the three providers in a new injector.
   */
  public static MembersInjector<InboxTaskListAdapter> create(
      Provider<UserFriendlyDateBuilder> dateBuilderProvider,
      Provider<OfflineFormsDataStore> offlineFormsDataStoreProvider,
      Provider<FormNameExtractor> formNameExtractorProvider) {
    return new InboxTaskListAdapter_MembersInjector(
        dateBuilderProvider, offlineFormsDataStoreProvider, formNameExtractorProvider);
  }
}
