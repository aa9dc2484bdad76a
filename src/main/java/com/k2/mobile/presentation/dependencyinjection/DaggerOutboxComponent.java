/*
 * Builds the object graph for the outbox list screen, the outbox detail screen and the sync
 * listener, then fills their injected fields on request. The Builder takes a parent
 * ApplicationComponent and an OutboxModule, creates the other modules with default constructors,
 * and passes itself to the constructor. The constructor's initialize call chains providers upward:
 * first shared parent services such as the executor, database, logger, context and event bus, then
 * data stores, network services, synchronizers, interactors and presenters, and finally the three
 * members injectors. The bridge classes at the bottom read from the parent only when their get()
 * runs. A fragment or listener must be passed to its inject method before its injected fields are
 * read.
 */
package com.k2.mobile.presentation.dependencyinjection;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.k2.mobile.datastore.SnappyDBDraftsDataStore;
import com.k2.mobile.datastore.SnappyDBDraftsDataStore_Factory;
import com.k2.mobile.datastore.SnappyDBOfflineFormsDataStore;
import com.k2.mobile.datastore.SnappyDBOfflineFormsDataStore_Factory;
import com.k2.mobile.datastore.SnappyDBTaskDataStoreService;
import com.k2.mobile.datastore.SnappyDBTaskDataStoreService_Factory;
import com.k2.mobile.datastore.SnappyDbSyncItemDataStore;
import com.k2.mobile.datastore.SnappyDbSyncItemDataStore_Factory;
import com.k2.mobile.domain.auth.services.DefaultLoginService;
import com.k2.mobile.domain.auth.services.DefaultLoginService_Factory;
import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.auth.services.WebFormAuthenticator;
import com.k2.mobile.domain.common.CookieInteractor;
import com.k2.mobile.domain.common.DataStoreManager;
import com.k2.mobile.domain.common.DeviceDetailsManager;
import com.k2.mobile.domain.common.DraftsDataStore;
import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.K2ApiWebService;
import com.k2.mobile.domain.common.KeyValueStore;
import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.common.OfflineFormsDataStore;
import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.common.SyncItemDataStore;
import com.k2.mobile.domain.common.TaskDataStore;
import com.k2.mobile.domain.common.TokenFetcher;
import com.k2.mobile.domain.date_services.DateBracketCalculator;
import com.k2.mobile.domain.date_services.DateBracketCalculator_Factory;
import com.k2.mobile.domain.date_services.DateConverter_Factory;
import com.k2.mobile.domain.drafts.DraftsDataInteractor;
import com.k2.mobile.domain.drafts.DraftsDataInteractor_Factory;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.outbox.detail.OutboxDetailContract;
import com.k2.mobile.domain.outbox.detail.presenter.OutboxDetailPresenter;
import com.k2.mobile.domain.outbox.detail.presenter.OutboxDetailPresenter_Factory;
import com.k2.mobile.domain.outbox.list.OutboxListContract;
import com.k2.mobile.domain.outbox.list.interactor.OutboxListInteractor;
import com.k2.mobile.domain.outbox.list.interactor.OutboxListInteractor_Factory;
import com.k2.mobile.domain.outbox.list.presenter.OutboxListPresenter;
import com.k2.mobile.domain.outbox.list.presenter.OutboxListPresenter_Factory;
import com.k2.mobile.domain.services.BuildServices;
import com.k2.mobile.domain.services.observers.StateHandler;
import com.k2.mobile.domain.synchronisation.CommentsSynchronizer;
import com.k2.mobile.domain.synchronisation.CommentsSynchronizer_Factory;
import com.k2.mobile.domain.synchronisation.DefaultServerResponseParser;
import com.k2.mobile.domain.synchronisation.DefaultServerResponseParser_Factory;
import com.k2.mobile.domain.synchronisation.FormSynchronizer;
import com.k2.mobile.domain.synchronisation.FormSynchronizer_Factory;
import com.k2.mobile.domain.synchronisation.ServerResponseParser;
import com.k2.mobile.domain.synchronisation.ServiceProvider;
import com.k2.mobile.domain.synchronisation.SyncDataProvider;
import com.k2.mobile.domain.synchronisation.SyncDataProvider_Factory;
import com.k2.mobile.domain.synchronisation.SyncManager;
import com.k2.mobile.domain.synchronisation.SyncManager_Factory;
import com.k2.mobile.domain.synchronisation.SynchronizerProvider;
import com.k2.mobile.domain.synchronisation.SynchronizerProvider_Factory;
import com.k2.mobile.domain.synchronisation.TaskSynchronizer;
import com.k2.mobile.domain.synchronisation.TaskSynchronizer_Factory;
import com.k2.mobile.domain.tasklist.actions.SyncTaskDataInteractor;
import com.k2.mobile.domain.tasklist.actions.SyncTaskDataInteractor_Factory;
import com.k2.mobile.domain.tasklist.inbox.TaskListHeaderBuilder;
import com.k2.mobile.domain.tasklist.inbox.TaskListHeaderBuilder_Factory;
import com.k2.mobile.domain.threading.PostExecutionThread;
import com.k2.mobile.domain.webform.FormActionInterface;
import com.k2.mobile.networking.ConnectionBuilder;
import com.k2.mobile.networking.ConnectionBuilder_Factory;
import com.k2.mobile.networking.OkHttpFormActionHandler;
import com.k2.mobile.networking.OkHttpFormActionHandler_Factory;
import com.k2.mobile.networking.RetrofitK2ApiWebService;
import com.k2.mobile.networking.RetrofitK2ApiWebService_Factory;
import com.k2.mobile.networking.XsrfCookieBroker;
import com.k2.mobile.networking.XsrfCookieBroker_Factory;
import com.k2.mobile.networking.error.RequestExceptionExtractor;
import com.k2.mobile.networking.error.RequestExceptionExtractor_Factory;
import com.k2.mobile.presentation.auth.AdalTokenFetcher;
import com.k2.mobile.presentation.auth.AdalTokenFetcher_Factory;
import com.k2.mobile.presentation.auth.AndroidWebFormAuthenticator;
import com.k2.mobile.presentation.auth.AndroidWebFormAuthenticator_Factory;
import com.k2.mobile.presentation.outbox.DefaultOutboxWireframe;
import com.k2.mobile.presentation.outbox.DefaultOutboxWireframe_Factory;
import com.k2.mobile.presentation.outbox.DefaultOutboxWireframe_MembersInjector;
import com.k2.mobile.presentation.outbox.activities_fragments.OutboxDetailFragment;
import com.k2.mobile.presentation.outbox.activities_fragments.OutboxDetailFragment_MembersInjector;
import com.k2.mobile.presentation.outbox.activities_fragments.OutboxListFragment;
import com.k2.mobile.presentation.outbox.activities_fragments.OutboxListFragment_MembersInjector;
import com.k2.mobile.presentation.outbox.adapter.OutboxDetailActionsAdapter;
import com.k2.mobile.presentation.outbox.adapter.OutboxDetailActionsAdapter_Factory;
import com.k2.mobile.presentation.outbox.adapter.OutboxDetailActionsAdapter_MembersInjector;
import com.k2.mobile.presentation.outbox.adapter.OutboxTaskListAdapter;
import com.k2.mobile.presentation.outbox.adapter.OutboxTaskListAdapter_Factory;
import com.k2.mobile.presentation.outbox.sync.DefaultSyncListener;
import com.k2.mobile.presentation.outbox.sync.DefaultSyncListener_MembersInjector;
import com.k2.mobile.presentation.outbox.sync.SyncServiceProvider;
import com.k2.mobile.presentation.outbox.sync.SyncServiceProvider_Factory;
import com.k2.mobile.presentation.services.DefaultBuildServices_Factory;
import com.k2.mobile.presentation.services.FragmentBrowserManager;
import com.k2.mobile.presentation.services.TypefaceBuilder;
import com.k2.mobile.presentation.services.TypefaceBuilder_Factory;
import com.k2.mobile.presentation.tasklist.inbox.services.UserFriendlyDateBuilder;
import com.k2.mobile.presentation.tasklist.inbox.services.UserFriendlyDateBuilder_Factory;
import com.snappydb.DB;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Implements OutboxComponent by holding one provider or members injector per dependency. No field
 * is wrapped in a caching provider here, so whether two get() calls share an instance depends on
 * the factories and on what the parent returns. The fields cannot be final because initialize
 * assigns them, not the constructor.
 */
