/*
 * Maps each concrete presenter class to the contract interface that views and other classes depend
 * on. Injection sites ask for a contract's Presenter type and receive the matching implementation.
 * Each method returns its parameter unchanged, and Dagger obtains that parameter from whatever
 * binding the graph has for the concrete class. Only the menu presenter method carries a scope
 * annotation; every other method runs again on each request.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.RootAppContentContract;
import com.k2.mobile.domain.RootAppContentPresenter;
import com.k2.mobile.domain.RootAppHolderContract;
import com.k2.mobile.domain.RootAppHolderPresenter;
import com.k2.mobile.domain.auth.LoginContract;
import com.k2.mobile.domain.auth.LoginPresenter;
import com.k2.mobile.domain.drafts.list.DraftsListContract;
import com.k2.mobile.domain.drafts.list.presenter.DraftsListPresenter;
import com.k2.mobile.domain.drafts.webview.DraftsWebViewContract;
import com.k2.mobile.domain.drafts.webview.presenter.DraftsWebViewPresenter;
import com.k2.mobile.domain.forms.ApplicationFormWebViewContract;
import com.k2.mobile.domain.forms.ApplicationFormsContract;
import com.k2.mobile.domain.forms.presenters.AppFormWebViewPresenter;
import com.k2.mobile.domain.forms.presenters.AppFormsPresenter;
import com.k2.mobile.domain.launcher.LaunchPresenter;
import com.k2.mobile.domain.launcher.LauncherContract;
import com.k2.mobile.domain.logging.LogContract;
import com.k2.mobile.domain.logging.presenter.LogViewPresenter;
import com.k2.mobile.domain.menu.MenuContract;
import com.k2.mobile.domain.menu.presenters.BaseMenuPresenter;
import com.k2.mobile.domain.outbox.detail.OutboxDetailContract;
import com.k2.mobile.domain.outbox.detail.presenter.OutboxDetailPresenter;
import com.k2.mobile.domain.outbox.list.OutboxListContract;
import com.k2.mobile.domain.outbox.list.presenter.OutboxListPresenter;
import com.k2.mobile.domain.settings.SettingsContract;
import com.k2.mobile.domain.settings.SettingsPresenter;
import com.k2.mobile.domain.settings.offline_features.OfflineFeaturesContract;
import com.k2.mobile.domain.settings.offline_features.OfflineFeaturesPresenter;
import com.k2.mobile.domain.settings.preview_features.PreviewFeaturesContract;
import com.k2.mobile.domain.settings.preview_features.PreviewFeaturesPresenter;
import com.k2.mobile.domain.tasklist.inbox.InboxDetailContract;
import com.k2.mobile.domain.tasklist.inbox.InboxListContract;
import com.k2.mobile.domain.tasklist.inbox.presenters.InboxTaskDetailPresenter;
import com.k2.mobile.domain.tasklist.inbox.presenters.InboxTaskListPresenter;
import com.k2.mobile.domain.webform.WebFormContract;
import com.k2.mobile.domain.webform.presenters.TaskFormPresenter;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class PresenterModule {

    /**
     * Two separate root presenters are bound, one for the content contract and one for the holder
     * contract, and each injection point gets one by the contract it names.
     */
    @Provides
    public RootAppContentContract.Presenter provideRootAppContentPresenter(
            RootAppContentPresenter presenter) {
        return presenter;
    }

    @Provides
    public RootAppHolderContract.Presenter provideRootAppHolderPresenter(
            RootAppHolderPresenter presenter) {
        return presenter;
    }

    /**
     * To swap the implementation behind a contract, change only the parameter type here; injection
     * sites keep asking for LoginContract.Presenter.
     */
    @Provides
    public LoginContract.Presenter provideLoginPresenter(LoginPresenter presenter) {
        return presenter;
    }

    @Provides
    public DraftsListContract.Presenter provideDraftsListPresenter(DraftsListPresenter presenter) {
        return presenter;
    }

    @Provides
    public DraftsWebViewContract.Presenter provideDraftsWebViewPresenter(DraftsWebViewPresenter presenter) {
        return presenter;
    }

    /**
     * The contracts are named ApplicationForm… while their presenters use the shorter AppForm…
     * names; the bindings pair them by type, not by name.
     */
    @Provides
    public ApplicationFormWebViewContract.Presenter provideAppFormWebViewPresenter(AppFormWebViewPresenter presenter) {
        return presenter;
    }

    @Provides
    public ApplicationFormsContract.Presenter provideAppFormsPresenter(AppFormsPresenter presenter) {
        return presenter;
    }

    /**
     * The launcher contract is served by LaunchPresenter. The parameter name differs in style from
     * the others but plays no part in binding, which goes by type.
     */
    @Provides
    public LauncherContract.Presenter provideLaunchPresenter(LaunchPresenter launchPresenter) {
        return launchPresenter;
    }

    @Provides
    public LogContract.Presenter provideLogViewPresenter(LogViewPresenter logViewPresenter) {
        return logViewPresenter;
    }

    @Singleton
    @Provides
    public MenuContract.Presenter<MenuContract.BaseMenuView> provideBaseMenuPresenter(BaseMenuPresenter baseMenuPresenter) {
        return baseMenuPresenter;
    }

    /**
     * The outbox detail and list presenters are available to OutboxComponent, which lists this
     * module and injects the outbox fragments.
     */
    @Provides
    public OutboxDetailContract.Presenter provideOutboxDetailPresenter(OutboxDetailPresenter outboxDetailPresenter) {
        return outboxDetailPresenter;
    }

    @Provides
    public OutboxListContract.Presenter provideOutboxListPresenter(OutboxListPresenter outboxListPresenter) {
        return outboxListPresenter;
    }

    @Provides
    public SettingsContract.Presenter provideSettingsPresenter(SettingsPresenter settingsPresenter) {
        return settingsPresenter;
    }

    @Provides
    public OfflineFeaturesContract.Presenter provideOfflineFeaturesPresenter(OfflineFeaturesPresenter offlineFeaturesPresenter) {
        return offlineFeaturesPresenter;
    }

    @Provides
    public PreviewFeaturesContract.Presenter providePreviewFeaturesPresenter(PreviewFeaturesPresenter previewFeaturesPresenter) {
        return previewFeaturesPresenter;
    }

    /**
     * The inbox detail contract is served by InboxTaskDetailPresenter, and the list binding below
     * follows the same pairing.
     */
    @Provides
    public InboxDetailContract.Presenter provideInboxTaskDetailPresenter(InboxTaskDetailPresenter inboxTaskDetailPresenter) {
        return inboxTaskDetailPresenter;
    }


    @Provides
    public InboxListContract.Presenter provideInboxTaskListPresenter(InboxTaskListPresenter inboxTaskListPresenter) {
        return inboxTaskListPresenter;
    }

    /**
     * Anything that injects WebFormContract.Presenter receives a TaskFormPresenter.
     */
    @Provides
    public WebFormContract.Presenter provideTaskFormPresenter(TaskFormPresenter taskFormPresenter) {
        return taskFormPresenter;
    }

}
