/*
 * Wraps GlobalLoggingModule.provideGlobalFileDir as a Factory for FileProvider. The
 * AndroidFileProvider taken from the provider becomes the FileProvider that
 * GlobalLoggingModule_ProvideVonaLoggerFactory receives when it builds the log folder path.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.common.FileProvider;
import com.k2.mobile.presentation.services.AndroidFileProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GlobalLoggingModule_ProvideGlobalFileDirFactory implements Factory<FileProvider> {
  private final GlobalLoggingModule module;
  private final Provider<AndroidFileProvider> provider;

  public GlobalLoggingModule_ProvideGlobalFileDirFactory(GlobalLoggingModule module, Provider<AndroidFileProvider> provider) {
    // The null checks exist only as asserts, so they have no effect unless assertions are enabled.
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public FileProvider get() {
    return newInstance();
  }

  public static Factory<FileProvider> create(GlobalLoggingModule module, Provider<AndroidFileProvider> provider) {
    return new GlobalLoggingModule_ProvideGlobalFileDirFactory(module, provider);
  }

  /**
   * Each call fetches from the provider and runs the module method anew. A null result is turned
   * into a NullPointerException carrying the given message.
   */
  public FileProvider newInstance() {
    return Preconditions.checkNotNull(module.provideGlobalFileDir(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
