/*
 * Injects the typeface builder, the log presenter and the data adapter into the system logs
 * activity, taking one value from each provider per call. The constructor checks the providers,
 * and injectMembers writes straight into the activity's package-visible fields.
 */
package com.k2.mobile.presentation.settings.system_logs;

import com.k2.mobile.domain.logging.presenter.LogViewPresenter;
import com.k2.mobile.presentation.services.TypefaceBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

//NO_UCD
public final class SystemLogsActivity_MembersInjector implements MembersInjector<SystemLogsActivity> {
  /**
   * One provider for each injected field of the activity; adapterProvider fills the dataAdapter
   * field.
   */
  private final Provider<TypefaceBuilder> typefaceBuilderProvider;

  private final Provider<LogViewPresenter> presenterProvider;

  private final Provider<SystemLogsDataAdapter> adapterProvider;

  public SystemLogsActivity_MembersInjector(
      Provider<TypefaceBuilder> typefaceBuilderProvider,
      Provider<LogViewPresenter> presenterProvider,
      Provider<SystemLogsDataAdapter> adapterProvider) {
    // These asserts only run when assertions are enabled; otherwise a null provider only fails
    // later, at get.
    assert typefaceBuilderProvider != null;
    this.typefaceBuilderProvider = typefaceBuilderProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  /**
   * Static factory with the same argument order as the constructor.
   */
  public static MembersInjector<SystemLogsActivity> create(
      Provider<TypefaceBuilder> typefaceBuilderProvider,
      Provider<LogViewPresenter> presenterProvider,
      Provider<SystemLogsDataAdapter> adapterProvider) {
    return new SystemLogsActivity_MembersInjector(
        typefaceBuilderProvider,
        presenterProvider,
        adapterProvider);
  }

  @Override
  public void injectMembers(SystemLogsActivity instance) {
    // A null activity fails at once with a clear message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get runs on each injection, so a new adapter per activity depends on that provider's
    // scoping.
    instance.typefaceBuilder = typefaceBuilderProvider.get();
    instance.presenter = presenterProvider.get();
    instance.dataAdapter = adapterProvider.get();
  }
}
