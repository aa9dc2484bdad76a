/*
 * Builds DefaultServerSettingsHandler instances from three providers: web service, key-value store
 * and timeout service. Each get() call asks each provider for a value and constructs a new handler
 * with them.
 */
package com.k2.mobile.domain.server_settings;

import com.k2.mobile.domain.auth.timeout.TimeOutService;
import com.k2.mobile.domain.common.K2ApiWebService;
import com.k2.mobile.domain.common.KeyValueStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultServerSettingsHandler_Factory implements Factory<DefaultServerSettingsHandler>  {
  private final Provider<K2ApiWebService> apiWebServiceProvider;
  private final Provider<KeyValueStore> keyValueStoreProvider;
  private final Provider<TimeOutService> timeOutServiceProvider;

  /**
   * The null checks are assertions, so they run only with JVM assertions enabled. Otherwise a null
   * provider surfaces as an error at get().
   */
  public DefaultServerSettingsHandler_Factory(Provider<K2ApiWebService> apiWebServiceProvider, Provider<KeyValueStore> keyValueStoreProvider, Provider<TimeOutService> timeOutServiceProvider) {
    assert apiWebServiceProvider != null;
    this.apiWebServiceProvider = apiWebServiceProvider;
    assert keyValueStoreProvider != null;
    this.keyValueStoreProvider = keyValueStoreProvider;
    assert timeOutServiceProvider != null;
    this.timeOutServiceProvider = timeOutServiceProvider;
  }

  public static Factory<DefaultServerSettingsHandler> create(Provider<K2ApiWebService> apiWebServiceProvider, Provider<KeyValueStore> keyValueStoreProvider, Provider<TimeOutService> timeOutServiceProvider) {
    return new DefaultServerSettingsHandler_Factory(apiWebServiceProvider, keyValueStoreProvider, timeOutServiceProvider);
  }

  @Override
  public DefaultServerSettingsHandler get() {
    // The argument order must match the handler constructor: web service, store, then timeout
    // service.
    return new DefaultServerSettingsHandler(apiWebServiceProvider.get(), keyValueStoreProvider.get(), timeOutServiceProvider.get());
  }
}
