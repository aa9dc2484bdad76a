/*
 * Fills a WorkspaceMenu's injected fields from six providers, one per field, including the
 * presenter field the menu inherits from BaseMenu. create is a static factory around the
 * constructor. Each injectMembers call asks every provider once, so whether a menu gets new or
 * shared objects depends on how each provider is scoped.
 */
package com.k2.mobile.presentation.menu.workspace;

import com.k2.mobile.domain.menu.presenters.BaseMenuPresenter;
import com.k2.mobile.domain.menu.presenters.workspace.WorkspaceMenuPresenter;
import com.k2.mobile.domain.server.features.ServerFeaturesManager;
import com.k2.mobile.presentation.services.TypefaceBuilder;
import com.k2.mobile.presentation.settings.ApplicationSettings;
import com.k2.mobile.presentation.workspace.adapter.WorkspaceMenuItemsAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkspaceMenu_MembersInjector implements MembersInjector<WorkspaceMenu> {
  /**
   * Supplies the BaseMenuPresenter for the inherited presenter field, separate from the
   * WorkspaceMenuPresenter below.
   */
  private final Provider<BaseMenuPresenter> baseMenuPresenterProvider;
  private final Provider<WorkspaceMenuPresenter> workspaceMenuPresenterProvider;
  private final Provider<TypefaceBuilder> typefaceBuilderProvider;
  private final Provider<WorkspaceMenuItemsAdapter> menuItemsAdapterProvider;
  private final Provider<ApplicationSettings> settingsProvider;
  private final Provider<ServerFeaturesManager> serverFeaturesManagerProvider;

  public WorkspaceMenu_MembersInjector(Provider<BaseMenuPresenter> baseMenuPresenterProvider, Provider<WorkspaceMenuPresenter> workspaceMenuPresenterProvider, Provider<TypefaceBuilder> typefaceBuilderProvider, Provider<WorkspaceMenuItemsAdapter> menuItemsAdapterProvider, Provider<ApplicationSettings> settingsProvider, Provider<ServerFeaturesManager> serverFeaturesManagerProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later, at its first get in injectMembers.
    assert baseMenuPresenterProvider != null;
    this.baseMenuPresenterProvider = baseMenuPresenterProvider;
    assert workspaceMenuPresenterProvider != null;
    this.workspaceMenuPresenterProvider = workspaceMenuPresenterProvider;
    assert typefaceBuilderProvider != null;
    this.typefaceBuilderProvider = typefaceBuilderProvider;
    assert menuItemsAdapterProvider != null;
    this.menuItemsAdapterProvider = menuItemsAdapterProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert serverFeaturesManagerProvider != null;
    this.serverFeaturesManagerProvider = serverFeaturesManagerProvider;
  }

  public static MembersInjector<WorkspaceMenu> create(Provider<BaseMenuPresenter> baseMenuPresenterProvider, Provider<WorkspaceMenuPresenter> workspaceMenuPresenterProvider, Provider<TypefaceBuilder> typefaceBuilderProvider, Provider<WorkspaceMenuItemsAdapter> menuItemsAdapterProvider, Provider<ApplicationSettings> settingsProvider, Provider<ServerFeaturesManager> serverFeaturesManagerProvider) {
    return new WorkspaceMenu_MembersInjector(baseMenuPresenterProvider, workspaceMenuPresenterProvider, typefaceBuilderProvider, menuItemsAdapterProvider, settingsProvider, serverFeaturesManagerProvider);
  }

  @Override
  public void injectMembers(WorkspaceMenu instance) {
    // A null menu fails at once with an explicit message, before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written in provider order, so a provider that throws leaves the fields after it
    // unset.
    instance.presenter = baseMenuPresenterProvider.get();
    instance.workspaceMenuPresenter = workspaceMenuPresenterProvider.get();
    instance.typefaceBuilder = typefaceBuilderProvider.get();
    // This adapter is replaced later when the menu's setupMenuItems runs.
    instance.menuItemsAdapter = menuItemsAdapterProvider.get();
    instance.applicationSettings = settingsProvider.get();
    instance.serverFeaturesManager = serverFeaturesManagerProvider.get();
  }
}
