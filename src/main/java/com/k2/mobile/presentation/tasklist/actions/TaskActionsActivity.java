/*
 * Hosts one task action under a toolbar, with TaskActionsPresenter driving it through the
 * TaskActionsContract.View callbacks. createIntent packs the action name, the task as JSON, an
 * entry flag and cached search text; onCreate reads them, attaches the view, hands them to the
 * presenter and asks it for a status update after the first layout. isLoading and isReadOnly each
 * inflate one panel (user search or sleep) into the placeholder. hideLoading, showRefresh and
 * finishView attach callbacks that forward a chosen user or sleep command to the presenter. The
 * presenter is registered only between onResume and onPause.
 */
package com.k2.mobile.presentation.tasklist.actions;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.Gson;
import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.commands.CommandInterface;
import com.k2.mobile.domain.common.commands.RedirectCommand;
import com.k2.mobile.domain.common.dto.TaskDTO;
import com.k2.mobile.domain.common.dto.UserDTO;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.tasklist.actions.TaskActionsContract;
import com.k2.mobile.domain.tasklist.actions.TaskActionsViewRotationEvent;
import com.k2.mobile.domain.tasklist.actions.presenter.TaskActionsPresenter;
import com.k2.mobile.domain.tasklist.actions.share_redirect.UserSearchPresenter;
import com.k2.mobile.presentation.K2MobileApplication;
import com.k2.mobile.presentation.R;
import com.k2.mobile.presentation.auth.timeout.TimeOutAuthenticationActivity;
import com.k2.mobile.presentation.dependencyinjection.ApplicationComponent;
import com.k2.mobile.presentation.dependencyinjection.DaggerTaskListComponent;
import com.k2.mobile.presentation.dependencyinjection.TaskListComponent;
import com.k2.mobile.presentation.dependencyinjection.TaskListModule;
import com.k2.mobile.presentation.guiHelpers.TransitionHelper;
import com.k2.mobile.presentation.services.ToastMakerService;
import com.k2.mobile.presentation.services.TypefaceBuilder;
import com.k2.mobile.presentation.tasklist.actions.share_redirect.UserSearchActionView;
import com.k2.mobile.presentation.tasklist.actions.sleep.DefaultSleepActionView;
import com.k2.mobile.presentation.tasklist.actions.sleep.SleepDateResolver;
import com.k2.mobile.presentation.tasklist.inbox.services.UserFriendlyDateBuilder;

import javax.inject.Inject;

public class TaskActionsActivity extends AppCompatActivity implements TaskActionsContract.View {

    @Inject
    TaskActionsPresenter presenter;
    @Inject
    UserSearchPresenter userSearchPresenter;
    @Inject
    TypefaceBuilder typefaceBuilder;
    @Inject
    ToastMakerService toastMakerService;
    @Inject
    UserFriendlyDateBuilder dateBuilder;
    @Inject
    SleepDateResolver sleepDateResolver;
    @Inject
    Logger logger;
    @Inject
    EventBusProvider eventBusProvider;

    @BindView(R.id.task_action_toolbar)
    Toolbar task_action_toolbar;

    /**
     * Null in layouts that lack it; showEmptyState checks for that before attaching its
     * close-on-tap listener.
     */
    @Nullable
    @BindView(R.id.task_detail_action_faded_background)
    View task_detail_action_faded_background;

    /**
     * When present it becomes actionView; otherwise onCreate uses the faded background.
     */
    @Nullable
    @BindView(R.id.action_view_phone_holder)
    LinearLayout action_view_phone_holder;

    @BindView(R.id.task_action_toolbar_title)
    TextView task_action_toolbar_title;

    @BindView(R.id.selected_action_view_placeholder)
    RelativeLayout selected_action_view_placeholder;

    /**
     * Orange paints the toolbar for the sleep panel, green for the user search panel.
     */
    @BindColor(R.color.SG_Orange)
    int toolbar_sleep_background;

    @BindColor(R.color.SG_Green)
    int toolbar_share_redirect_background;

    /**
     * Read from the intent in onCreate and sent out again in the rotation event posted by
     * showDialog.
     */
    private String selectedAction;
    private UserSearchActionView userSearchActionView;
    private DefaultSleepActionView sleepActionView;
    private View actionView;

    /**
     * Captured from the search panel just before finish in showDialog; cachedSearchText is what
     * the intent brought in.
     */
    private String currentSearchText;
    private String cachedSearchText;

