/*
 * Fills the eight @Inject fields of ApplicationFormActivity from Dagger providers. The constructor
 * stores each provider, and injectMembers writes one fresh provider result into each field.
 * Because it assigns the fields directly, those fields must stay non-private and in this package.
 */
package com.k2.mobile.presentation.forms;

import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.forms.ApplicationFormWebViewContract;
import com.k2.mobile.domain.forms.models.FormDTO;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.services.PermissionAndPackageAvailabilityChecker;
import com.k2.mobile.domain.webform.FormActionManager;
import com.k2.mobile.presentation.drafts.helpers.DraftsFormSerializer;
import com.k2.mobile.presentation.services.TypefaceBuilder;
import com.k2.mobile.presentation.webform.clients.OnlineWebViewClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplicationFormActivity_MembersInjector implements MembersInjector<ApplicationFormActivity> {
  private final Provider<FormActionManager<FormDTO>> formActionManagerProvider;

  private final Provider<OnlineWebViewClient> webViewClientProvider;

  private final Provider<ApplicationFormWebViewContract.Presenter> presenterProvider;

  private final Provider<TypefaceBuilder> typefaceBuilderProvider;

  private final Provider<PermissionAndPackageAvailabilityChecker> permissionCheckerProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<StringResourceAtm> stringResourcesProvider;

  private final Provider<DraftsFormSerializer> draftsFormSerializerProvider;

  public ApplicationFormActivity_MembersInjector(Provider<FormActionManager<FormDTO>> formActionManagerProvider, Provider<OnlineWebViewClient> webViewClientProvider, Provider<ApplicationFormWebViewContract.Presenter> presenterProvider, Provider<TypefaceBuilder> typefaceBuilderProvider, Provider<PermissionAndPackageAvailabilityChecker> permissionCheckerProvider, Provider<Logger> loggerProvider, Provider<StringResourceAtm> stringResourcesProvider, Provider<DraftsFormSerializer> draftsFormSerializerProvider) {  
    // These null checks run only when Java assertions are enabled; otherwise a null provider
    // surfaces later in injectMembers as a NullPointerException.
    assert formActionManagerProvider != null;
    this.formActionManagerProvider = formActionManagerProvider;
    assert webViewClientProvider != null;
    this.webViewClientProvider = webViewClientProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert typefaceBuilderProvider != null;
    this.typefaceBuilderProvider = typefaceBuilderProvider;
    assert permissionCheckerProvider != null;
    this.permissionCheckerProvider = permissionCheckerProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
    assert stringResourcesProvider != null;
    this.stringResourcesProvider = stringResourcesProvider;
    assert draftsFormSerializerProvider != null;
    this.draftsFormSerializerProvider = draftsFormSerializerProvider;
  }

  /**
   * A static factory that passes all eight providers unchanged to the constructor.
   */
  public static MembersInjector<ApplicationFormActivity> create(Provider<FormActionManager<FormDTO>> formActionManagerProvider, Provider<OnlineWebViewClient> webViewClientProvider, Provider<ApplicationFormWebViewContract.Presenter> presenterProvider, Provider<TypefaceBuilder> typefaceBuilderProvider, Provider<PermissionAndPackageAvailabilityChecker> permissionCheckerProvider, Provider<Logger> loggerProvider, Provider<StringResourceAtm> stringResourcesProvider, Provider<DraftsFormSerializer> draftsFormSerializerProvider) {  
      return new ApplicationFormActivity_MembersInjector(formActionManagerProvider, webViewClientProvider, presenterProvider, typefaceBuilderProvider, permissionCheckerProvider, loggerProvider, stringResourcesProvider, draftsFormSerializerProvider);
  }

  @Override
  public void injectMembers(ApplicationFormActivity instance) {
    // A null target fails fast with an explicit message rather than failing on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called once per field on every injection, so whether instances are shared depends
    // on each provider's scope.
    instance.formActionManager = formActionManagerProvider.get();
    instance.webViewClient = webViewClientProvider.get();
    instance.presenter = presenterProvider.get();
    instance.typefaceBuilder = typefaceBuilderProvider.get();
    instance.permissionChecker = permissionCheckerProvider.get();
    instance.logger = loggerProvider.get();
    instance.stringResources = stringResourcesProvider.get();
    instance.draftsFormSerializer = draftsFormSerializerProvider.get();
  }
}
