/*
 * Shows one task, identified by the serial number stored in the launching Intent, in an
 * InboxTaskDetailFragment with a floating action menu over it. onCreate sets the layout, injects
 * dependencies, binds views and sets up the toolbar. onStart and onStop attach and detach the
 * error-state handler. The first onResume inflates the floating view into its holder and adds the
 * fragment; detailFragment stays null until then. After that the activity relays between the two:
 * floating-view callbacks go to the fragment as setPresenterVisible or reloadTask, and the
 * fragment's FloatingButtonListener calls drive the floating view.
 */
package com.k2.mobile.presentation.tasklist.inbox.activities_fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.common.dto.TaskDTO;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.presentation.K2MobileApplication;
import com.k2.mobile.presentation.K2ResultActivity;
import com.k2.mobile.presentation.R;
import com.k2.mobile.presentation.dependencyinjection.ApplicationComponent;
import com.k2.mobile.presentation.dependencyinjection.DaggerTaskListComponent;
import com.k2.mobile.presentation.dependencyinjection.TaskListModule;
import com.k2.mobile.presentation.drafts.helpers.DraftsSnackBarListener;
import com.k2.mobile.presentation.guiHelpers.TransitionHelper;
import com.k2.mobile.presentation.services.ErrorStateViewHandler;
import com.k2.mobile.presentation.services.FragmentBrowserManager;
import com.k2.mobile.presentation.settings.PreferencesBank;

import javax.inject.Inject;

