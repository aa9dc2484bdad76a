/*
 * Supplies the image-annotation wireframe on request. get pulls a DefaultImageAnnotationWireframe
 * from the injected provider, passes it through NavigationModule.provideImageAnnotationWireframe
 * and returns the result as ImageAnnotationContract.Wireframe. Nothing is cached, so each call
 * repeats the provider lookup.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.custom_request_handling.image_annotation.ImageAnnotationContract;
import com.k2.mobile.presentation.customRequestHandling.image_annotation.DefaultImageAnnotationWireframe;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavigationModule_ProvideImageAnnotationWireframeFactory implements Factory<ImageAnnotationContract.Wireframe> {
  private final NavigationModule module;

  private final Provider<DefaultImageAnnotationWireframe> provider;

  public NavigationModule_ProvideImageAnnotationWireframeFactory(
      NavigationModule module,
      Provider<DefaultImageAnnotationWireframe> provider) {
    // These assert checks run only when the JVM has assertions enabled, so they are no substitute
    // for passing non-null arguments.
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public ImageAnnotationContract.Wireframe get() {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // method returns null, so callers never receive null.
    return Preconditions.checkNotNull(
        module.provideImageAnnotationWireframe(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImageAnnotationContract.Wireframe> create(
      NavigationModule module,
      Provider<DefaultImageAnnotationWireframe> provider) {
    return new NavigationModule_ProvideImageAnnotationWireframeFactory(module, provider);
  }

  /**
   * Does the same lookup and null check as get, under a separate name.
   */
  public ImageAnnotationContract.Wireframe provideWireframe() {
    return Preconditions.checkNotNull(
        module.provideImageAnnotationWireframe(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