    public static Intent createIntent(Context context, String selectedAction, TaskDTO task, boolean isAccessedThroughTaskDetail, String cachedSearchText) {

        Intent intent = new Intent(context, TaskActionsActivity.class);
        intent.putExtra("SELECTED_ACTION", selectedAction);
        // The task is serialized with Gson and rebuilt in onCreate, so TaskDTO must round-trip
        // through JSON.
        intent.putExtra("TASK_OBJ", new Gson().toJson(task));
        intent.putExtra("ACCESSED_FROM_TASK_DETAIL", isAccessedThroughTaskDetail);
        intent.putExtra("CACHED_SEARCH_TEXT",cachedSearchText);

        return intent;

    }

    private ApplicationComponent getApplicationComponent() {
        return ((K2MobileApplication) getApplicationContext()).getComponent();
    }

    private void injectDependencies() {
        // TaskListModule receives this activity; injection must happen before onCreate touches
        // presenter.
        TaskListComponent component = DaggerTaskListComponent.builder()
                .applicationComponent(getApplicationComponent())
                .taskListModule(new TaskListModule(this))
                .build();
        component.inject(this);
    }

    private void setupToolbar() {
        setSupportActionBar(task_action_toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar, so this order
        // matters.
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    private void closeActivity() {
        finish();
        // Applied right after finish so this close uses the fade transition.
        TransitionHelper.applyTransition(this, TransitionHelper.fadeTransition());
    }

    @OnClick(R.id.toolbar_done_btn)
    public void toolbarDoneButtonClicked() {
        closeActivity();
    }


    @Override
    public void showDialog() {

        if (userSearchActionView != null) {
            currentSearchText = userSearchActionView.getCurrentSearchText();
        }

        finish();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (eventBusProvider != null) {
                    eventBusProvider.post(new TaskActionsViewRotationEvent(selectedAction, currentSearchText));
                }
            }
        }, 100);
    }

    @Override
    public void showLoading() {
        task_action_toolbar_title.setTypeface(typefaceBuilder.getRegularTypeface());
    }

    @Override
    public void showTask(int status, TaskDTO task) {
        if (userSearchActionView != null) {
            userSearchActionView.hideKeyboard();
        }
        Intent intent = new Intent();
        intent.putExtra("taskObj", new Gson().toJson(task));
        setResult(status, intent);
        closeActivity();
    }

    @Override
    public void showMessage(String user) {
        String message = String.format(getResources().getString(R.string.share_toast_duplicate_share), user);
        toastMakerService.showLongToast(message);
    }

    @Override
    public void showTitle(String title) {
        String message = String.format(getResources().getString(R.string.share_toast), title);
        toastMakerService.showLongToast(message);
    }

    @Override
    public boolean isLoading() {
        sleepActionView = null;
        task_action_toolbar.setBackgroundColor(toolbar_share_redirect_background);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        userSearchActionView = (UserSearchActionView) layoutInflater.inflate(R.layout.tasklist_user_search, null);
        if (userSearchActionView != null) {
            userSearchActionView.attachPresenter(userSearchPresenter, typefaceBuilder);
            userSearchActionView.setupViews();

            if (this.selected_action_view_placeholder != null) {
                this.selected_action_view_placeholder.removeAllViews();
                // The view was inflated with no parent, so full-size layout params are supplied
                // here.
                this.selected_action_view_placeholder.addView(userSearchActionView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return true;
            }
        }
        return false;
    }

    @Override
    public void hideLoading() {
        // Uses userSearchActionView, so isLoading must have run first; a chosen user with a
        // display name is shared through the presenter.
        userSearchActionView.setupCallback(new UserSearchActionView.UserSearchActionCallback() {
            @Override
            public void onUserSelected(UserDTO user) {
                if (user != null && user.getDisplayName() != null) {
                    presenter.shareWithUser(user);
                }
            }
        });
    }

    @Override
    public void showError(String message) {
        task_action_toolbar_title.setText(message);
    }

    @Override
    public void showRefresh() {
        // Same precondition as hideLoading; any non-null user is redirected with a RedirectCommand
        // stamped with the current time.
        userSearchActionView.setupCallback(new UserSearchActionView.UserSearchActionCallback() {
            @Override
            public void onUserSelected(UserDTO user) {
                if (user != null) {
                    presenter.redirectTask(new RedirectCommand(System.currentTimeMillis(), user));
                }
            }
        });
    }

    @Override
    public boolean isReadOnly() {
        userSearchActionView = null;
        task_action_toolbar.setBackgroundColor(toolbar_sleep_background);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        sleepActionView = (DefaultSleepActionView) layoutInflater.inflate(R.layout.tasklist_task_detail_sleep_dialog, null);
        if (sleepActionView != null) {
            sleepActionView.initialize(this, typefaceBuilder, dateBuilder, sleepDateResolver, logger);
            if (this.selected_action_view_placeholder != null) {
                this.selected_action_view_placeholder.removeAllViews();
                this.selected_action_view_placeholder.addView(sleepActionView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return true;
            }
        }
        return false;
    }

    @Override
    public void finishView() {
        // Needs isReadOnly to have run first; each chosen sleep command goes straight to
        // presenter.onCommand.
        sleepActionView.setSleepCallback(new DefaultSleepActionView.SleepActionCallback() {
            @Override
            public void onSleepSelected(CommandInterface commandInterface) {
                presenter.onCommand(commandInterface);
            }
        });
    }

    @Override
    public void showEmptyState() {
        if (task_detail_action_faded_background != null) {
            task_detail_action_faded_background.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeActivity();
                }
            });
        }
    }

    @Override
    public void showSuccess() {
        // Restores the search text carried in by the intent; requires the search panel to exist.
        userSearchActionView.setCachedSearchText(cachedSearchText);
    }


    @Override
    @TargetApi(21)
    public void clearCommands() {
        // Circular reveal centred at (getRight, getTop) whose radius is the larger side: a 600x400
        // view grows from 0 to 600 px over 400 ms; ViewAnimationUtils needs API 21.
        int cx = actionView.getRight();
        int cy = actionView.getTop();
        int radius = Math.max(actionView.getWidth(), actionView.getHeight());
        Animator animator = ViewAnimationUtils.createCircularReveal(actionView, cx, cy, 0, radius);
        animator.setDuration(400);
        actionView.setVisibility(View.VISIBLE);
        animator.start();
    }

    @Override
    public void dismissDialog() {
        // Fades actionView in over 400 ms, making it visible when the animation starts; the other
        // listener callbacks do nothing.
        YoYo.with(Techniques.FadeIn)
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        actionView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).duration(400).playOn(actionView);
    }

    @Override
    public void showRetry() {
        TimeOutAuthenticationActivity.start(this);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back closes through closeActivity with the fade instead of the
        // default finish.
        closeActivity();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A delivered configuration change means the activity was not recreated, so the views stay
        // and the presenter's onResume is called to react.
        presenter.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectDependencies();
        setContentView(R.layout.task_detail_actions_view);
        ButterKnife.bind(this);
        setupToolbar();

        Intent intent = getIntent();
        selectedAction = intent.getStringExtra("SELECTED_ACTION");
        cachedSearchText = intent.getStringExtra("CACHED_SEARCH_TEXT");
        // Defaults to true when the extra is missing.
        boolean isAccessedThroughTaskDetail = intent.getBooleanExtra("ACCESSED_FROM_TASK_DETAIL", true);
        // The view is attached first, then handleAction receives the intent values, then setTask
        // receives the task rebuilt from JSON.
        presenter.attachView(this);
        presenter.handleAction(selectedAction, isAccessedThroughTaskDetail, cachedSearchText);
        presenter.setTask(new Gson().fromJson(getIntent().getStringExtra("TASK_OBJ"), TaskDTO.class));

        if (action_view_phone_holder != null) {
            actionView = action_view_phone_holder;
        } else {
            actionView = task_detail_action_faded_background;
        }

        // actionView must be non-null here, so the layout needs one of the two nullable views;
        // this one-shot listener runs updateStatus after the first layout pass and then removes
        // itself so later layouts do not repeat it.
        actionView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                presenter.updateStatus();
                actionView.removeOnLayoutChangeListener(this);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clears both panel references before the base teardown.
        if (userSearchActionView != null) {
            userSearchActionView = null;
        }

        if (sleepActionView != null) {
            sleepActionView = null;
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistered while paused and registered again in onResume, so registration stays paired
        // across the lifecycle.
        presenter.unregister();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.register();
    }

}
