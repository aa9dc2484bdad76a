package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.presentation.menu.BaseMenu;
import com.k2.mobile.presentation.menu.standard.StandardMenu;
import com.k2.mobile.presentation.menu.workspace.WorkspaceMenu;

import dagger.Component;

@PerActivity
@Component()
public interface MenuComponent {
  void inject(BaseMenu baseMenu);
  void inject(StandardMenu standardMenu);
  void inject(WorkspaceMenu workspaceMenu);
}
