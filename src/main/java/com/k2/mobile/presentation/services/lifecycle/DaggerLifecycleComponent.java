/*
 * Builds a LifecycleComponent that fills the fields of a K2ApplicationLifecycleCallback from an
 * ApplicationComponent. The Builder must receive a non-null ApplicationComponent before build().
 * The constructor then wires a provider that asks that component for the
 * ApplicationLifecycleManager and wraps it in the members injector that inject() delegates to.
 * Each inject call thus fetches the manager from the application component, not from a value held
 * here.
 */
package com.k2.mobile.presentation.services.lifecycle;

import com.k2.mobile.domain.services.lifecycle.ApplicationLifecycleManager;
import com.k2.mobile.presentation.dependencyinjection.ApplicationComponent;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLifecycleComponent implements LifecycleComponent {
  private MembersInjector<K2ApplicationLifecycleCallback> callbackMembersInjector;
  private Provider<ApplicationLifecycleManager> applicationLifecycleManagerProvider;

  private DaggerLifecycleComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // This provider holds the application component and calls it on every get(). It keeps no value
    // of its own.
    this.applicationLifecycleManagerProvider =
        new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_getApplicationLifecycleManager(
            builder.applicationComponent);

    this.callbackMembersInjector =
        K2ApplicationLifecycleCallback_MembersInjector.create(applicationLifecycleManagerProvider);
  }

  @Override
  public void inject(K2ApplicationLifecycleCallback callback) {
    callbackMembersInjector.injectMembers(callback);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public LifecycleComponent build() {
      // Calling build() without an application component fails at once, with that component's
      // canonical class name in the message.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLifecycleComponent(this);
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_getApplicationLifecycleManager implements Provider<ApplicationLifecycleManager> {
    private final ApplicationComponent applicationComponent;

    com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_getApplicationLifecycleManager(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ApplicationLifecycleManager get() {
      // A null manager from the application component raises a NullPointerException with this
      // message instead of being injected.
      return Preconditions.checkNotNull(
          applicationComponent.applicationLifecycleManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
