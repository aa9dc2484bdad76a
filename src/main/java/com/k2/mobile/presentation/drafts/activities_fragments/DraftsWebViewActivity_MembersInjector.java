/*
 * Fills ten dependency fields of a DraftsWebViewActivity from providers supplied at construction.
 * create builds an injector from those providers, in the same order the constructor takes them.
 * injectMembers then calls get on each provider once and assigns the result to the matching
 * activity field. The injector keeps no state beyond the providers, so one instance can inject
 * many activities. Whether each get returns a new or a shared object depends on the provider, not
 * on this class.
 */
package com.k2.mobile.presentation.drafts.activities_fragments;

import com.k2.mobile.domain.common.DraftableObject;
import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.drafts.webview.DraftsWebViewContract;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.services.PermissionAndPackageAvailabilityChecker;
import com.k2.mobile.domain.webform.FormActionManager;
import com.k2.mobile.presentation.drafts.helpers.DraftsFormSerializer;
import com.k2.mobile.presentation.services.TypefaceBuilder;
import com.k2.mobile.presentation.tasklist.actions.TaskActionWireframe;
import com.k2.mobile.presentation.webform.clients.OnlineWebViewClient;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements Dagger's MembersInjector, so it only assigns fields on an activity that already
 * exists; it never creates the activity.
 */
public final class DraftsWebViewActivity_MembersInjector implements
    MembersInjector<DraftsWebViewActivity> {
  /**
   * Supplies a form action manager typed for draftable objects. Its value lands in the activity's
   * actionManager field, so this field's name does not match the target field's name.
   */
  private final Provider<FormActionManager<DraftableObject>> formActionManager;

  private final Provider<OnlineWebViewClient> onlineWebViewClientProvider;

  private final Provider<DraftsWebViewContract.Presenter> presenterProvider;

  private final Provider<TypefaceBuilder> typefaceBuilderProvider;

  private final Provider<PermissionAndPackageAvailabilityChecker> permissionCheckerProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<DraftsFormSerializer> formSerializerProvider;

  private final Provider<StringResourceAtm> stringResourceProvider;

  private final Provider<EventBusProvider> eventBusProvider;

  private final Provider<TaskActionWireframe> taskActionWireframeProvider;

  /**
   * Stores each provider after asserting it is not null. The asserts run only when JVM assertions
   * are enabled; otherwise a null provider is stored and fails later with a NullPointerException
   * when injectMembers calls get on it.
   */
  public DraftsWebViewActivity_MembersInjector(
      Provider<FormActionManager<DraftableObject>> formActionManager,
      Provider<OnlineWebViewClient> onlineWebViewClientProvider,
      Provider<DraftsWebViewContract.Presenter> presenterProvider, Provider<TypefaceBuilder> typefaceBuilderProvider,
      Provider<PermissionAndPackageAvailabilityChecker> permissionCheckerProvider,
      Provider<Logger> loggerProvider, Provider<DraftsFormSerializer> formSerializerProvider,
      Provider<StringResourceAtm> stringResourceProvider, Provider<EventBusProvider> eventBusProvider, Provider<TaskActionWireframe> taskActionWireframeProvider) {
    assert formActionManager != null;
    this.formActionManager = formActionManager;
    assert onlineWebViewClientProvider != null;
    this.onlineWebViewClientProvider = onlineWebViewClientProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert typefaceBuilderProvider != null;
    this.typefaceBuilderProvider = typefaceBuilderProvider;
    assert permissionCheckerProvider != null;
    this.permissionCheckerProvider = permissionCheckerProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
    assert formSerializerProvider != null;
    this.formSerializerProvider = formSerializerProvider;
    assert stringResourceProvider != null;
    this.stringResourceProvider = stringResourceProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert taskActionWireframeProvider != null;
    this.taskActionWireframeProvider = taskActionWireframeProvider;
  }

  /**
   * Static entry point that forwards the providers unchanged to the constructor and returns the
   * injector typed as the MembersInjector interface.
   */
  public static MembersInjector<DraftsWebViewActivity> create(
      Provider<FormActionManager<DraftableObject>> formActionManager,
      Provider<OnlineWebViewClient> onlineWebViewClientProvider,
      Provider<DraftsWebViewContract.Presenter> presenterProvider, Provider<TypefaceBuilder> typefaceBuilderProvider,
      Provider<PermissionAndPackageAvailabilityChecker> permissionCheckerProvider,
      Provider<Logger> loggerProvider, Provider<DraftsFormSerializer> formSerializerProvider,
      Provider<StringResourceAtm> stringResourceProvider, Provider<EventBusProvider> eventBusProvider, Provider<TaskActionWireframe> taskActionWireframeProvider) {
    return new DraftsWebViewActivity_MembersInjector(formActionManager, onlineWebViewClientProvider, presenterProvider,
        typefaceBuilderProvider, permissionCheckerProvider, loggerProvider,
            formSerializerProvider, stringResourceProvider, eventBusProvider, taskActionWireframeProvider);
  }

  @Override
  public void injectMembers(DraftsWebViewActivity instance) {
    // Rejects a null activity before any provider is queried, so a failed call triggers no
    // provider work.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are queried in field order. If one get throws, the fields assigned before it stay
    // set and the fields after it are left untouched.
    instance.actionManager = formActionManager.get();
    instance.webViewClient = onlineWebViewClientProvider.get();
    instance.presenter = presenterProvider.get();
    instance.typefaceBuilder = typefaceBuilderProvider.get();
    instance.permissionChecker = permissionCheckerProvider.get();
    instance.logger = loggerProvider.get();
    instance.formSerializer = formSerializerProvider.get();
    instance.stringResource = stringResourceProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.taskWireframe = taskActionWireframeProvider.get();
  }
}
