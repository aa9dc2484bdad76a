/*
 * Supplies the FormSerializer binding by taking a DraftsFormSerializer from the injected provider
 * and passing it to ProviderModule.provideFormSerializer, whose result get() returns. Both
 * collaborators are set once at construction and never change. Each get() asks the provider again
 * and keeps nothing between calls.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.common.FormSerializer;
import com.k2.mobile.presentation.drafts.helpers.DraftsFormSerializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ProviderModule_ProvideFormSerializerFactory implements Factory<FormSerializer> {
  private final ProviderModule module;

  private final Provider<DraftsFormSerializer> draftsFormSerializerProvider;

  public ProviderModule_ProvideFormSerializerFactory(
      ProviderModule module, Provider<DraftsFormSerializer> draftsFormSerializerProvider) {
    // These asserts only check when the JVM runs with assertions enabled. With assertions off, a
    // null module or provider is stored anyway and the failure moves to the first get().
    assert module != null;
    this.module = module;
    assert draftsFormSerializerProvider != null;
    this.draftsFormSerializerProvider = draftsFormSerializerProvider;
  }

  /**
   * A null result from the module throws NullPointerException.
   */
  @Override
  public FormSerializer get() {
    return Preconditions.checkNotNull(
        module.provideFormSerializer(draftsFormSerializerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FormSerializer> create(
      ProviderModule module, Provider<DraftsFormSerializer> draftsFormSerializerProvider) {
    return new ProviderModule_ProvideFormSerializerFactory(module, draftsFormSerializerProvider);
  }
}