public final class DaggerOutboxComponent implements OutboxComponent {
    /**
     * The concrete SnappyDB offline-forms store. Consumers take offlineFormsStoreProvider instead,
     * which DataStoreModule builds from this one. The same concrete-then-interface pairing recurs
     * for the drafts, task and sync-item stores, the web service, token fetcher, authenticator,
     * login service, parser, cookie interactor, form action handler and both presenters.
     */
    private Provider<SnappyDBOfflineFormsDataStore> snappyDbOfflineFormsStoreProvider;

    private Provider<OfflineFormsDataStore> offlineFormsStoreProvider;

    private Provider<FormSynchronizer> formSynchronizerProvider;

    private Provider<ConnectionBuilder> connectionBuilderProvider;

    private Provider<StateHandler> stateHandlerProvider;

    private Provider<RetrofitK2ApiWebService> retrofitApiWebServiceProvider;

    private Provider<K2ApiWebService> apiWebServiceProvider;

    private Provider<SnappyDBDraftsDataStore> snappyDbDraftsStoreProvider;

    private Provider<DraftsDataStore> draftsStoreProvider;

    private Provider<StringResourceAtm> stringResourceProvider;

    private Provider<DateBracketCalculator> dateBracketCalculatorProvider;

    private Provider<TaskListHeaderBuilder> taskListHeaderBuilderProvider;

    private Provider<DraftsDataInteractor> draftsDataInteractorProvider;

    private Provider<TaskSynchronizer> taskSynchronizerProvider;

    private Provider<CommentsSynchronizer> commentsSynchronizerProvider;

