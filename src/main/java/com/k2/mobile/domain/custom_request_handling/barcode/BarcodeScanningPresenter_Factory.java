/*
 * Builds a new BarcodeScanningPresenter on each get() call from an interactor, a post-execution
 * thread and a permission checker, each from its own provider. The providers are stored in the
 * constructor or via create() and never replaced, so every presenter built by one factory draws
 * from the same three sources.
 */
package com.k2.mobile.domain.custom_request_handling.barcode;

import com.k2.mobile.domain.services.PermissionAndPackageAvailabilityChecker;
import com.k2.mobile.domain.threading.PostExecutionThread;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BarcodeScanningPresenter_Factory implements Factory<BarcodeScanningPresenter> {
  private final Provider<BarcodeScanningInteractor> interactorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<PermissionAndPackageAvailabilityChecker> permissionCheckerProvider;

  public BarcodeScanningPresenter_Factory(
      Provider<BarcodeScanningInteractor> interactorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<PermissionAndPackageAvailabilityChecker> permissionCheckerProvider) {
    // These checks only run with JVM assertions enabled; without them a null provider is stored
    // and fails with a NullPointerException on get().
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert permissionCheckerProvider != null;
    this.permissionCheckerProvider = permissionCheckerProvider;
  }

  @Override
  public BarcodeScanningPresenter get() {
    // Argument order must match the presenter constructor: interactor, thread, checker.
    return new BarcodeScanningPresenter(
        interactorProvider.get(), postExecutionThreadProvider.get(), permissionCheckerProvider.get());
  }

  public static Factory<BarcodeScanningPresenter> create(
      Provider<BarcodeScanningInteractor> interactorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<PermissionAndPackageAvailabilityChecker> permissionCheckerProvider) {  
    return new BarcodeScanningPresenter_Factory(
        interactorProvider, postExecutionThreadProvider, permissionCheckerProvider);
  }
}
