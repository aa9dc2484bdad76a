/*
 * Serves as the view for a RootAppContentContract presenter. Fragment and UI callbacks are
 * forwarded to contentPresenter, and the presenter calls back into the View methods here to show
 * or hide the list and detail panes, set margins, inflate menus and manage the floating button. In
 * onCreate, dependencies are injected and views bound before the presenter is attached, so the
 * injected fields and bound views are null before that point. selectedItem holds the last task or
 * sync item handed to the presenter. Panes are reached by looking up the fragment in their holder
 * and acting only when it has the expected type.
 */
package com.k2.mobile.presentation;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.k2.mobile.domain.RootAppContentContract;
import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.common.dto.SyncItem;
import com.k2.mobile.domain.common.dto.TaskDTO;
import com.k2.mobile.presentation.dependencyinjection.ApplicationComponent;
import com.k2.mobile.presentation.dependencyinjection.DaggerTaskListComponent;
import com.k2.mobile.presentation.dependencyinjection.TaskListModule;
import com.k2.mobile.presentation.drafts.helpers.DraftsSnackBarListener;
import com.k2.mobile.presentation.forms.ApplicationFormsListFragment;
import com.k2.mobile.presentation.outbox.activities_fragments.OutboxDetailFragment;
import com.k2.mobile.presentation.outbox.activities_fragments.OutboxListFragment;
import com.k2.mobile.presentation.services.ErrorStateViewHandler;
import com.k2.mobile.presentation.settings.PreferencesBank;
import com.k2.mobile.presentation.tasklist.inbox.activities_fragments.FloatingActionButtonView;
import com.k2.mobile.presentation.tasklist.inbox.activities_fragments.InboxTaskDetailFragment;
import com.k2.mobile.presentation.tasklist.inbox.activities_fragments.InboxTaskListFragment;
import com.microsoft.aad.adal.AuthenticationContext;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import javax.inject.Inject;

import net.hockeyapp.android.CrashManager;

/**
 * The main application activity holding the content fragments.
 */
