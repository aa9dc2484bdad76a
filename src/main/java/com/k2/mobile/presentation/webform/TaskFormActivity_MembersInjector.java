/*
 * Dagger members injector for the task form activity: it holds one provider for each @Inject
 * field, and injectMembers asks each provider for a value and writes it directly into the
 * activity's fields, which therefore cannot be private. The constructor and create take the
 * providers in one fixed order, and each provider is paired with the field of the same name in
 * injectMembers. A null activity is rejected with NullPointerException before any field is
 * written.
 */
package com.k2.mobile.presentation.webform;

import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.common.dto.TaskDTO;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.services.PermissionAndPackageAvailabilityChecker;
import com.k2.mobile.domain.webform.FormActionManager;
import com.k2.mobile.domain.webform.WebFormContract;
import com.k2.mobile.presentation.drafts.helpers.DraftsFormSerializer;
import com.k2.mobile.presentation.services.TypefaceBuilder;
import com.k2.mobile.presentation.tasklist.actions.TaskActionWireframe;
import com.k2.mobile.presentation.webform.clients.OnlineWebViewClient;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Final and holds no state other than its providers, so one injector can fill any number of
 * activities.
 */
public final class TaskFormActivity_MembersInjector implements MembersInjector<TaskFormActivity> {
    /**
     * One provider per injected field, each named after the field it fills.
     */
    private final Provider<EventBusProvider> eventBusProvider;
    private final Provider<TypefaceBuilder> typefaceBuilderProvider;
    private final Provider<WebFormContract.Presenter> presenterProvider;
    private final Provider<TaskActionWireframe> taskActionWireframeProvider;
    private final Provider<OnlineWebViewClient> webViewClientProvider;
    private final Provider<FormActionManager<TaskDTO>> formActionManagerProvider;
    private final Provider<PermissionAndPackageAvailabilityChecker> permissionCheckerProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<StringResourceAtm> stringResourcesProvider;
    private final Provider<DraftsFormSerializer> draftsFormSerializerProvider;

    public TaskFormActivity_MembersInjector(
            final Provider<EventBusProvider> eventBusProvider,
            final Provider<TypefaceBuilder> typefaceBuilderProvider,
            final Provider<WebFormContract.Presenter> presenterProvider,
            final Provider<TaskActionWireframe> taskActionWireframeProvider,
            final Provider<OnlineWebViewClient> webViewClientProvider,
            final Provider<FormActionManager<TaskDTO>> formActionManagerProvider,
            final Provider<PermissionAndPackageAvailabilityChecker> permissionCheckerProvider,
            final Provider<Logger> loggerProvider,
            final Provider<StringResourceAtm> stringResourcesProvider,
            final Provider<DraftsFormSerializer> draftsFormSerializerProvider) {
        // The assert checks run only when assertions are enabled; otherwise a null provider is
        // stored and fails only when injectMembers calls get on it.
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert typefaceBuilderProvider != null;
        this.typefaceBuilderProvider = typefaceBuilderProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert taskActionWireframeProvider != null;
        this.taskActionWireframeProvider = taskActionWireframeProvider;
        assert webViewClientProvider != null;
        this.webViewClientProvider = webViewClientProvider;
        assert formActionManagerProvider != null;
        this.formActionManagerProvider = formActionManagerProvider;
        assert permissionCheckerProvider != null;
        this.permissionCheckerProvider = permissionCheckerProvider;
        assert loggerProvider != null;
        this.loggerProvider = loggerProvider;
        assert stringResourcesProvider != null;
        this.stringResourcesProvider = stringResourcesProvider;
        assert draftsFormSerializerProvider != null;
        this.draftsFormSerializerProvider = draftsFormSerializerProvider;
    }

    public static MembersInjector<TaskFormActivity> create(
            final Provider<EventBusProvider> eventBusProvider,
            final Provider<TypefaceBuilder> typefaceBuilderProvider,
            final Provider<WebFormContract.Presenter> presenterProvider,
            final Provider<TaskActionWireframe> taskActionWireframeProvider,
            final Provider<OnlineWebViewClient> webViewClientProvider,
            final Provider<FormActionManager<TaskDTO>> formActionManagerProvider,
            final Provider<PermissionAndPackageAvailabilityChecker> permissionCheckerProvider,
            final Provider<Logger> loggerProvider,
            final Provider<StringResourceAtm> stringResourcesProvider,
            final Provider<DraftsFormSerializer> draftsFormSerializerProvider) {
        // Static factory that passes the providers to the constructor in the same order.
        return new TaskFormActivity_MembersInjector(eventBusProvider, typefaceBuilderProvider, presenterProvider, taskActionWireframeProvider, webViewClientProvider, formActionManagerProvider, permissionCheckerProvider, loggerProvider, stringResourcesProvider, draftsFormSerializerProvider);
    }

    @Override
    public void injectMembers(final TaskFormActivity instance) {
        // Checked before any provider is called, so a null instance leaves every provider
        // untouched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Every call asks each provider again, so whether an activity receives a new or a shared
        // object depends on how that type is bound, not on this class.
        instance.eventBus = eventBusProvider.get();
        instance.typefaceBuilder = typefaceBuilderProvider.get();
        instance.presenter = presenterProvider.get();
        instance.taskActionWireframe = taskActionWireframeProvider.get();
        instance.webViewClient = webViewClientProvider.get();
        instance.formActionManager = formActionManagerProvider.get();
        instance.permissionChecker = permissionCheckerProvider.get();
        instance.logger = loggerProvider.get();
        instance.stringResources = stringResourcesProvider.get();
        instance.draftsFormSerializer = draftsFormSerializerProvider.get();
    }
}