    /**
     * Bundles the form, task and comments synchronizers; SyncManager pairs it with
     * syncDataProvider.
     */
    private Provider<SynchronizerProvider> synchronizerProvider;

    private Provider<SyncManager> syncManagerProvider;

    /**
     * One of the three injectors the public inject methods delegate to. The other two
     * MembersInjector fields serve only the wireframe and detail actions adapter factories.
     */
    private MembersInjector<DefaultSyncListener> defaultSyncListenerMembersInjector;

    private Provider<TypefaceBuilder> typefaceBuilderProvider;

    private Provider<UserFriendlyDateBuilder> userFriendlyDateBuilderProvider;

    private Provider<DeviceDetailsManager> deviceDetailsManagerProvider;

    private Provider<OutboxTaskListAdapter> outboxTaskListAdapterProvider;

    private Provider<OutboxListInteractor> outboxListInteractorProvider;

    private Provider<SnappyDBTaskDataStoreService> snappyDbTaskDataStoreProvider;

    private Provider<TaskDataStore> taskDataStoreProvider;

    private Provider<SyncServiceProvider> syncServiceProvider;

    private Provider<ServiceProvider> serviceProvider;

    private Provider<SyncTaskDataInteractor> syncTaskDataInteractorProvider;

    private Provider<OutboxListPresenter> outboxListPresenterProvider;

    private Provider<OutboxListContract.Presenter> outboxListContractPresenterProvider;

    private Provider<NetworkAvailability> networkAvailabilityProvider;

    private MembersInjector<OutboxListFragment> outboxListFragmentMembersInjector;

    private Provider<FragmentBrowserManager> fragmentBrowserManagerProvider;

    private MembersInjector<DefaultOutboxWireframe> defaultOutboxWireframeMembersInjector;

    /**
     * Comes from the caller-supplied OutboxModule, and only DefaultOutboxWireframe receives it.
     * build() throws when outboxModule is unset, so this factory always has a module.
     */
    private Provider<FragmentActivity> activityProvider;

    private Provider<DefaultOutboxWireframe> defaultOutboxWireframeProvider;

    private Provider<OutboxDetailContract.Wireframe> outboxDetailWireframeProvider;

    private Provider<OutboxDetailPresenter> outboxDetailPresenterProvider;

    private Provider<OutboxDetailContract.Presenter> outboxDetailContractPresenterProvider;

    private MembersInjector<OutboxDetailActionsAdapter> detailActionsAdapterMembersInjector;

    private Provider<OutboxDetailActionsAdapter> detailActionsAdapterProvider;

    private MembersInjector<OutboxDetailFragment> outboxDetailFragmentMembersInjector;

    /**
     * Bridged from the parent. Nine consumers take it: sync data provider, connection builder,
     * sync manager, the three synchronizers, and the drafts, list and sync-task interactors.
     */
    private Provider<Executor> executorProvider;

    private Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * May hold null, since its bridge skips the null check. Four stores are built from it:
     * sync-item, offline forms, drafts and task.
     */
    private Provider<DB> snappyDbProvider;

    private Provider<Logger> loggerProvider;

    private Provider<SnappyDbSyncItemDataStore> snappyDbSyncItemStoreProvider;

    /**
     * The interface-typed sync-item store with seven consumers: SyncDataProvider, all three
     * synchronizers, the list interactor, SyncTaskDataInteractor and the detail fragment's
     * injector.
     */
    private Provider<SyncItemDataStore> syncItemStoreProvider;

    private Provider<SyncDataProvider> syncDataProvider;

    /**
     * Seven consumers read the context: the request exception extractor, the token fetcher, the
     * web form authenticator, the offline forms store, both text builders and SyncServiceProvider.
     */
    private Provider<Context> contextProvider;

    private Provider<DefaultServerResponseParser> defaultServerResponseParserProvider;

    private Provider<ServerResponseParser> serverResponseParserProvider;

    private Provider<RequestExceptionExtractor> requestExceptionExtractorProvider;

    private Provider<KeyValueStore> keyValueStoreProvider;

    private Provider<AdalTokenFetcher> adalTokenFetcherProvider;

    private Provider<TokenFetcher> tokenFetcherProvider;

    private Provider<AndroidWebFormAuthenticator> androidWebFormAuthenticatorProvider;

    private Provider<WebFormAuthenticator> webFormAuthenticatorProvider;

    private Provider<DataStoreManager> dataStoreManagerProvider;

    private Provider<DefaultLoginService> defaultLoginServiceProvider;

    private Provider<LoginService> loginServiceProvider;

    private Provider<BuildServices> buildServicesProvider;

    private Provider<EventBusProvider> eventBusProvider;

    private Provider<XsrfCookieBroker> xsrfCookieBrokerProvider;

    private Provider<CookieInteractor> cookieInteractorProvider;

    private Provider<OkHttpFormActionHandler> okHttpFormActionHandlerProvider;

    private Provider<FormActionInterface> formActionProvider;

