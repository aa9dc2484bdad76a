/*
 * Builds AppFormsPresenter instances for Dagger from seven providers, one per constructor
 * parameter. get() resolves every provider on each call and passes the values in the constructor's
 * parameter order, so adding or reordering a presenter dependency needs the matching change to the
 * fields, constructor, get() and create here.
 */
package com.k2.mobile.domain.forms.presenters;

import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.common.OfflineFormsDataStore;
import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.forms.interactors.AppFormsInteractor;
import com.k2.mobile.domain.forms.services.FormListConverterService;
import com.k2.mobile.domain.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppFormsPresenter_Factory implements Factory<AppFormsPresenter> {
  private final Provider<AppFormsInteractor> interactor;

  private final Provider<FormListConverterService> formListConverter;

  private final Provider<LoginService> loginService;

  private final Provider<NetworkAvailability> networkAvailability;

  private final Provider<OfflineFormsDataStore> offlineFormsStore;

  private final Provider<StringResourceAtm> stringResources;

  private final Provider<Logger> logger;

  public AppFormsPresenter_Factory(
      Provider<AppFormsInteractor> interactor,
      Provider<FormListConverterService> formListConverter,
      Provider<LoginService> loginService,
      Provider<NetworkAvailability> networkAvailability,
      Provider<OfflineFormsDataStore> offlineFormsStore,
      Provider<StringResourceAtm> stringResources,
      Provider<Logger> logger) {
    // These null checks run only when the JVM has assertions enabled; without them a null provider
    // is stored as it is.
    assert interactor != null;
    this.interactor = interactor;
    assert formListConverter != null;
    this.formListConverter = formListConverter;
    assert loginService != null;
    this.loginService = loginService;
    assert networkAvailability != null;
    this.networkAvailability = networkAvailability;
    assert offlineFormsStore != null;
    this.offlineFormsStore = offlineFormsStore;
    assert stringResources != null;
    this.stringResources = stringResources;
    assert logger != null;
    this.logger = logger;
  }

  @Override
  public AppFormsPresenter get() {
    // A new presenter is built on every call; its two stacks stay null until its start method
    // runs.
    return new AppFormsPresenter(
        interactor.get(),
        formListConverter.get(),
        loginService.get(),
        networkAvailability.get(),
        offlineFormsStore.get(),
        stringResources.get(),
        logger.get());
  }

  public static Factory<AppFormsPresenter> create(
      Provider<AppFormsInteractor> interactor,
      Provider<FormListConverterService> formListConverter,
      Provider<LoginService> loginService,
      Provider<NetworkAvailability> networkAvailability,
      Provider<OfflineFormsDataStore> offlineFormsStore,
      Provider<StringResourceAtm> stringResources,
      Provider<Logger> logger) {
    // Static entry point that wraps the providers in a new factory and returns it as the Factory
    // interface type.
    return new AppFormsPresenter_Factory(
        interactor,
        formListConverter,
        loginService,
        networkAvailability,
        offlineFormsStore,
        stringResources,
        logger);
  }
}
