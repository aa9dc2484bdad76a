/*
 * Hosts one OutboxDetailFragment for a task id carried in the launch intent. onCreate binds views,
 * injects the error-state handler, sets up the toolbar and then adds the fragment, with the
 * intent's id repacked as a fragment argument. The error-state handler is attached to the fragment
 * holder on resume and detached on pause. The done button and back press both close the screen
 * with the back transition.
 */
package com.k2.mobile.presentation.outbox.activities_fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.k2.mobile.presentation.K2MobileApplication;
import com.k2.mobile.presentation.R;
import com.k2.mobile.presentation.dependencyinjection.ApplicationComponent;
import com.k2.mobile.presentation.dependencyinjection.DaggerTaskListComponent;
import com.k2.mobile.presentation.dependencyinjection.TaskListModule;
import com.k2.mobile.presentation.guiHelpers.TransitionHelper;
import com.k2.mobile.presentation.services.ErrorStateViewHandler;
import com.k2.mobile.presentation.services.FragmentBrowserManager;

import javax.inject.Inject;

/**
 * Activity hosting the detail of an Outbox item.
 */
public class OutboxDetailActivity extends AppCompatActivity {

    /**
     * Filled by injectDependencies in onCreate; onResume and onPause use it, so injection has to
     * happen there first.
     */
    @Inject
    ErrorStateViewHandler errorStateViewHandler;

    /**
     * Filled by ButterKnife.bind in onCreate, which must run before setupToolbar reads it.
     */
    @BindView(R.id.outbox_task_detail_actionbar)
    Toolbar outbox_task_detail_toolbar;

    /**
     * The selected task detail fragment is referenced here.
     */
    private OutboxDetailFragment detailFragment;

    /**
     * The id is stored under 'taskID', the key buildArguments reads back, so the two must match.
     */
    public static Intent newIntent(Context context, String taskId) {
        Intent intent = new Intent(context, OutboxDetailActivity.class);
        intent.putExtra("taskID", taskId);
        return intent;
    }

    /**
     * Returns the reference to the application dependencies kept in {@link K2MobileApplication}.
     *
     * @return the application component
     */
    private ApplicationComponent getAppComponent() {
        return ((K2MobileApplication) getApplication()).getComponent();
    }

    /**
     * Injects the required dependencies through the task list component.
     */
    private void injectDependencies() {
        // Builds a new component on each call, with a TaskListModule tied to this activity, and
        // injects errorStateViewHandler.
        DaggerTaskListComponent.builder()
                .applicationComponent(getAppComponent())
                .taskListModule(new TaskListModule(this))
                .build()
                .inject(this);
    }

    private void setupToolbar() {
        // getSupportActionBar() is non-null below because this call has just installed the toolbar
        // as the action bar.
        setSupportActionBar(outbox_task_detail_toolbar);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    /**
     * ButterKnife wires this to the done button holder; it finishes the screen with the same back
     * transition as onBackPressed.
     */
    @OnClick(R.id.task_detail_done_button_holder)
    public void toolbarDoneButtonClicked() {
        finish();
        TransitionHelper.applyTransition(this, TransitionHelper.backTransition());
    }

    private Bundle buildArguments() {
        Intent intent = getIntent();
        Bundle arguments = new Bundle();
        // Moves the id from the 'taskID' extra to 'outboxIntentExtra'; a missing extra yields a
        // null id in the argument.
        arguments.putString("outboxIntentExtra", intent.getStringExtra("taskID"));
        return arguments;
    }

    /**
     * Sets detailFragment, which onConfigurationChanged reads, and adds the fragment through its
     * own FragmentBrowserManager rather than an injected one.
     */
    public void showDetailFragment() {
        Bundle arguments = buildArguments();
        detailFragment = new OutboxDetailFragment();
        detailFragment.setArguments(arguments);
        new FragmentBrowserManager().addFragment(getSupportFragmentManager(), R.id.outbox_task_detail_fragment_holder, detailFragment);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        TransitionHelper.applyTransition(this, TransitionHelper.backTransition());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Closes the screen on rotation to landscape when the fragment reports a tablet, which
        // mirrors the presenter's isTabletLandscape().
        if (detailFragment.isTabletLandscape() && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
            finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasklist_outbox_frag_holder_activity);
        // Views are bound before setupToolbar uses the toolbar, and injection comes before
        // onResume attaches the handler.
        ButterKnife.bind(this);
        injectDependencies();
        setupToolbar();
        showDetailFragment();
    }

    @Override
    protected void onPause() {
        // Detaching here pairs with attach in onResume, so the handler holds the root view only
        // while the screen is in the foreground.
        errorStateViewHandler.detach();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // The fragment holder is given to the handler as its root view on every resume.
        View rootContainer = findViewById(R.id.outbox_task_detail_fragment_holder);
        errorStateViewHandler.attach(rootContainer);
        super.onResume();
    }
}
