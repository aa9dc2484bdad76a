/*
 * Supplies a new BarcodeScanningInteractor on each get() call.
 */
package com.k2.mobile.domain.custom_request_handling.barcode;

import dagger.internal.Factory;

public final class BarcodeScanningInteractor_Factory implements Factory<BarcodeScanningInteractor> {
  /**
   * The factory holds no state, so create() returns this one shared instance.
   */
  private static final BarcodeScanningInteractor_Factory instance = new BarcodeScanningInteractor_Factory();

  @Override
  public BarcodeScanningInteractor get() {
    return new BarcodeScanningInteractor();
  }

  public static Factory<BarcodeScanningInteractor> create() {  
    return instance;
  }
}
