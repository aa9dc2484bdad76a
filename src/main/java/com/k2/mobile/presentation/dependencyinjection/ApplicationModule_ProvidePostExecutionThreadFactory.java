/*
 * Dagger factory that makes UIThread the PostExecutionThread binding, routing each provider result
 * through ApplicationModule.providePostExecutionThread and rejecting null.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.threading.PostExecutionThread;
import com.k2.mobile.presentation.UIThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePostExecutionThreadFactory
    implements Factory<PostExecutionThread> {
  private final ApplicationModule module;

  private final Provider<UIThread> uIThreadProvider;

  public ApplicationModule_ProvidePostExecutionThreadFactory(
      ApplicationModule module, Provider<UIThread> uIThreadProvider) {
    // Checked only when JVM assertions are enabled.
    assert module != null;
    this.module = module;
    assert uIThreadProvider != null;
    this.uIThreadProvider = uIThreadProvider;
  }

  @Override
  public PostExecutionThread get() {
    // Every get asks uIThreadProvider again, so repeated calls return the same object only if that
    // provider does; null throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providePostExecutionThread(uIThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PostExecutionThread> create(
      ApplicationModule module, Provider<UIThread> uIThreadProvider) {
    return new ApplicationModule_ProvidePostExecutionThreadFactory(module, uIThreadProvider);
  }
}