    /**
     * Reachable only through Builder.build(). build() has already rejected a missing OutboxModule
     * or ApplicationComponent and filled in the other modules, so initialize can read every
     * builder field. The assert runs only when assertions are enabled.
     */
    private DaggerOutboxComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    /**
     * Starts a fresh Builder. Set applicationComponent and outboxModule on it, then call build().
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assigns every field in dependency order. Each create call receives the current values of the
     * fields passed to it, so a field must be assigned above its first use. For example, if
     * syncDataProvider were assigned before syncItemStoreProvider, SyncDataProvider_Factory would
     * capture null instead of the store provider. That is why assignment order follows the
     * dependency chain from parent bridges to fragment injectors and differs from the order of
     * declaration.
     */
    private void initialize(final Builder builder) {

        // The four parent bridges come first because most later providers take the executor,
        // post-execution thread, database or logger.
        this.executorProvider = new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_threadExecutor(
                builder.applicationComponent);

        this.postExecutionThreadProvider =
                new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_postExecutionThread(
                        builder.applicationComponent);

        this.snappyDbProvider = new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_snappyDB(
                builder.applicationComponent);

        this.loggerProvider =
                new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_developerLogging(
                        builder.applicationComponent);

        // The SnappyDB sync-item store over the parent's database and logger. DataStoreModule then
        // exposes it as SyncItemDataStore, the type every later consumer takes.
        this.snappyDbSyncItemStoreProvider =
                SnappyDbSyncItemDataStore_Factory.create(snappyDbProvider, loggerProvider);

        this.syncItemStoreProvider =
                DataStoreModule_ProvideSyncItemDataStoreFactory.create(
                        builder.dataStoreModule, snappyDbSyncItemStoreProvider);

        // Built from the executor and the interface-typed store; SyncManager is its only consumer.
        this.syncDataProvider =
                SyncDataProvider_Factory.create(executorProvider, syncItemStoreProvider);

        this.contextProvider =
                new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_context(
                        builder.applicationComponent);

        // The default parser needs only the logger. NetworkModule exposes it as
        // ServerResponseParser, whose sole consumer is the request exception extractor.
        this.defaultServerResponseParserProvider =
                DefaultServerResponseParser_Factory.create(loggerProvider);

        this.serverResponseParserProvider =
                NetworkModule_ProvideServerResponseParserFactory.create(
                        builder.networkModule, defaultServerResponseParserProvider);

        // Shared by both network paths, the OkHttp form action handler and the Retrofit web
        // service.
        this.requestExceptionExtractorProvider =
                RequestExceptionExtractor_Factory.create(
                        contextProvider, loggerProvider, serverResponseParserProvider);

        this.keyValueStoreProvider =
                new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_keyValueStore(
                        builder.applicationComponent);

        // Reaches DefaultLoginService and RetrofitK2ApiWebService through the NetworkModule-bound
        // tokenFetcherProvider.
        this.adalTokenFetcherProvider =
                AdalTokenFetcher_Factory.create(contextProvider, loggerProvider);

        this.tokenFetcherProvider =
                NetworkModule_ProvideTokenFetcherFactory.create(
                        builder.networkModule, adalTokenFetcherProvider);

        this.androidWebFormAuthenticatorProvider =
                AndroidWebFormAuthenticator_Factory.create(contextProvider);

        this.webFormAuthenticatorProvider =
                UserSessionModule_ProvideWebFormAuthenticatorFactory.create(
                        builder.userSessionModule, androidWebFormAuthenticatorProvider);

        this.dataStoreManagerProvider =
                new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_dataStoreManager(
                        builder.applicationComponent);

        // The concrete login service, built from the key-value store, token fetcher, web form
        // authenticator and data store manager. The form handler and Retrofit service receive it
        // through the module-bound loginServiceProvider. The task and comments synchronizers take
        // this concrete provider directly.
        this.defaultLoginServiceProvider =
                DefaultLoginService_Factory.create(
                        keyValueStoreProvider,
                        tokenFetcherProvider,
                        webFormAuthenticatorProvider,
                        dataStoreManagerProvider);

        this.loginServiceProvider =
                UserSessionModule_ProvideLoginServiceFactory.create(
                        builder.userSessionModule, defaultLoginServiceProvider);

        // DefaultBuildServices has no dependencies, so its factory is created inline. The
        // resulting BuildServices reaches only the XSRF cookie broker.
        this.buildServicesProvider =
                UserSessionModule_ProvideBuildServicesFactory.create(
                        builder.userSessionModule, DefaultBuildServices_Factory.create());

        this.eventBusProvider =
                new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_getEventBus(
                        builder.applicationComponent);

        // Combines the key-value store, build services and event bus. NetworkModule exposes it as
        // CookieInteractor, which only the OkHttp form action handler receives.
        this.xsrfCookieBrokerProvider =
                XsrfCookieBroker_Factory.create(
                        keyValueStoreProvider, buildServicesProvider, eventBusProvider);

        this.cookieInteractorProvider =
                NetworkModule_ProvideCookieInteractorFactory.create(
                        builder.networkModule, xsrfCookieBrokerProvider);

        // Joins four chains: error extraction, logging, login and cookies. NetworkModule exposes
        // it as FormActionInterface for FormSynchronizer, its sole consumer.
        this.okHttpFormActionHandlerProvider =
                OkHttpFormActionHandler_Factory.create(
                        requestExceptionExtractorProvider,
                        loggerProvider,
                        loginServiceProvider,
                        cookieInteractorProvider);

        this.formActionProvider =
                NetworkModule_ProvideFormConnectorFactory.create(
                        builder.networkModule, okHttpFormActionHandlerProvider);

        // Unlike the drafts and sync-item stores, this one also takes the context. Its
        // interface-typed provider feeds both FormSynchronizer and the SnappyDB task store.
        this.snappyDbOfflineFormsStoreProvider =
                SnappyDBOfflineFormsDataStore_Factory.create(
                        snappyDbProvider, loggerProvider, contextProvider);

        this.offlineFormsStoreProvider =
                DataStoreModule_ProvideOfflineDataStoreFactory.create(
                        builder.dataStoreModule, snappyDbOfflineFormsStoreProvider);

        // Must come after formActionProvider and offlineFormsStoreProvider because it captures
        // both. It is one of the three synchronizers bundled further down.
        this.formSynchronizerProvider =
                FormSynchronizer_Factory.create(
                        postExecutionThreadProvider,
                        executorProvider,
                        formActionProvider,
                        offlineFormsStoreProvider,
                        syncItemStoreProvider,
                        eventBusProvider,
                        loggerProvider);

        // Needs only the executor, and only the Retrofit web service consumes it.
        this.connectionBuilderProvider =
                ConnectionBuilder_Factory.create(executorProvider);

        this.stateHandlerProvider =
                new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_getErrorStateHandler(
                        builder.applicationComponent);

        // Takes seven providers, including both the token fetcher and the login service.
        // NetworkModule exposes it as K2ApiWebService for the task and comments synchronizers, its
        // only consumers.
        this.retrofitApiWebServiceProvider =
                RetrofitK2ApiWebService_Factory.create(
                        tokenFetcherProvider,
                        loggerProvider,
                        loginServiceProvider,
                        connectionBuilderProvider,
                        requestExceptionExtractorProvider,
                        stateHandlerProvider,
                        eventBusProvider);

        this.apiWebServiceProvider =
                NetworkModule_ProvideK2ApiServiceFactory.create(
                        builder.networkModule, retrofitApiWebServiceProvider);

        this.snappyDbDraftsStoreProvider =
                SnappyDBDraftsDataStore_Factory.create(snappyDbProvider, loggerProvider);

        this.draftsStoreProvider =
                DataStoreModule_ProvideDraftsDataStoreFactory.create(
                        builder.dataStoreModule, snappyDbDraftsStoreProvider);

        this.stringResourceProvider =
                new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_stringResourceBank(
                        builder.applicationComponent);

        // The date bracket calculator reads only string resources. The header builder adds a
        // DateConverter factory created inline.
        this.dateBracketCalculatorProvider =
                DateBracketCalculator_Factory.create(stringResourceProvider);

        this.taskListHeaderBuilderProvider =
                TaskListHeaderBuilder_Factory.create(
                        dateBracketCalculatorProvider,
                        DateConverter_Factory.create(),
                        stringResourceProvider);

        // Shared by TaskSynchronizer and SyncTaskDataInteractor, so it must be assigned before
        // both.
        this.draftsDataInteractorProvider =
                DraftsDataInteractor_Factory.create(
                        postExecutionThreadProvider,
                        executorProvider,
                        draftsStoreProvider,
                        taskListHeaderBuilderProvider,
                        eventBusProvider);

        // The task and comments synchronizers take the same seven providers in the same order.
        // TaskSynchronizer adds the drafts interactor as an eighth. Both receive
        // defaultLoginServiceProvider rather than the UserSessionModule-bound
        // loginServiceProvider.
        this.taskSynchronizerProvider =
                TaskSynchronizer_Factory.create(
                        postExecutionThreadProvider,
                        executorProvider,
                        apiWebServiceProvider,
                        syncItemStoreProvider,
                        eventBusProvider,
                        defaultLoginServiceProvider,
                        loggerProvider,
                        draftsDataInteractorProvider);

        this.commentsSynchronizerProvider =
                CommentsSynchronizer_Factory.create(
                        postExecutionThreadProvider,
                        executorProvider,
                        apiWebServiceProvider,
                        syncItemStoreProvider,
                        eventBusProvider,
                        defaultLoginServiceProvider,
                        loggerProvider);

        // Groups the three synchronizers so that SyncManager receives them as one dependency.
        this.synchronizerProvider =
                SynchronizerProvider_Factory.create(
                        formSynchronizerProvider,
                        taskSynchronizerProvider,
                        commentsSynchronizerProvider);

        // Reached only through defaultSyncListenerMembersInjector; neither fragment receives the
        // sync manager.
        this.syncManagerProvider =
                SyncManager_Factory.create(
                        executorProvider,
                        postExecutionThreadProvider,
                        syncDataProvider,
                        synchronizerProvider);

        // Injects the sync manager and the event bus into whatever is passed to
        // injectDefaultSyncListener.
        this.defaultSyncListenerMembersInjector =
                DefaultSyncListener_MembersInjector.create(syncManagerProvider, eventBusProvider);

        this.typefaceBuilderProvider =
                TypefaceBuilder_Factory.create(contextProvider);

        this.userFriendlyDateBuilderProvider =
                UserFriendlyDateBuilder_Factory.create(contextProvider);

        this.deviceDetailsManagerProvider =
                new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_deviceTypeManager(
                        builder.applicationComponent);

        // MembersInjectors.noOp() means no field injection follows construction of the list
        // adapter, so all of its dependencies come through the constructor. The detail actions
        // adapter, further down, does get field injection.
        this.outboxTaskListAdapterProvider =
                OutboxTaskListAdapter_Factory.create(
                        MembersInjectors.noOp(),
                        typefaceBuilderProvider,
                        userFriendlyDateBuilderProvider,
                        deviceDetailsManagerProvider);

        // Built from both threads and the sync-item store; only OutboxListPresenter uses it.
        this.outboxListInteractorProvider =
                OutboxListInteractor_Factory.create(
                        postExecutionThreadProvider, executorProvider, syncItemStoreProvider);

        // Takes the offline forms store in addition to the database and logger, so
        // offlineFormsStoreProvider must be assigned above it.
        this.snappyDbTaskDataStoreProvider =
                SnappyDBTaskDataStoreService_Factory.create(
                        snappyDbProvider,
                        loggerProvider,
                        offlineFormsStoreProvider);

        this.taskDataStoreProvider =
                DataStoreModule_ProvideTaskDataStoreFactory.create(
                        builder.dataStoreModule, snappyDbTaskDataStoreProvider);

        // Needs only the context. ProviderModule exposes it as ServiceProvider for
        // SyncTaskDataInteractor.
        this.syncServiceProvider =
                SyncServiceProvider_Factory.create(contextProvider);

        this.serviceProvider =
                ProviderModule_ProvideSyncServiceFactory.create(
                        builder.providerModule, syncServiceProvider);

        // Receives the executor but, unlike the list and drafts interactors, no post-execution
        // thread. Both presenters take this provider.
        this.syncTaskDataInteractorProvider =
                SyncTaskDataInteractor_Factory.create(
                        executorProvider,
                        syncItemStoreProvider,
                        taskDataStoreProvider,
                        serviceProvider,
                        eventBusProvider,
                        draftsDataInteractorProvider);

        this.outboxListPresenterProvider =
                OutboxListPresenter_Factory.create(
                        outboxListInteractorProvider,
                        deviceDetailsManagerProvider,
                        syncTaskDataInteractorProvider,
                        loggerProvider);

        // PresenterModule exposes the list presenter as OutboxListContract.Presenter, the type the
        // list fragment receives.
        this.outboxListContractPresenterProvider =
                PresenterModule_ProvideOutboxListPresenterFactory.create(
                        builder.presenterModule, outboxListPresenterProvider);

        this.networkAvailabilityProvider =
                new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_networkAvailabilityProvider(
                        builder.applicationComponent);

        // Fills eight fields of the list fragment: the typeface builder, date builder, task list
        // adapter, presenter, device details, strings, network availability and event bus.
        this.outboxListFragmentMembersInjector =
                OutboxListFragment_MembersInjector.create(
                        typefaceBuilderProvider,
                        userFriendlyDateBuilderProvider,
                        outboxTaskListAdapterProvider,
                        outboxListContractPresenterProvider,
                        deviceDetailsManagerProvider,
                        stringResourceProvider,
                        networkAvailabilityProvider,
                        eventBusProvider);

        // NavigationModule supplies this with no other dependency. It is injected into the
        // wireframe's fields, not passed to its constructor.
        this.fragmentBrowserManagerProvider =
                NavigationModule_ProvideFragmentBrowserManagerFactory.create(
                        builder.navigationModule);

        this.defaultOutboxWireframeMembersInjector =
                DefaultOutboxWireframe_MembersInjector.create(fragmentBrowserManagerProvider);

        this.activityProvider =
                OutboxModule_ProvideActivityFactory.create(builder.outboxModule);

        // The wireframe is constructed with the activity, then receives the fragment browser
        // manager through defaultOutboxWireframeMembersInjector, so that injector must be assigned
        // first.
        this.defaultOutboxWireframeProvider =
                DefaultOutboxWireframe_Factory.create(
                        defaultOutboxWireframeMembersInjector, activityProvider);

        // NavigationModule exposes the wireframe as OutboxDetailContract.Wireframe. Only the
        // detail presenter receives it; the list presenter gets no wireframe.
        this.outboxDetailWireframeProvider =
                NavigationModule_ProvideOutboxListWireframeFactory.create(
                        builder.navigationModule, defaultOutboxWireframeProvider);

        this.outboxDetailPresenterProvider =
                OutboxDetailPresenter_Factory.create(
                        deviceDetailsManagerProvider,
                        outboxDetailWireframeProvider,
                        syncTaskDataInteractorProvider,
                        loggerProvider);

        this.outboxDetailContractPresenterProvider =
                PresenterModule_ProvideOutboxDetailPresenterFactory.create(
                        builder.presenterModule, outboxDetailPresenterProvider);

        // The detail actions adapter receives the same four dependencies twice, once as
        // constructor arguments and again through this members injector. Each
        // DateConverter_Factory.create() call in this method is a separate factory.
        this.detailActionsAdapterMembersInjector =
                OutboxDetailActionsAdapter_MembersInjector.create(
                        typefaceBuilderProvider,
                        userFriendlyDateBuilderProvider,
                        DateConverter_Factory.create(),
                        stringResourceProvider);

        this.detailActionsAdapterProvider =
                OutboxDetailActionsAdapter_Factory.create(
                        detailActionsAdapterMembersInjector,
                        typefaceBuilderProvider,
                        userFriendlyDateBuilderProvider,
                        DateConverter_Factory.create(),
                        stringResourceProvider);

        // Fills ten fields of the detail fragment. It shares six with the list fragment: the
        // typeface builder, date builder, device details, strings, network availability and event
        // bus. It then adds its own presenter, a DateConverter, the actions adapter and the
        // sync-item store, and takes no task list adapter.
        this.outboxDetailFragmentMembersInjector =
                OutboxDetailFragment_MembersInjector.create(
                        typefaceBuilderProvider,
                        userFriendlyDateBuilderProvider,
                        DateConverter_Factory.create(),
                        outboxDetailContractPresenterProvider,
                        detailActionsAdapterProvider,
                        syncItemStoreProvider,
                        deviceDetailsManagerProvider,
                        stringResourceProvider,
                        networkAvailabilityProvider,
                        eventBusProvider);
    }

