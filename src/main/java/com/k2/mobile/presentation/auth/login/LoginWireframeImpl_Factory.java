package com.k2.mobile.presentation.auth.login;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginWireframeImpl_Factory implements Factory<LoginWireframeImpl> {
  private final Provider<Activity> activityProvider;

  public LoginWireframeImpl_Factory(Provider<Activity> activityProvider) {  
      // Checked only with assertions enabled.
      assert activityProvider != null;
      this.activityProvider = activityProvider;
  }

  public static Factory<LoginWireframeImpl> create(Provider<Activity> activityProvider) {
      return new LoginWireframeImpl_Factory(activityProvider);
  }

  @Override
  public LoginWireframeImpl get() {  
      // No caching: each get() builds a new LoginWireframeImpl around whatever the provider
      // returns at that moment.
      return new LoginWireframeImpl(activityProvider.get());
  }
  
}
