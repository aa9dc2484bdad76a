/*
 * Fills the dependency fields of a TaskActionsActivity from eight Provider objects that are handed
 * over once, at construction. A caller builds the injector through create or the constructor,
 * keeps it, and calls injectMembers for each activity instance. Each call asks every provider
 * again through get() and writes the answer straight into the matching activity field. The
 * providers are the only state and are never replaced, so one injector can serve any number of
 * activities.
 */
package com.k2.mobile.presentation.tasklist.actions;

import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.tasklist.actions.presenter.TaskActionsPresenter;
import com.k2.mobile.domain.tasklist.actions.share_redirect.UserSearchPresenter;
import com.k2.mobile.presentation.services.ToastMakerService;
import com.k2.mobile.presentation.services.TypefaceBuilder;
import com.k2.mobile.presentation.tasklist.actions.sleep.SleepDateResolver;
import com.k2.mobile.presentation.tasklist.inbox.services.UserFriendlyDateBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements the MembersInjector contract for TaskActionsActivity. The activity fields it writes
 * must stay non-private, because they are assigned directly from this package.
 */
public final class TaskActionsActivity_MembersInjector
        implements MembersInjector<TaskActionsActivity> {
    private final Provider<TaskActionsPresenter> taskActionsPresenterProvider;

    private final Provider<UserSearchPresenter> userSearchPresenterProvider;

    private final Provider<TypefaceBuilder> typefaceBuilderProvider;

    private final Provider<ToastMakerService> toastMakerServiceProvider;

    private final Provider<UserFriendlyDateBuilder> userFriendlyDateBuilderProvider;

    private final Provider<SleepDateResolver> sleepDateResolverProvider;

    private final Provider<Logger> loggerProvider;

    private final Provider<EventBusProvider> eventBusProviderProvider;

    public TaskActionsActivity_MembersInjector(
            Provider<TaskActionsPresenter> taskActionsPresenterProvider,
            Provider<UserSearchPresenter> userSearchPresenterProvider,
            Provider<TypefaceBuilder> typefaceBuilderProvider,
            Provider<ToastMakerService> toastMakerServiceProvider,
            Provider<UserFriendlyDateBuilder> userFriendlyDateBuilderProvider,
            Provider<SleepDateResolver> sleepDateResolverProvider,
            Provider<Logger> loggerProvider,
            Provider<EventBusProvider> eventBusProviderProvider) {
        // These assertions only run when the runtime enables assertions. Otherwise a null provider
        // passes here and fails later, inside injectMembers, when get() is called on it.
        assert taskActionsPresenterProvider != null;
        this.taskActionsPresenterProvider = taskActionsPresenterProvider;
        assert userSearchPresenterProvider != null;
        this.userSearchPresenterProvider = userSearchPresenterProvider;
        assert typefaceBuilderProvider != null;
        this.typefaceBuilderProvider = typefaceBuilderProvider;
        assert toastMakerServiceProvider != null;
        this.toastMakerServiceProvider = toastMakerServiceProvider;
        assert userFriendlyDateBuilderProvider != null;
        this.userFriendlyDateBuilderProvider = userFriendlyDateBuilderProvider;
        assert sleepDateResolverProvider != null;
        this.sleepDateResolverProvider = sleepDateResolverProvider;
        assert loggerProvider != null;
        this.loggerProvider = loggerProvider;
        assert eventBusProviderProvider != null;
        this.eventBusProviderProvider = eventBusProviderProvider;
    }

    /**
     * Gives the same result as the constructor, but returns it typed as the MembersInjector
     * interface, so callers never name this class.
     */
    public static MembersInjector<TaskActionsActivity> create(
            Provider<TaskActionsPresenter> taskActionsPresenterProvider,
            Provider<UserSearchPresenter> userSearchPresenterProvider,
            Provider<TypefaceBuilder> typefaceBuilderProvider,
            Provider<ToastMakerService> toastMakerServiceProvider,
            Provider<UserFriendlyDateBuilder> userFriendlyDateBuilderProvider,
            Provider<SleepDateResolver> sleepDateResolverProvider,
            Provider<Logger> loggerProvider,
            Provider<EventBusProvider> eventBusProviderProvider) {
        return new TaskActionsActivity_MembersInjector(
                taskActionsPresenterProvider,
                userSearchPresenterProvider,
                typefaceBuilderProvider,
                toastMakerServiceProvider,
                userFriendlyDateBuilderProvider,
                sleepDateResolverProvider,
                loggerProvider,
                eventBusProviderProvider);
    }

    @Override
    public void injectMembers(TaskActionsActivity instance) {
        // Rejects a null target before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each field receives whatever its provider returns at this moment. Whether that is a new
        // or a shared object is decided by the provider, not here.
        instance.presenter = taskActionsPresenterProvider.get();
        instance.userSearchPresenter = userSearchPresenterProvider.get();
        instance.typefaceBuilder = typefaceBuilderProvider.get();
        instance.toastMakerService = toastMakerServiceProvider.get();
        instance.dateBuilder = userFriendlyDateBuilderProvider.get();
        instance.sleepDateResolver = sleepDateResolverProvider.get();
        instance.logger = loggerProvider.get();
        instance.eventBusProvider = eventBusProviderProvider.get();
    }
}
