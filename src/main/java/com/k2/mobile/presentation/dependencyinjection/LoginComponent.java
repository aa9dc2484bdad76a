/*
 * Builds the graph for the login screens from six modules plus ApplicationComponent's exposed
 * bindings. The activity and both login fragments are injected from that one component instance,
 * so they share its @PerActivity bindings.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.presentation.auth.login.CredentialFragment;
import com.k2.mobile.presentation.auth.login.LoginActivity;
import com.k2.mobile.presentation.auth.login.ServerFragment;

import dagger.Component;

@PerActivity
@Component(
        modules = {LoginModule.class, NetworkModule.class, UserSessionModule.class, NavigationModule.class, ProviderModule.class, PresenterModule.class}, dependencies = ApplicationComponent.class)
public interface LoginComponent {
  // Each inject overload fills the @Inject members of its parameter's declared type. The overload
  // used is chosen by the static type passed in.
  void inject(CredentialFragment credentialFragment);
  void inject(LoginActivity loginActivity);
  void inject(ServerFragment serverFragment);
}
