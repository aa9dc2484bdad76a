/*
 * Builds the splash screen's object graph from an ApplicationComponent and uses it to fill the
 * fields of a SplashActivity. The Builder collects the ApplicationComponent, and build() refuses
 * to continue without it. The constructor then runs initialize once to chain three objects: a
 * Context adapter that reads ApplicationComponent.context(), an ApplicationSettings factory fed by
 * that Context, and a members injector fed by the settings factory. inject hands the activity to
 * that injector, so every call goes through the chain fixed at construction.
 */
package com.k2.mobile.presentation.dependencyinjection;

import android.content.Context;

import com.k2.mobile.presentation.settings.ApplicationSettings;
import com.k2.mobile.presentation.settings.ApplicationSettings_Factory;
import com.k2.mobile.presentation.splash.SplashActivity;
import com.k2.mobile.presentation.splash.SplashActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSplashComponent implements SplashComponent {
  private Provider<Context> contextProvider;

  private Provider<ApplicationSettings> applicationSettingsProvider;

  private MembersInjector<SplashActivity> splashActivityMembersInjector;

  private DaggerSplashComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    // Order matters here: each provider is built from the field assigned just before it, so
    // swapping these lines would pass a still-null field into the next factory.
    this.contextProvider = new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_context(builder.applicationComponent);
    this.applicationSettingsProvider = ApplicationSettings_Factory.create(contextProvider);
    this.splashActivityMembersInjector = SplashActivity_MembersInjector.create(applicationSettingsProvider);
  }

  @Override
  public void inject(SplashActivity splashActivity) {  
    splashActivityMembersInjector.injectMembers(splashActivity);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;
  
    private Builder() {  
    }
  
    public SplashComponent build() {  
      // Fails early, with the component's canonical class name in the message, because every
      // provider made in initialize reads from this component.
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSplashComponent(this);
    }
  
    public Builder applicationComponent(ApplicationComponent applicationComponent) {  
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_context implements Provider<Context> {
    private final ApplicationComponent applicationComponent;

    com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_context(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Context get() {  
      // Asks the application component afresh on each get; a null Context throws
      // NullPointerException carrying this message.
      return Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
