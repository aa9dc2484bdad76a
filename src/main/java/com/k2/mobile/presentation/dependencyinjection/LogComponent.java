/*
 * Injects SystemLogsActivity from ProviderModule plus ApplicationComponent's exposed bindings.
 * NavigationModule is not included, so no wireframe bindings are available to this component.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.presentation.settings.system_logs.SystemLogsActivity;

import dagger.Component;

@PerActivity
@Component(
        modules = {ProviderModule.class}, dependencies = ApplicationComponent.class)
public interface LogComponent {
  void inject(SystemLogsActivity activity);
}
