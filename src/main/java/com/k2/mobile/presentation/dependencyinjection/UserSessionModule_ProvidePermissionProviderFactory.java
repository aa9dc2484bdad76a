/*
 * Supplies PermissionAndPackageAvailabilityChecker for the user session graph. It passes a
 * DefaultPermissionAndPackage from its provider to the module's
 * providePermissionAndPackageAvailabilityChecker method. Each get() asks the provider again, so
 * whether results are shared depends on that provider.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.services.PermissionAndPackageAvailabilityChecker;
import com.k2.mobile.presentation.services.DefaultPermissionAndPackage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserSessionModule_ProvidePermissionProviderFactory
    implements Factory<PermissionAndPackageAvailabilityChecker> {
  private final UserSessionModule module;

  private final Provider<DefaultPermissionAndPackage> defaultPermissionAndPackageProvider;

  public UserSessionModule_ProvidePermissionProviderFactory(
      UserSessionModule module,
      Provider<DefaultPermissionAndPackage> defaultPermissionAndPackageProvider) {
    // Both asserts run only when Java assertions are enabled, so a null provider may pass
    // construction unnoticed.
    assert module != null;
    this.module = module;
    assert defaultPermissionAndPackageProvider != null;
    this.defaultPermissionAndPackageProvider = defaultPermissionAndPackageProvider;
  }

  @Override
  public PermissionAndPackageAvailabilityChecker get() {
    // A null result from the module fails here with a NullPointerException carrying the message
    // below, instead of reaching the caller.
    return Preconditions.checkNotNull(
        module.providePermissionAndPackageAvailabilityChecker(
            defaultPermissionAndPackageProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PermissionAndPackageAvailabilityChecker> create(
      UserSessionModule module,
      Provider<DefaultPermissionAndPackage> defaultPermissionAndPackageProvider) {
    return new UserSessionModule_ProvidePermissionProviderFactory(
        module, defaultPermissionAndPackageProvider);
  }
}
