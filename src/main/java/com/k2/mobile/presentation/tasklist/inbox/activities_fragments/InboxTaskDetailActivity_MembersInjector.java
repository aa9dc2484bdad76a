/*
 * Fills the four @Inject fields of an InboxTaskDetailActivity, each with one get() from its
 * Provider per injectMembers call. Whether two activities share an instance depends on how each
 * provider is bound. The constructor's assert checks run only when JVM assertions are enabled;
 * otherwise null providers are stored and fail later at get().
 */
package com.k2.mobile.presentation.tasklist.inbox.activities_fragments;

import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.presentation.services.ErrorStateViewHandler;
import com.k2.mobile.presentation.settings.PreferencesBank;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InboxTaskDetailActivity_MembersInjector implements MembersInjector<InboxTaskDetailActivity> {
  /**
   * One provider per injected activity field, each kept for the injector's lifetime.
   */
  private final Provider<PreferencesBank> preferencesProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<ErrorStateViewHandler> errorStateViewHandlerProvider;

  private final Provider<StringResourceAtm> stringResourceProvider;

  public InboxTaskDetailActivity_MembersInjector(Provider<PreferencesBank> preferencesProvider,
      Provider<Logger> loggerProvider,
      Provider<ErrorStateViewHandler> errorStateViewHandlerProvider,
      Provider<StringResourceAtm> stringResourceProvider) {
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
    assert errorStateViewHandlerProvider != null;
    this.errorStateViewHandlerProvider = errorStateViewHandlerProvider;
    assert stringResourceProvider != null;
    this.stringResourceProvider = stringResourceProvider;
  }

  /**
   * Static factory with the same arguments as the constructor.
   */
  public static MembersInjector<InboxTaskDetailActivity> create(
      Provider<PreferencesBank> preferencesProvider, Provider<Logger> loggerProvider,
      Provider<ErrorStateViewHandler> errorStateViewHandlerProvider,
      Provider<StringResourceAtm> stringResourceProvider) {
    return new InboxTaskDetailActivity_MembersInjector(preferencesProvider, loggerProvider, errorStateViewHandlerProvider, stringResourceProvider);
  }

  @Override
  public void injectMembers(InboxTaskDetailActivity instance) {
    // A null activity fails at once with a message instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets a fresh get() on every call, so injecting twice may replace earlier
    // instances.
    instance.preferencesBank = preferencesProvider.get();
    instance.logger = loggerProvider.get();
    instance.errorStateViewHandler = errorStateViewHandlerProvider.get();
    instance.stringResources = stringResourceProvider.get();
  }
}
