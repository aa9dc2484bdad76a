/*
 * Builds OfflineCacheClient instances for dependency injection. Each get constructs a new client
 * from the current values of ten providers, then passes it through the members injector, which
 * fills any injected fields or methods before the client is returned. Because the client's
 * constructor registers itself with its handler, each get also calls setJavaScriptClient on
 * whatever handler the provider returns, pointing that handler at the newest client.
 */
package com.k2.mobile.presentation.webform.caching;

import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.services.BuildServices;
import com.k2.mobile.domain.threading.PostExecutionThread;
import com.k2.mobile.domain.webform.AttachmentCacheSettingsService;
import com.k2.mobile.domain.webform.AttachmentDownloadInterface;
import com.k2.mobile.domain.webform.caching.OfflineCacheClientHandler;
import com.k2.mobile.networking.CookieUpdater;
import com.k2.mobile.presentation.webform.AttachmentLocator;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OfflineCacheClient_Factory implements Factory<OfflineCacheClient> {
  /**
   * Applied to each client after its constructor has run, so members it injects are not yet set
   * while the constructor executes.
   */
  private MembersInjector<OfflineCacheClient> membersInjector;

  private Provider<OfflineCacheClientHandler> clientHandlerProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<NetworkAvailability> networkAvailabilityProvider;

  private Provider<Logger> loggerProvider;

  private Provider<AttachmentCacheSettingsService> attachmentCacheSettingsProvider;

  private Provider<AttachmentDownloadInterface> attachmentDownloaderProvider;

  private Provider<CookieUpdater> cookieUpdaterProvider;

  private Provider<EventBusProvider> eventBusProviderProvider;

  private Provider<AttachmentLocator> attachmentLocatorProvider;

  private Provider<BuildServices> buildServicesProvider;

  @Override
  public OfflineCacheClient get() {
    // Arguments follow the client's constructor order, which this factory's constructor mirrors;
    // every provider is read anew on each call, so their scoping decides whether dependencies are
    // shared between clients.
    return MembersInjectors.injectMembers(
        membersInjector,
        new OfflineCacheClient(
            clientHandlerProvider.get(),
            postExecutionThreadProvider.get(),
            networkAvailabilityProvider.get(),
            loggerProvider.get(),
            attachmentCacheSettingsProvider.get(),
            attachmentDownloaderProvider.get(),
            cookieUpdaterProvider.get(),
            eventBusProviderProvider.get(),
            attachmentLocatorProvider.get(),
            buildServicesProvider.get()));
  }

  /**
   * Takes the members injector first, then one provider per client constructor argument, in that
   * constructor's order.
   */
  public OfflineCacheClient_Factory(
      MembersInjector<OfflineCacheClient> membersInjector,
      Provider<OfflineCacheClientHandler> clientHandlerProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<NetworkAvailability> networkAvailabilityProvider,
      Provider<Logger> loggerProvider,
      Provider<AttachmentCacheSettingsService> attachmentCacheSettingsProvider,
      Provider<AttachmentDownloadInterface> attachmentDownloaderProvider,
      Provider<CookieUpdater> cookieUpdaterProvider,
      Provider<EventBusProvider> eventBusProviderProvider,
      Provider<AttachmentLocator> attachmentLocatorProvider,
      Provider<BuildServices> buildServicesProvider) {
    // Each assert rejects a null argument only when Java assertions are enabled; with them off, a
    // null surfaces as an exception on the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert clientHandlerProvider != null;
    this.clientHandlerProvider = clientHandlerProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert networkAvailabilityProvider != null;
    this.networkAvailabilityProvider = networkAvailabilityProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
    assert attachmentCacheSettingsProvider != null;
    this.attachmentCacheSettingsProvider = attachmentCacheSettingsProvider;
    assert attachmentDownloaderProvider != null;
    this.attachmentDownloaderProvider = attachmentDownloaderProvider;
    assert cookieUpdaterProvider != null;
    this.cookieUpdaterProvider = cookieUpdaterProvider;
    assert eventBusProviderProvider != null;
    this.eventBusProviderProvider = eventBusProviderProvider;
    assert attachmentLocatorProvider != null;
    this.attachmentLocatorProvider = attachmentLocatorProvider;
    assert buildServicesProvider != null;
    this.buildServicesProvider = buildServicesProvider;
  }
}
