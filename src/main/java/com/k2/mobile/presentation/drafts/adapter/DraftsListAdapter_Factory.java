/*
 * Builds DraftsListAdapter instances for Dagger. get takes a TypefaceBuilder and a
 * UserFriendlyDateBuilder from their providers, calls the adapter constructor, then passes the new
 * adapter through the members injector before returning it. Each call to get makes a new adapter.
 * create is a static shortcut to the constructor.
 */
package com.k2.mobile.presentation.drafts.adapter;

import com.k2.mobile.presentation.services.TypefaceBuilder;
import com.k2.mobile.presentation.tasklist.inbox.services.UserFriendlyDateBuilder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DraftsListAdapter_Factory implements Factory<DraftsListAdapter> {
  private final MembersInjector<DraftsListAdapter> membersInjector;

  private final Provider<TypefaceBuilder> typefaceBuilderProvider;

  private final Provider<UserFriendlyDateBuilder> userFriendlyDateBuilderProvider;

  public DraftsListAdapter_Factory(
      MembersInjector<DraftsListAdapter> membersInjector,
      Provider<TypefaceBuilder> typefaceBuilderProvider,
      Provider<UserFriendlyDateBuilder> userFriendlyDateBuilderProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert typefaceBuilderProvider != null;
    this.typefaceBuilderProvider = typefaceBuilderProvider;
    assert userFriendlyDateBuilderProvider != null;
    this.userFriendlyDateBuilderProvider = userFriendlyDateBuilderProvider;
  }

  /**
   * Constructor dependencies are fetched first, in argument order, and member injection runs only
   * after the adapter is constructed.
   */
  @Override
  public DraftsListAdapter get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new DraftsListAdapter(typefaceBuilderProvider.get(), userFriendlyDateBuilderProvider.get()));
  }

  public static Factory<DraftsListAdapter> create(
      MembersInjector<DraftsListAdapter> membersInjector,
      Provider<TypefaceBuilder> typefaceBuilderProvider,
      Provider<UserFriendlyDateBuilder> userFriendlyDateBuilderProvider) {
    return new DraftsListAdapter_Factory(membersInjector, typefaceBuilderProvider, userFriendlyDateBuilderProvider);
  }
}
