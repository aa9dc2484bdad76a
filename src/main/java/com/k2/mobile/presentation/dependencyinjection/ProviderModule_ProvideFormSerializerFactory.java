package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.common.FormSerializer;
import com.k2.mobile.presentation.drafts.helpers.DraftsFormSerializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ProviderModule_ProvideFormSerializerFactory implements Factory<FormSerializer> {
  private ProviderModule module;

  private Provider<DraftsFormSerializer> draftsFormSerializerProvider;

  /**
   * Both fields must be set before this runs, or get() throws NullPointerException; a null result
   * from the module also throws.
   */
  @Override
  public FormSerializer get() {
    return Preconditions.checkNotNull(
        module.provideFormSerializer(draftsFormSerializerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
