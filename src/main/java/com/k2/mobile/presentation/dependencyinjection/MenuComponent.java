/*
 * Builds the menu graph from six modules, including DataStoreModule, plus ApplicationComponent's
 * exposed bindings. It declares injection for BaseMenu and its two menu types.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.presentation.menu.BaseMenu;
import com.k2.mobile.presentation.menu.standard.StandardMenu;
import com.k2.mobile.presentation.menu.workspace.WorkspaceMenu;

import dagger.Component;

@PerActivity
@Component(
        modules = {MenuModule.class, NetworkModule.class, UserSessionModule.class, NavigationModule.class, ProviderModule.class, DataStoreModule.class}, dependencies = ApplicationComponent.class)
public interface MenuComponent {
  // Members injection follows the parameter's declared type. A StandardMenu passed through this
  // overload as a BaseMenu gets only BaseMenu's fields filled, not its own.
  void inject(BaseMenu baseMenu);
  void inject(StandardMenu standardMenu);
  void inject(WorkspaceMenu workspaceMenu);
}