    /**
     * Fills the fragment's injected fields from the providers wired in initialize. The fragment
     * must pass through here before it reads any of them.
     */
    @Override
    public void injectOutboxDetailFragment(OutboxDetailFragment outboxDetailFragment) {
        outboxDetailFragmentMembersInjector.injectMembers(outboxDetailFragment);
    }

    /**
     * Fills the list fragment's eight injected fields. It must run before the fragment reads them.
     */
    @Override
    public void injectOutboxListFragment(OutboxListFragment outboxListFragment) {
        outboxListFragmentMembersInjector.injectMembers(outboxListFragment);
    }

    /**
     * Gives the listener its sync manager and event bus, built along the full synchronizer chain.
     */
    @Override
    public void injectDefaultSyncListener(DefaultSyncListener defaultSyncListener) {
        defaultSyncListenerMembersInjector.injectMembers(defaultSyncListener);
    }

    /**
     * Collects the parent component and modules for build(). Only applicationComponent and
     * outboxModule have setters, so build() always creates the other six modules with their
     * no-argument constructors.
     */
    public static final class Builder {
        private DataStoreModule dataStoreModule;

        private NetworkModule networkModule;

        private UserSessionModule userSessionModule;

        private ProviderModule providerModule;

        private PresenterModule presenterModule;

