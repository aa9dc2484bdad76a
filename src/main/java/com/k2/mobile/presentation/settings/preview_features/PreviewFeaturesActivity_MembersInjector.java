/*
 * Injects the presenter, typeface builder and string resource into the preview features activity,
 * taking one value from each of three providers per call. The providers are checked when the
 * injector is built, and injectMembers writes straight into the activity's package-visible fields.
 */
package com.k2.mobile.presentation.settings.preview_features;

import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.settings.preview_features.PreviewFeaturesContract;
import com.k2.mobile.presentation.services.TypefaceBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

//NO_UCD
public final class PreviewFeaturesActivity_MembersInjector
    implements MembersInjector<PreviewFeaturesActivity> {
  /**
   * One provider for each injected field of the activity.
   */
  private final Provider<PreviewFeaturesContract.Presenter> presenterProvider;

  private final Provider<TypefaceBuilder> typefaceBuilderProvider;

  private final Provider<StringResourceAtm> stringResourceProvider;

  public PreviewFeaturesActivity_MembersInjector(
      Provider<PreviewFeaturesContract.Presenter> presenterProvider,
      Provider<TypefaceBuilder> typefaceBuilderProvider,
      Provider<StringResourceAtm> stringResourceProvider) {
    // These asserts only run when assertions are enabled; otherwise a null provider only fails
    // later, when injectMembers calls get on it.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert typefaceBuilderProvider != null;
    this.typefaceBuilderProvider = typefaceBuilderProvider;
    assert stringResourceProvider != null;
    this.stringResourceProvider = stringResourceProvider;
  }

  /**
   * Static factory with the same arguments as the constructor.
   */
  public static MembersInjector<PreviewFeaturesActivity> create(
      Provider<PreviewFeaturesContract.Presenter> presenterProvider,
      Provider<TypefaceBuilder> typefaceBuilderProvider,
      Provider<StringResourceAtm> stringResourceProvider) {
    return new PreviewFeaturesActivity_MembersInjector(
        presenterProvider, typefaceBuilderProvider, stringResourceProvider);
  }

  @Override
  public void injectMembers(PreviewFeaturesActivity instance) {
    // A null activity fails at once with a clear message rather than at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection, so whether activities share instances depends on each
    // provider's scoping.
    instance.presenter = presenterProvider.get();
    instance.typefaceBuilder = typefaceBuilderProvider.get();
    instance.stringResource = stringResourceProvider.get();
  }
}
