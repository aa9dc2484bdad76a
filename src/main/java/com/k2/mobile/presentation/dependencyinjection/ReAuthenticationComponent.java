package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.presentation.auth.re_auth.AuthenticationView;
import com.k2.mobile.presentation.auth.timeout.TimeOutAuthenticationActivity;

import dagger.Component;

/**
 * A scoped component to inject the dependencies into the {@link
 * com.k2.mobile.presentation.auth.re_auth.AuthenticationView}.
 */
@PerActivity
@Component(
        modules = {NetworkModule.class, UserSessionModule.class, DataStoreModule.class}, dependencies = ApplicationComponent.class)
public interface ReAuthenticationComponent {

  /** Injects the {@link AuthenticationView}. */
  void inject(AuthenticationView reAuthenticationView);

  /** Injects the {@link TimeOutAuthenticationActivity}. */
  void inject(TimeOutAuthenticationActivity timeOutAuthenticationActivity);
}