        private NavigationModule navigationModule;

        private OutboxModule outboxModule;

        /**
         * The source for every bridge provider at the bottom of the class. build() refuses to run
         * without it.
         */
        private ApplicationComponent applicationComponent;

        /**
         * The constructor is private so that builder() is the single entry point.
         */
        private Builder() {}

        /**
         * checkNotNull rejects null here, at the call, rather than in build(). Calling the setter
         * twice keeps the last value.
         */
        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        /**
         * Like the other setter, this fails on null immediately. It is the only way to supply the
         * activity provider's module.
         */
        public Builder outboxModule(OutboxModule outboxModule) {
            this.outboxModule = Preconditions.checkNotNull(outboxModule);
            return this;
        }

        /**
         * Fills the missing optional modules first, then checks the two required values. If
         * neither is set, the OutboxModule check runs first, so the message is OutboxModule's
         * canonical name followed by " must be set". Calling build() again on the same builder
         * reuses the modules created the first time.
         */
        public OutboxComponent build() {
            if (dataStoreModule == null) {
                dataStoreModule = new DataStoreModule();
            }
            if (networkModule == null) {
                networkModule = new NetworkModule();
            }
            if (userSessionModule == null) {
                userSessionModule = new UserSessionModule();
            }
            if (providerModule == null) {
                providerModule = new ProviderModule();
            }
            if (presenterModule == null) {
                presenterModule = new PresenterModule();
            }
            if (navigationModule == null) {
                navigationModule = new NavigationModule();
            }
            if (outboxModule == null) {
                throw new IllegalStateException(
                        OutboxModule.class.getCanonicalName() + " must be set");
            }
            if (applicationComponent == null) {
                throw new IllegalStateException(
                        ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerOutboxComponent(this);
        }
    }

    /**
     * This bridges one ApplicationComponent method into a Provider. It holds the component, not
     * the result, so every get() calls executor() again.
     */
    static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_threadExecutor implements Provider<Executor> {
        private final ApplicationComponent component;

        com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_threadExecutor(
                ApplicationComponent component) {
            this.component = component;
        }

        @Override
        public Executor get() {
            // A null from the parent fails here, on the first get() that needs it, not when the
            // component is built.
            return Preconditions.checkNotNull(component.executor(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Bridges postExecutionThread(). Six consumers receive it: the three synchronizers, the sync
     * manager, and the drafts and list interactors.
     */
    static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_postExecutionThread implements Provider<PostExecutionThread> {
        private final ApplicationComponent component;

        com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_postExecutionThread(
                ApplicationComponent component) {
            this.component = component;
        }

        @Override
        public PostExecutionThread get() {
            return Preconditions.checkNotNull(component.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * This bridges database(). Unlike the other bridges, it returns whatever the parent gives
     * back.
     */
    static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_snappyDB implements Provider<DB> {
        private final ApplicationComponent component;

        com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_snappyDB(
                ApplicationComponent component) {
            this.component = component;
        }

        @Nullable
        @Override
        public DB get() {
            // With no null check here, a null database is handed on to the four SnappyDB stores
            // built from snappyDbProvider.
            return component.database();
        }
    }

    /**
     * Bridges logger(). Most of the graph takes it, from the stores and parser up to the list and
     * detail presenters.
     */
    static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_developerLogging implements Provider<Logger> {
        private final ApplicationComponent component;

        com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_developerLogging(
                ApplicationComponent component) {
            this.component = component;
        }

        @Override
        public Logger get() {
            return Preconditions.checkNotNull(component.logger(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Bridges context() with the same null check as the other non-nullable bridges.
     */
    static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_context implements Provider<Context> {
        private final ApplicationComponent component;

        com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_context(
                ApplicationComponent component) {
            this.component = component;
        }

        @Override
        public Context get() {
            return Preconditions.checkNotNull(component.context(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Bridges keyValueStore(). Only DefaultLoginService and the XSRF cookie broker use it.
     */
    static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_keyValueStore implements Provider<KeyValueStore> {
        private final ApplicationComponent component;

        com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_keyValueStore(
                ApplicationComponent component) {
            this.component = component;
        }

        @Override
        public KeyValueStore get() {
            return Preconditions.checkNotNull(component.keyValueStore(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Bridges dataStoreManager(); DefaultLoginService is its only consumer.
     */
    static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_dataStoreManager implements Provider<DataStoreManager> {
        private final ApplicationComponent component;

        com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_dataStoreManager(
                ApplicationComponent component) {
            this.component = component;
        }

        @Override
        public DataStoreManager get() {
            return Preconditions.checkNotNull(component.dataStoreManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Bridges eventBusProvider(). Ten places receive it, including both fragments, the sync
     * listener, all three synchronizers and the Retrofit service.
     */
    static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_getEventBus implements Provider<EventBusProvider> {
        private final ApplicationComponent component;

        com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_getEventBus(
                ApplicationComponent component) {
            this.component = component;
        }

        @Override
        public EventBusProvider get() {
            return Preconditions.checkNotNull(component.eventBusProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The StateHandler is read from stateHandler() and only reaches
     * RetrofitK2ApiWebService.
     */
    static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_getErrorStateHandler implements Provider<StateHandler> {
        private final ApplicationComponent component;

        com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_getErrorStateHandler(
                ApplicationComponent component) {
            this.component = component;
        }

        @Override
        public StateHandler get() {
            return Preconditions.checkNotNull(component.stateHandler(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Bridges stringResourceAtm() for the date bracket calculator, the header builder, the detail
     * actions adapter and both fragments.
     */
    static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_stringResourceBank implements Provider<StringResourceAtm> {
        private final ApplicationComponent component;

        com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_stringResourceBank(
                ApplicationComponent component) {
            this.component = component;
        }

        @Override
        public StringResourceAtm get() {
            return Preconditions.checkNotNull(component.stringResourceAtm(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Bridges deviceDetailsManager() for the list adapter, both presenters and both fragments.
     */
    static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_deviceTypeManager implements Provider<DeviceDetailsManager> {
        private final ApplicationComponent component;

        com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_deviceTypeManager(
                ApplicationComponent component) {
            this.component = component;
        }

        @Override
        public DeviceDetailsManager get() {
            return Preconditions.checkNotNull(component.deviceDetailsManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * This is read from networkAvailability() on the parent. Both outbox fragments receive
     * it.
     */
    static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_networkAvailabilityProvider implements Provider<NetworkAvailability> {
        private final ApplicationComponent component;

        com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_networkAvailabilityProvider(
                ApplicationComponent component) {
            this.component = component;
        }

        @Override
        public NetworkAvailability get() {
            // Like every checked bridge, this calls the parent again on each get() and fails there
            // if the parent returns null.
            return Preconditions.checkNotNull(component.networkAvailability(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
