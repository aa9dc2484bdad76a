/*
 * Declares a per-activity graph built from UserSessionModule plus what ApplicationComponent
 * exposes. Its two inject methods fill the injectable fields of the barcode scanning and image
 * annotation activities.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.presentation.customRequestHandling.barcode.BarcodeScanningActivity;
import com.k2.mobile.presentation.customRequestHandling.image_annotation.ImageAnnotationActivity;

import dagger.Component;

@PerActivity
@Component(
        modules = {UserSessionModule.class}, dependencies = ApplicationComponent.class)
public abstract interface WebFormBridgeComponent {
  abstract void inject(BarcodeScanningActivity activity);

  abstract void inject(ImageAnnotationActivity activity);
}