public class InboxTaskDetailActivity extends K2ResultActivity implements DraftsSnackBarListener,
        FloatingActionButtonView.FloatingButtonCallbackInterface,
        InboxTaskDetailFragment.FloatingButtonListener {

    /**
     * Intent key for the serial number, written by createIntent and read by
     * createFragmentArguments.
     */
    private static final String TASK_DETAIL_SERIAL_EXTRA = "TASK_DET_SERIAL";

    /**
     * Only the serial number travels in the Intent, not the TaskDTO itself. task must be non-null.
     */
    public static Intent createIntent(Context context, TaskDTO task) {
        Intent intent = new Intent(context, InboxTaskDetailActivity.class);
        intent.putExtra(TASK_DETAIL_SERIAL_EXTRA, task.getSerialNumber());
        return intent;
    }

    /**
     * The injected fields are filled by injectDependencies in onCreate and are null before it
     * runs.
     */
    @Inject
    PreferencesBank preferencesBank;
    @Inject
    Logger logger;
    @Inject
    ErrorStateViewHandler errorStateViewHandler;
    @Inject
    StringResourceAtm stringResources;

    /**
     * The bound views are available only after ButterKnife.bind in onCreate, which runs after
     * setContentView.
     */
    @BindView(R.id.task_detail_actionbar)
    Toolbar task_detail_toolbar;
    @BindView(R.id.task_detail_root)
    View task_detail_root;
    @BindView(R.id.fab_holder)
    LinearLayout fab_holder;

    /**
     * Null until the first onResume. onResume uses that null to detect its first run.
     */
    private InboxTaskDetailFragment detailFragment;
    private FloatingActionButtonView floatingButtonView;

    /**
     * Events logged before injection are dropped.
     */
    private void logEvent(String event) {
        if (logger != null) {
            logger.log("Task Detail", event);
        }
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

    private void setupFloatingButton() {
        LayoutInflater inflater = (LayoutInflater)
                getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent, the layout params from the XML root are not applied. The params are
        // given explicitly at addView. removeAllViews drops any view already in the holder.
        floatingButtonView = (FloatingActionButtonView)inflater.inflate(R.layout.fab_layout, null);

        if(floatingButtonView !=null) {
            // setCallback binds the floating view's children, so it must come before any other
            // call on that view.
            floatingButtonView.setCallback(this);
            if (fab_holder != null) {
                fab_holder.removeAllViews();
                // MATCH_PARENT here sits in the index argument. Its value of -1 makes addView
                // append, and since the holder was just emptied, the floating view becomes its
                // only child.
                fab_holder.addView(floatingButtonView, ViewGroup.LayoutParams.MATCH_PARENT, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // Raises the holder to the top of its parent's drawing order so the menu draws
                // over sibling views.
                fab_holder.bringToFront();
            }
        }
    }

    private void setupToolbar() {
        setSupportActionBar(task_detail_toolbar);
        // Hides the home icon and the title, so the toolbar shows only its own child layout.
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    private void showDetailFragment() {
        detailFragment = new InboxTaskDetailFragment();
        detailFragment.setArguments(createFragmentArguments());
        // This runs on the first onResume; the new fragment replaces any one already in the holder,
        // so the holder keeps a single fragment and detailFragment is always the one shown.
        new FragmentBrowserManager().replaceFragment(getSupportFragmentManager(), R.id.task_detail_fragment_holder, detailFragment);
    }

    private Bundle createFragmentArguments() {
        Bundle arguments = new Bundle();
        // Null if the Intent carries no serial number. putString stores that null as is.
        String serial = getIntent().getStringExtra(TASK_DETAIL_SERIAL_EXTRA);
        arguments.putString("inboxIntentExtra", serial);
        return arguments;
    }

    @Override
    public void setFloatingHidden(boolean isHidden) {
        // Forwards isHidden unchanged. Before the first onResume nothing happens.
        if(floatingButtonView !=null) floatingButtonView.setMenuOpen(isHidden);
    }

    @Override
    public void onMenuClosed() {

    }

    @Override
    public void onOpenInBrowserRequested() {
        // A browser request asks the fragment to reload its task. The floating view blocks repeat
        // requests until the menu closes.
        if(detailFragment!=null) {
            detailFragment.reloadTask();
        }
    }

    @Override
    public boolean isFloatingVisible() {
        // Returns false while the floating view does not exist.
        return floatingButtonView!=null ? floatingButtonView.isMenuOpen() : false;
    }

    @Override
    public void onSnackBarDismissed() {
        // Clears the handler's current snackbar before showing the draft message. The dismissal
        // callback below then lets the handler recompute the error state.
        if (errorStateViewHandler != null) {
            errorStateViewHandler.dismissSnackbar();
        }

        // 3000 is a custom duration in milliseconds.
        Snackbar snackbar = Snackbar.make(findViewById(R.id.snackBarCoordinator), stringResources.draftSubmittedDeletedText(), 3000);
        snackbar.setCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                super.onDismissed(snackbar, event);
                if (errorStateViewHandler != null) {
                    errorStateViewHandler.onErrorStateChanged();
                }
            }
        });
        // -1 equals MATCH_PARENT, so the bar spans the full width.
        snackbar.getView().getLayoutParams().width = -1;
        snackbar.show();
    }

    @Override
    public void onMenuToggled(boolean open) {
        // Passes the menu state read at click time to the fragment.
        if(detailFragment != null) detailFragment.setPresenterVisible(open);
    }

    @Override
    public void setFloatingVisible(boolean showOrHide) {
        if(floatingButtonView != null) {
            // showOrHide becomes showButton's animate flag, so the button is shown whatever the
            // value.
            floatingButtonView.showButton(showOrHide);
        }
    }

    @Override
    public void setFloatingEnabled(boolean enabled) {
        if(floatingButtonView !=null) {
            // enabled becomes hideButton's animate flag, so the button is hidden whatever the
            // value.
            floatingButtonView.hideButton(enabled);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the fragment this activity holds, after the default handling.
        if(detailFragment!=null) detailFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Relies on detailFragment having been created in onResume. While the fragment reports its
        // floating UI as visible, Back makes the fragment editable instead of leaving.
        if(detailFragment.isFloatingVisible()) {
            detailFragment.setEditable(true);
        } else {
            logEvent("Native Back Tapped");
            super.onBackPressed();
            // Applied after super.onBackPressed, so the finishing activity uses the back
            // transition.
            TransitionHelper.applyTransition(this, TransitionHelper.backTransition());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // If the fragment can show actions and the new orientation is landscape, the screen
        // closes.
        if (detailFragment.canShowActions()
                && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbox_task_detail);
        // Injection runs before onStart, which uses errorStateViewHandler.
        injectDependencies();
        ButterKnife.bind(this);

        setupToolbar();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Uses the sleeping menu variant once the task is loaded. Before the fragment exists, the
        // default menu is inflated.
        if (detailFragment!=null && detailFragment.isTaskLoaded()) {
            getMenuInflater().inflate(R.menu.menu_inbox_task_detail_sleeping, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_inbox_task_detail, menu);
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Creates the floating view and fragment only once; later resumes keep them.
        if (detailFragment == null) {
            setupFloatingButton();
            showDetailFragment();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Attached on every start and detached in onStop, so the handler holds these views only
        // while the activity is started.
        errorStateViewHandler.attach(findViewById(R.id.snackBarCoordinator), task_detail_root);
    }

    @Override
    protected void onStop() {
        super.onStop();
        errorStateViewHandler.detach();
    }

    @OnClick(R.id.task_detail_done_button_holder)
    public void toolbarDoneButtonClicked() {
        // Closes the screen with its own log event and the same back transition, without the
        // floating-visible check that Back makes.
        logEvent("Back Tapped");
        finish();
        TransitionHelper.applyTransition(this, TransitionHelper.backTransition());
    }
}
