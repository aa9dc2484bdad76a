/*
 * Supplies MimeTypeValidator for the user session graph. get() takes an AndroidMimeTypeValidation
 * from its provider and returns whatever the module's provideMimeTypeValidator makes of it.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.custom_request_handling.MimeTypeValidator;
import com.k2.mobile.presentation.customRequestHandling.AndroidMimeTypeValidation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserSessionModule_ProvideMimeTypeValidatorFactory
    implements Factory<MimeTypeValidator> {
  private final UserSessionModule module;

  private final Provider<AndroidMimeTypeValidation> validationProvider;

  public UserSessionModule_ProvideMimeTypeValidatorFactory(
      UserSessionModule module, Provider<AndroidMimeTypeValidation> validationProvider) {
    // Runs only when Java assertions are enabled.
    assert module != null;
    this.module = module;
    assert validationProvider != null;
    this.validationProvider = validationProvider;
  }

  @Override
  public MimeTypeValidator get() {
    // checkNotNull throws a NullPointerException with the message below if the module returns
    // null, so callers never receive null from get().
    return Preconditions.checkNotNull(
        module.provideMimeTypeValidator(validationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MimeTypeValidator> create(
      UserSessionModule module, Provider<AndroidMimeTypeValidation> validationProvider) {
    return new UserSessionModule_ProvideMimeTypeValidatorFactory(module, validationProvider);
  }
}