public class RootAppContentActivity extends RootAppHolderActivity implements RootAppContentContract.View,
        DraftsSnackBarListener, OutboxDetailFragment.OutboxDetailListener,
        OutboxListFragment.OutboxListFragmentListener,
        FloatingActionButtonView.FloatingButtonCallbackInterface,
        InboxTaskDetailFragment.FloatingButtonListener,
        InboxTaskDetailFragment.RefreshListListener,
        InboxTaskListFragment.InboxListFragmentListener {
    /**
     * Optional binding: layouts without this holder leave it null, and then addFloatingButton
     * never adds a button.
     */
    @Nullable
    @BindView(R.id.fab_holder)
    LinearLayout fab_holder;
    /**
     * Also optional; the margin and relayout methods skip their work when it is absent.
     */
    @Nullable
    @BindView(R.id.main_frag_holder)
    LinearLayout main_frag_holder;
    /**
     * Required binding, so binding throws if the layout lacks this view; it anchors both the
     * snackbar and the error-state view.
     */
    @BindView(R.id.tasklist_list_frag_holder)
    LinearLayout tasklist_list_frag_holder;


    /**
     * A plain explicit intent with no extras.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, RootAppContentActivity.class);
        return intent;
    }

    private ApplicationComponent getApplicationComponent() {
        return ((K2MobileApplication) getApplication()).getComponent();
    }

    private void injectDependencies() {
        DaggerTaskListComponent.builder()
                .applicationComponent(getApplicationComponent())
                .taskListModule(new TaskListModule(this))
                .build()
                .inject(this);
    }

    /**
     * These stay null until injectDependencies runs at the start of onCreate.
     */
    @Inject RootAppContentContract.Presenter contentPresenter;
    @Inject PreferencesBank preferencesBank;
    @Inject ErrorStateViewHandler errorStateViewHandler;
    @Inject LoginService loginService;
    /**
     * Same id as tasklist_list_frag_holder; the fragment there may be an inbox, outbox or forms
     * list, so each lookup checks its type.
     */
    private final int tasklistFragmentHolderId = R.id.tasklist_list_frag_holder;
    /**
     * Typed Object so it can hold either a TaskDTO or a SyncItem; the empty callbacks reset it to
     * null.
     */
    private Object selectedItem;
    /**
     * Null until setFloatingVisible inflates one; setFloatingEnabled and removeFloatingButton null
     * it again, so the next setFloatingVisible inflates a fresh view.
     */
    private FloatingActionButtonView floatingButton;
    private AuthenticationContext authContext;



    /**
     * The null root drops the layout root's own params, so the explicit MATCH_PARENT params below
     * size the button to the holder; removeAllViews first leaves exactly one button in it.
     */
    private void addFloatingButton() {
        if (fab_holder != null) {
            LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
            floatingButton = (FloatingActionButtonView) inflater.inflate(R.layout.fab_layout, null);
            if (floatingButton != null) {
                floatingButton.setCallback(this);
                fab_holder.removeAllViews();
                fab_holder.addView(floatingButton, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }

    // converts dp to pixels
    private int getFilterIndex(int index) {
        // Example: index 48 at density 2.0 gives 96, and at density 1.33 gives 63.84, which the
        // int cast truncates to 63.
        float scale = getResources().getDisplayMetrics().density;
        int worm = (int) (scale * index);
        return worm;
    }


    /**
     * Clears only the inbox detail; the selection and the menu are left as they are.
     */
    @Override
    public void onEmptyCallbackN() {
        contentPresenter.clearInboxDetail();
    }

    @Override
    public void onEmptyCallbackO() {
        contentPresenter.clearSyncItem();
    }

    /**
     * Unlike onSearchEmpty, this also resets the detail pane. invalidateOptionsMenu then rebuilds
     * the menu through contentPresenter.onCreateOptionsMenu.
     */
    @Override
    public void onTasksEmpty() {
        selectedItem = null;
        contentPresenter.onTaskListRefreshed();
        contentPresenter.clearInboxDetail();
        invalidateOptionsMenu();
    }

    /**
     * Same steps as onTasksEmpty, except that the presenter hears onFilterChanged instead of
     * onTaskListRefreshed.
     */
    @Override
    public void onFilterEmpty() {
        selectedItem = null;
        contentPresenter.onFilterChanged();
        contentPresenter.clearInboxDetail();
        invalidateOptionsMenu();
    }

    @Override
    public void onSearchEmpty() {
        selectedItem = null;
        contentPresenter.clearTask();
        invalidateOptionsMenu();
    }

    /**
     * Goes to the inherited presenter, not to contentPresenter.
     */
    @Override
    public void onFilterRequested() {
        presenter.onFilterRequested();
    }

    @Override
    public void onOfflineState() {
        contentPresenter.refreshNavigation();
    }

    /**
     * Feedback and settings both only tell contentPresenter that navigation has started.
     */
    @Override
    public void openFeedback() {
        contentPresenter.onNavigationStarted();
    }

    @Override
    public void openSettings() {
        contentPresenter.onNavigationStarted();
    }

    /**
     * pos is not used; only the item is stored and forwarded.
     */
    @Override
    public void onSyncItemClicked(int pos, SyncItem item) {
        selectedItem = item;
        contentPresenter.onSyncItemSelected(selectedItem);
    }

    /**
     * Stores the item the same way a click does, but the presenter hears onSyncItemUpdated
     * instead.
     */
    @Override
    public void onSyncItemAction(SyncItem item) {
        selectedItem = item;
        contentPresenter.onSyncItemUpdated(selectedItem);
    }

    @Override
    public void onTaskOpened(TaskDTO task) {
        selectedItem = task;
        contentPresenter.onTaskSelected(selectedItem);
    }

    /**
     * node must be a Menu, or the cast throws ClassCastException; inflation appends items to
     * whatever the menu already holds.
     */
    @Override
    public void inflateDetailMenu(Object node) {
        Menu optionsMenu = (Menu) node;
        getMenuInflater().inflate(R.menu.menu_inbox_task_detail, optionsMenu);
    }

    @Override
    public void setFloatingHidden(boolean state) {
        // contentPresenter is told of the change only when a button exists.
        if (floatingButton != null) {
            floatingButton.setMenuOpen(state);
            contentPresenter.onFormOpened();
        }
    }

    @Override
    public void refreshInbox() {
        contentPresenter.onInboxShown();
    }

    @Override
    public void refreshOutbox() {
        contentPresenter.onOutboxShown();
    }

    /**
     * Drafts and forms share the same presenter call.
     */
    @Override
    public void openDrafts() {
        contentPresenter.onOtherSectionShown();
    }

    @Override
    public void openForms() {
        contentPresenter.onOtherSectionShown();
    }

    @Override
    public void onNextTask() {
        contentPresenter.onTaskActioned();
    }

    /**
     * Unlike onNextTask, also asks the inbox list to reload after the presenter has been told.
     */
    @Override
    public void onTaskRemoved() {
        contentPresenter.onTaskActioned();
        refreshTaskList();
    }

    @Override
    public void refreshList() {
        contentPresenter.onTaskListRefreshed();
    }

    /**
     * The outbox detail appearing is reported as the outbox being shown.
     */
    @Override
    public void onDetailShown() {
        contentPresenter.onOutboxShown();
    }

    @Override
    public void onDetailHidden() {
        contentPresenter.clearSyncItem();
    }

    /**
     * No-op unless the list holder holds an InboxTaskListFragment; instanceof is also false when
     * the holder has no fragment.
     */
    public void refreshTaskList() {
        Fragment frag = getSupportFragmentManager().findFragmentById(tasklistFragmentHolderId);
        if (frag instanceof InboxTaskListFragment) {
            InboxTaskListFragment taskListFrag = (InboxTaskListFragment) frag;
            taskListFrag.onRefreshRequested();
        }
    }


    @Override
    public void onMenuClosed() {
        contentPresenter.collapseDetails();
    }

    @Override
    public void onOpenInBrowserRequested() {
        // Does nothing when the detail pane is missing or holds no inbox detail fragment.
        Fragment frag = getSupportFragmentManager().findFragmentById(R.id.tasklist_detail_frag_holder);
        if (frag instanceof InboxTaskDetailFragment) {
            ((InboxTaskDetailFragment) frag).reloadTask();
        }
    }

    @Override
    public boolean isFloatingVisible() {
        // False when no button exists.
        return floatingButton != null && floatingButton.isMenuOpen();
    }

    @Override
    public void onSnackBarDismissed() {
        // The handler's own snackbar is dismissed before this one is shown.
        if (errorStateViewHandler != null) {
            errorStateViewHandler.dismissSnackbar();
        }
        // The duration 3000 is read as milliseconds, a custom length in place of the LENGTH_
        // constants.
        Snackbar mySnackbar = Snackbar.make(tasklist_list_frag_holder, stringResources.draftSubmittedDeletedText(), 3000);
        // For any dismiss event, the error-state handler is told to re-evaluate once this snackbar
        // goes.
        mySnackbar.setCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                super.onDismissed(snackbar, event);
                if (errorStateViewHandler != null) {
                    errorStateViewHandler.onErrorStateChanged();
                }
            }
        });
        View view = mySnackbar.getView();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Set on the params object before show, so the bar spans the full width of its parent.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mySnackbar.show();
    }


    @Override
    public void lockPortrait() {
        // Fixes the orientation for this activity until it is requested otherwise.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }


    @Override
    public void onTaskSelected(TaskDTO task) {
        // Same path as onTaskOpened.
        selectedItem = task;
        contentPresenter.onTaskSelected(selectedItem);
    }


    @Override
    public void inflateSleepingMenu(Object node) {
        Menu optionsMenu = (Menu) node;
        getMenuInflater().inflate(R.menu.menu_inbox_task_detail_sleeping, optionsMenu);
    }

    @Override
    public void clearMainMargins() {
        if (main_frag_holder != null) {
            // Zeroes all four margins; the change appears at the next layout pass, which
            // requestMainLayout can trigger.
            LinearLayout.MarginLayoutParams marginLayoutParams = (LinearLayout.MarginLayoutParams) main_frag_holder.getLayoutParams();
            if (marginLayoutParams != null) {
                marginLayoutParams.setMargins(0, 0, 0, 0);
            }
        }
    }

    @Override
    public void updateTask(TaskDTO task) {
        Fragment frag = getSupportFragmentManager().findFragmentById(tasklistFragmentHolderId);
        // Adds the task and marks it selected only while the inbox list is showing; with another
        // list, neither happens.
        if (frag instanceof InboxTaskListFragment) {
            InboxTaskListFragment taskListFrag = (InboxTaskListFragment) frag;
            taskListFrag.addTask(task);
            selectedItem = task;
        }
    }

    @Override
    public void onMenuToggled(boolean isOpened) {
        // The menu's open state is passed on as the loading flag.
        contentPresenter.setLoading(isOpened);
    }


    @Override
    public void applyMainMargins() {
        if (main_frag_holder != null) {
            LinearLayout.MarginLayoutParams marginLayoutParams = (LinearLayout.MarginLayoutParams) main_frag_holder.getLayoutParams();
            if (marginLayoutParams != null) {
                // 48dp on the left and right, for example 96px each at density 2.0, with top and
                // bottom zero; like clearMainMargins, it needs a layout pass to show.
                marginLayoutParams.setMargins(getFilterIndex(48), 0, getFilterIndex(48), 0);
            }
        }
    }

    @Override
    public void setFloatingVisible(boolean visible) {
        // Inflates on first use; if fab_holder is absent the button stays null and nothing is
        // shown.
        if (floatingButton == null) {
            addFloatingButton();
        }
        if (floatingButton != null) {
            floatingButton.showButton(visible);
        }
    }

    @Override
    public void setFloatingEnabled(boolean enabled) {
        if (floatingButton != null) {
            // The view stays in fab_holder after the reference is dropped; a later
            // setFloatingVisible inflates a new one, and addFloatingButton's removeAllViews
            // replaces the old view.
            floatingButton.hideButton(enabled);
            floatingButton = null;
        }
    }


    @Override
    public void showTaskListHolder() {
        // Looked up by id on each call rather than through the bound field.
        findViewById(R.id.tasklist_list_frag_holder).setVisibility(View.VISIBLE);
    }


    @Override
    public void requestMainLayout() {
        if (main_frag_holder != null) {
            main_frag_holder.requestLayout();
        }
    }


    @Override
    public void initCrashManager() {
        // The activity is passed through a WeakReference, so CrashManager does not keep it
        // strongly reachable.
        CrashManager.deleteStackTraces(new WeakReference<Context>(this));
    }

    @Override
    public void requestStoragePermissions() {
        // Read and write storage permissions are requested together in one call.
        super.requestPermissionsTracked(this, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        });
    }


    @Override
    public void scrollBreadcrumbToEnd() {
        // Detaches the error-state view from its holder.
        errorStateViewHandler.detach();
    }


    @Override
    public void showErrorStateView() {
        // Attaches to the list holder, the same view the snackbar is anchored to.
        errorStateViewHandler.attach(tasklist_list_frag_holder);
    }


    @Override
    public void createBreadcrumbSeparator() {
        errorStateViewHandler.onErrorStateChanged();
    }


    @Override
    public void hideTaskListHolder() {
        // INVISIBLE keeps the list's space in the layout, unlike hideDetailPane, which uses GONE.
        findViewById(R.id.tasklist_list_frag_holder).setVisibility(View.INVISIBLE);
    }


    @Override
    public void createBreadcrumbSeparatorParams() {
        // Same as showTaskListPage: scrolls the inbox list to its selected row, and only while
        // that list is showing.
        Fragment frag = getSupportFragmentManager().findFragmentById(tasklistFragmentHolderId);
        if (frag instanceof InboxTaskListFragment) {
            InboxTaskListFragment taskListFrag = (InboxTaskListFragment) frag;
            taskListFrag.scrollToSelectedPosition();
        }
    }


    @Override
    public void showTaskListPage() {
        Fragment frag = getSupportFragmentManager().findFragmentById(tasklistFragmentHolderId);
        if (frag instanceof InboxTaskListFragment) {
            InboxTaskListFragment taskListFrag = (InboxTaskListFragment) frag;
            taskListFrag.scrollToSelectedPosition();
        }
    }

    @Override
    public void removeFloatingButton() {
        if (fab_holder != null) {
            // The reference is cleared only when the holder had children; with an empty or absent
            // holder, floatingButton is left as it is.
            if (fab_holder.getChildCount() > 0) {
                fab_holder.removeAllViews();
                floatingButton = null;
            }
        }
    }

    @Override
    public void updateSearchState() {
        // A missing search view counts as iconified; the result goes to the inherited presenter.
        boolean isSearchIconified = (task_list_searchView == null) || task_list_searchView.isIconified();
        presenter.onSearchVisibilityChanged(isSearchIconified);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // While authContext is set, results go only to it and contentPresenter sees none.
        if (authContext != null) {
            authContext.onActivityResult(requestCode, resultCode, data);
        } else {
            TaskDTO taskDTO = null;
            String draftId = "";
            // taskObj takes priority. It holds a Gson-serialised TaskDTO, and draftId is read only
            // when taskObj is absent. With no data, contentPresenter receives a null task and an empty
            // draftId.
            if (data != null) {
                if (data.hasExtra("taskObj")) {
                    String json = data.getStringExtra("taskObj");
                    Gson gson = new Gson();
                    taskDTO = gson.fromJson(json, TaskDTO.class);
                } else if (data.hasExtra("draftId")) {
                    draftId = data.getStringExtra("draftId");
                }
            }
            contentPresenter.onActivityResult(requestCode, resultCode, taskDTO, draftId);
        }
    }


    @Override
    public void onBackPressed() {
        // super is not called, so the activity is not finished here; back handling rests entirely
        // with contentPresenter.
        contentPresenter.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Called only for configuration changes the activity handles itself; the presenter
        // rebuilds the layout after super.
        super.onConfigurationChanged(newConfig);
        contentPresenter.restoreLayout();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getApplicationComponent().logger().logInfo("Application", "Application Starting");
        // Injection comes before super.onCreate, so the fields are set before the base class's
        // onCreate runs.
        injectDependencies();
        super.onCreate(savedInstanceState);
        // Bound after super.onCreate; a required view missing from the current layout makes this
        // throw.
        ButterKnife.bind(this);
        // register presenter
        contentPresenter.attachView(this);
        // attachView comes first, so the presenter already has its view when onCreate runs.
        contentPresenter.onCreate();
        getApplicationComponent().logger().logInfo("Application", "Application Loaded");
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The presenter decides the menu contents and the return value; invalidateOptionsMenu
        // leads back here.
        return contentPresenter.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onPause() {
        super.onPause();
        contentPresenter.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Sync starts whatever grantResults hold, and before super handles the result.
        contentPresenter.startSync();
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hockey app checks
        Future<Boolean> futureResult = CrashManager.didCrashInLastSession();
        try {
            // Future.get() blocks the main thread until the result is ready. On an interruption or
            // execution failure, the trace is printed and contentPresenter.onResume is not called.
            contentPresenter.onResume(futureResult.get());
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // save instances for support library
        Fragment frag = getSupportFragmentManager().findFragmentById(tasklistFragmentHolderId);
        if (frag instanceof ApplicationFormsListFragment) {
            getSupportFragmentManager().putFragment(outState, "ApplicationFormsListFragment", frag);
        }
    }


    @Override
    public void onSearchQuery() {
        Fragment frag = getSupportFragmentManager().findFragmentById(tasklistFragmentHolderId);
        // Empties the inbox list for a new query; no-op for the other lists.
        if (frag instanceof InboxTaskListFragment) {
            InboxTaskListFragment taskListFrag = (InboxTaskListFragment) frag;
            taskListFrag.clearTasks();
        }
    }


    @Override
    public void refreshOutboxList() {
        Fragment frag = getSupportFragmentManager().findFragmentById(tasklistFragmentHolderId);
        // Resets the selection and reloads, only while the outbox list is showing.
        if (frag instanceof OutboxListFragment) {
            OutboxListFragment outboxListFrag = (OutboxListFragment) frag;
            outboxListFrag.resetSelectionAndReload();
        }
    }


    @Override
    public void resetOutboxList() {
        Fragment frag = getSupportFragmentManager().findFragmentById(tasklistFragmentHolderId);
        if (frag instanceof OutboxListFragment) {
            OutboxListFragment outboxListFrag = (OutboxListFragment) frag;
            // Selects the first row, index 0.
            outboxListFrag.selectItemAt(0);
        }
    }


    /**
     * Empties the detail pane of the two-pane layout. Does nothing when the layout has no detail
     * pane or it holds no fragment.
     */
    private void removeDetailFragment() {
        Fragment frag = getSupportFragmentManager().findFragmentById(R.id.tasklist_detail_frag_holder);
        if (frag != null) {
            // commit is asynchronous, and the support library throws if it runs after the state
            // has been saved.
            getSupportFragmentManager().beginTransaction().remove(frag).commit();
        }
    }

    private void setDetailPaneVisibility(int visibility) {
        // Layouts without the detail pane make findViewById return null, and then the call is
        // skipped.
        View detailPane = findViewById(R.id.tasklist_detail_frag_holder);
        if (detailPane != null) {
            detailPane.setVisibility(visibility);
        }
    }

    /**
     * This and the next three overrides all do the same removal.
     */
    @Override
    public void refreshTaskDetail() {
        removeDetailFragment();
    }

    @Override
    public void clearTaskDetail() {
        removeDetailFragment();
    }

    @Override
    public void resetDetailPane() {
        removeDetailFragment();
    }

    @Override
    public void showEmptyOutboxDetail() {
        removeDetailFragment();
    }

    @Override
    public void showInboxDetail() {
        // Only changes visibility; no fragment is added here.
        setDetailPaneVisibility(View.VISIBLE);
    }

    @Override
    public void showOutboxDetail() {
        setDetailPaneVisibility(View.VISIBLE);
    }

    @Override
    public void showDetailNavigation() {
        // Makes both the detail pane and the list holder visible.
        setDetailPaneVisibility(View.VISIBLE);
        showTaskListHolder();
    }

    @Override
    public void hideDetailPane() {
        setDetailPaneVisibility(View.GONE);
    }

    /**
     * Expanded details take the whole width, so the list beside them is hidden.
     */
    @Override
    public void setDetailsExpanded(boolean expanded) {
        if (expanded) {
            hideTaskListHolder();
        } else {
            showTaskListHolder();
        }
    }

    @Override
    public void initialiseToolbar() {
        setupToolbar();
    }

    @Override
    public void showPermissionDenied() {
        Toast.makeText(this, getString(R.string.file_download_permissions_error), Toast.LENGTH_LONG).show();
    }

    @Override
    public void clearOutboxSelection() {
        // No-op unless the outbox list is showing.
        Fragment frag = getSupportFragmentManager().findFragmentById(tasklistFragmentHolderId);
        if (frag instanceof OutboxListFragment) {
            OutboxListFragment outboxListFrag = (OutboxListFragment) frag;
            outboxListFrag.clearSelection();
        }
    }
}
