/*
 * Builds the graph for the web-form bridge screens and injects the barcode scanning and image
 * annotation activities. initialize wires providers once, in dependency order. Three nested
 * adapters read the post-execution thread, Context and logger from the ApplicationComponent.
 * Context feeds DefaultPermissionAndPackage, which UserSessionModule turns into a
 * PermissionAndPackageAvailabilityChecker. That checker, the thread and an interactor factory feed
 * the barcode presenter. The logger alone feeds the image annotation presenter. Each inject
 * overload forwards to the members injector for its activity type.
 */
package com.k2.mobile.presentation.dependencyinjection;

import android.content.Context;

import com.k2.mobile.domain.custom_request_handling.barcode.BarcodeScanningInteractor_Factory;
import com.k2.mobile.domain.custom_request_handling.barcode.BarcodeScanningPresenter;
import com.k2.mobile.domain.custom_request_handling.barcode.BarcodeScanningPresenter_Factory;
import com.k2.mobile.domain.custom_request_handling.image_annotation.ImageAnnotationPresenter;
import com.k2.mobile.domain.custom_request_handling.image_annotation.ImageAnnotationPresenter_Factory;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.services.PermissionAndPackageAvailabilityChecker;
import com.k2.mobile.domain.threading.PostExecutionThread;
import com.k2.mobile.presentation.customRequestHandling.barcode.BarcodeScanningActivity;
import com.k2.mobile.presentation.customRequestHandling.barcode.BarcodeScanningActivity_MembersInjector;
import com.k2.mobile.presentation.customRequestHandling.image_annotation.ImageAnnotationActivity;
import com.k2.mobile.presentation.customRequestHandling.image_annotation.ImageAnnotationActivity_MembersInjector;
import com.k2.mobile.presentation.services.DefaultPermissionAndPackage;
import com.k2.mobile.presentation.services.DefaultPermissionAndPackage_Factory;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerWebFormBridgeComponent implements WebFormBridgeComponent {
  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<Context> contextProvider;

  private Provider<DefaultPermissionAndPackage> permissionPackageProvider;

  /**
   * Holds the DefaultPermissionAndPackage provider exposed through UserSessionModule as the
   * PermissionAndPackageAvailabilityChecker the barcode presenter asks for.
   */
  private Provider<PermissionAndPackageAvailabilityChecker> permissionProviderProvider;

  private Provider<BarcodeScanningPresenter> barcodePresenterProvider;

  private MembersInjector<BarcodeScanningActivity> barcodeScanningMembersInjector;

  /**
   * Used only by the image annotation presenter; the barcode chain does not need a logger.
   */
  private Provider<Logger> developerLoggingProvider;

  private Provider<ImageAnnotationPresenter> imageAnnotationPresenterProvider;

  private MembersInjector<ImageAnnotationActivity> imageAnnotationMembersInjector;

  private DaggerWebFormBridgeComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    // Providers must be assigned before anything that consumes them, for example contextProvider
    // before permissionPackageProvider, or a null would be captured by the later factory.
    this.postExecutionThreadProvider = new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_postExecutionThread(builder.applicationComponent);
    this.contextProvider = new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_context(builder.applicationComponent);
    this.permissionPackageProvider = DefaultPermissionAndPackage_Factory.create(contextProvider);
    // builder.userSessionModule is never null here because build() supplies a default before
    // calling the constructor.
    this.permissionProviderProvider = UserSessionModule_ProvidePermissionProviderFactory.create(builder.userSessionModule, permissionPackageProvider);
    // The interactor factory is created inline and not kept in a field, since nothing else in this
    // component uses it.
    this.barcodePresenterProvider = BarcodeScanningPresenter_Factory.create(BarcodeScanningInteractor_Factory.create(), postExecutionThreadProvider, permissionProviderProvider);
    this.barcodeScanningMembersInjector = BarcodeScanningActivity_MembersInjector.create(barcodePresenterProvider);
    this.developerLoggingProvider = new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_developerLogging(builder.applicationComponent);
    this.imageAnnotationPresenterProvider = ImageAnnotationPresenter_Factory.create(developerLoggingProvider);
    this.imageAnnotationMembersInjector = ImageAnnotationActivity_MembersInjector.create(imageAnnotationPresenterProvider);
  }

  /**
   * Overloads are chosen by the static type of the argument, so each activity reaches only its own
   * injector.
   */
  @Override
  public void inject(BarcodeScanningActivity barcodeScanningActivity) {  
    barcodeScanningMembersInjector.injectMembers(barcodeScanningActivity);
  }

  @Override
  public void inject(ImageAnnotationActivity imageAnnotationActivity) {  
    imageAnnotationMembersInjector.injectMembers(imageAnnotationActivity);
  }

  public static final class Builder {
    private UserSessionModule userSessionModule;
  
    private ApplicationComponent applicationComponent;
  
    private Builder() {  
    }
  
    public WebFormBridgeComponent build() {  
      // A missing UserSessionModule is not an error, unlike the application component. The Builder
      // has no setter for it, so this default instance is always the one used.
      if (userSessionModule == null) {
        this.userSessionModule = new UserSessionModule();
      }
      // Fails early because all three adapters below read from this component on every get.
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWebFormBridgeComponent(this);
    }
  
    public Builder applicationComponent(ApplicationComponent applicationComponent) {  
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Adapts ApplicationComponent.postExecutionThread() to a Provider, re-reading it on every get
   * and throwing NullPointerException if it returns null.
   */
  static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_postExecutionThread implements Provider<PostExecutionThread> {
    private final ApplicationComponent applicationComponent;

    com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_postExecutionThread(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PostExecutionThread get() {  
      return Preconditions.checkNotNull(applicationComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
    }
  }

  static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_context implements Provider<Context> {
    private final ApplicationComponent applicationComponent;

    com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_context(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Context get() {  
      return Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_developerLogging implements Provider<Logger> {
    private final ApplicationComponent applicationComponent;

    com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_developerLogging(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Logger get() {  
      // Reads the logger() accessor on every call; the same null check applies as in the other two
      // adapters.
      return Preconditions.checkNotNull(applicationComponent.logger(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
