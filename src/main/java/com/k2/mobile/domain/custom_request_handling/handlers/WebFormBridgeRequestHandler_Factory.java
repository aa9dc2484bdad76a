/*
 * Dagger factory for WebFormBridgeRequestHandler. It holds one provider per constructor
 * dependency, and on every get() it asks each provider for a value and builds a new handler.
 * Whether any dependency is reused between handlers therefore depends on the providers.
 */
package com.k2.mobile.domain.custom_request_handling.handlers;

import com.k2.mobile.domain.custom_request_handling.barcode.BarcodeScanningContract;
import com.k2.mobile.domain.custom_request_handling.image_annotation.ImageAnnotationContract;
import com.k2.mobile.domain.drafts.DraftsDataInteractor;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.services.PermissionAndPackageAvailabilityChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebFormBridgeRequestHandler_Factory implements Factory {
  private final Provider<BarcodeScanningContract.Wireframe> barcodeWireframeProvider;

  private final Provider<PermissionAndPackageAvailabilityChecker> permissionCheckerProvider;

  private final Provider<ImageAnnotationContract.Wireframe> imageAnnotationWireframeProvider;

  private final Provider<DraftsDataInteractor> draftsInteractorProvider;

  private final Provider<Logger> loggerProvider;

  /**
   * Parameter order matches the handler's constructor, where the permission checker comes second
   * and the image annotation wireframe third, unlike the handler's field order.
   */
  public WebFormBridgeRequestHandler_Factory(
      Provider<BarcodeScanningContract.Wireframe> barcodeWireframeProvider,
      Provider<PermissionAndPackageAvailabilityChecker> permissionCheckerProvider,
      Provider<ImageAnnotationContract.Wireframe> imageAnnotationWireframeProvider,
      Provider<DraftsDataInteractor> draftsInteractorProvider,
      Provider<Logger> loggerProvider) {
    // These null checks run only when assertions are enabled; otherwise a null provider is stored
    // as is.
    assert barcodeWireframeProvider != null;
    this.barcodeWireframeProvider = barcodeWireframeProvider;
    assert permissionCheckerProvider != null;
    this.permissionCheckerProvider = permissionCheckerProvider;
    assert imageAnnotationWireframeProvider != null;
    this.imageAnnotationWireframeProvider = imageAnnotationWireframeProvider;
    assert draftsInteractorProvider != null;
    this.draftsInteractorProvider = draftsInteractorProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public WebFormBridgeRequestHandler get() {
    // Values are requested in constructor order on each call, so nothing is cached between
    // handlers.
    return new WebFormBridgeRequestHandler(
        barcodeWireframeProvider.get(),
        permissionCheckerProvider.get(),
        imageAnnotationWireframeProvider.get(),
        draftsInteractorProvider.get(),
        loggerProvider.get());
  }

  /**
   * Static creation point that takes the providers in the same order; unlike the supported-methods
   * factory, it builds a new factory each time and keeps no shared instance.
   */
  public static Factory<WebFormBridgeRequestHandler> create(
      Provider<BarcodeScanningContract.Wireframe> barcodeWireframeProvider,
      Provider<PermissionAndPackageAvailabilityChecker> permissionCheckerProvider,
      Provider<ImageAnnotationContract.Wireframe> imageAnnotationWireframeProvider,
      Provider<DraftsDataInteractor> draftsInteractorProvider, Provider<Logger> loggerProvider) {
    return new WebFormBridgeRequestHandler_Factory(
        barcodeWireframeProvider,
        permissionCheckerProvider,
        imageAnnotationWireframeProvider,
        draftsInteractorProvider,
        loggerProvider);
  }
}
