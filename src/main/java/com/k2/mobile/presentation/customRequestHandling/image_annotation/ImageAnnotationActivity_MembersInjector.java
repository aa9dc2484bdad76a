/*
 * Supplies the activity's presenter field: each injectMembers call takes one value from the stored
 * provider and assigns it to the target.
 */
package com.k2.mobile.presentation.customRequestHandling.image_annotation;

import com.k2.mobile.domain.custom_request_handling.image_annotation.ImageAnnotationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageAnnotationActivity_MembersInjector implements MembersInjector<ImageAnnotationActivity> {
  private final Provider<ImageAnnotationPresenter> presenterProvider;

  public ImageAnnotationActivity_MembersInjector(
      Provider<ImageAnnotationPresenter> presenterProvider) {
    // This check runs only when assertions are enabled; otherwise a null provider shows up as a
    // NullPointerException on the first injectMembers call.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ImageAnnotationActivity> create(
      Provider<ImageAnnotationPresenter> presenterProvider) {
    return new ImageAnnotationActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ImageAnnotationActivity instance) {
    // A null target fails at once with a NullPointerException that states the cause.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether get returns a new presenter or a shared one depends on the provider's scope.
    instance.presenter = presenterProvider.get();
  }
}
