/*
 * Shows one inbox task's details and serves as the passive view for InboxTaskDetailPresenter,
 * which drives it through the InboxDetailContract.View callbacks. onCreateView binds views and
 * resources with ButterKnife, injects dependencies with Dagger, reads the task key from the
 * arguments, attaches itself to the presenter and asks it to load the task. After that, the
 * presenter's callbacks set texts, icons, fonts, visibility and animations. The host activity is
 * picked up in onAttach as optional listeners for list refresh, snackbar and floating button
 * updates. Between onResume and onPause the fragment is registered on the event bus, which routes
 * draft auto-save, rotation and form-caching events to the presenter. The task field is shared
 * state: showTask, onActivityResult and restoreTask set it, resetTask clears it, and many
 * callbacks dereference it without a check.
 */
package com.k2.mobile.presentation.tasklist.inbox.activities_fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.widget.PullRefreshLayout;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.Gson;
import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.commands.CommandInterface;
import com.k2.mobile.domain.common.dto.CommentsDTO;
import com.k2.mobile.domain.common.dto.TaskDTO;
import com.k2.mobile.domain.drafts.DraftAutoSavedEvent;
import com.k2.mobile.domain.tasklist.actions.TaskActionsViewRotationEvent;
import com.k2.mobile.domain.tasklist.inbox.InboxDetailContract;
import com.k2.mobile.domain.tasklist.inbox.presenters.InboxTaskDetailPresenter;
import com.k2.mobile.domain.webform.caching.FormCacheErrorEvent;
import com.k2.mobile.domain.webform.caching.FormCacheStartedEvent;
import com.k2.mobile.domain.webform.caching.FormCachingCompletionEvent;
import com.k2.mobile.presentation.K2MobileApplication;
import com.k2.mobile.presentation.R;
import com.k2.mobile.presentation.RootAppContentActivity;
import com.k2.mobile.presentation.dependencyinjection.ApplicationComponent;
import com.k2.mobile.presentation.dependencyinjection.DaggerTaskListComponent;
import com.k2.mobile.presentation.dependencyinjection.TaskListModule;
import com.k2.mobile.presentation.drafts.helpers.DraftsSnackBarListener;
import com.k2.mobile.presentation.guiHelpers.LockableScrollView;
import com.k2.mobile.presentation.guiHelpers.TransitionHelper;
import com.k2.mobile.presentation.services.AnimationHelperClass;
import com.k2.mobile.presentation.services.CustomRefreshDrawableBuilder;
import com.k2.mobile.presentation.services.TypefaceBuilder;
import com.k2.mobile.presentation.tasklist.actions.TaskActionWireframe;
import com.k2.mobile.presentation.tasklist.inbox.services.UserFriendlyDateBuilder;
import com.k2.mobile.presentation.webform.caching.OfflineCachingService;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InboxTaskDetailFragment extends Fragment implements InboxDetailContract.View {

    /**
     * Four int values given to the assignment spinner's color scheme in showApproveButton.
     */
    private final int[] refreshColors = {-5197824, -8748288, -11576576, -12956928};
    /**
     * onAttach sets this and the next two listeners only when the host activity implements the
     * matching interface; otherwise they stay null.
     */
    private RefreshListListener refreshListListener;
    private FloatingButtonListener floatingButtonListener;
    private DraftsSnackBarListener draftsSnackBarListener;
    /**
     * ButterKnife fills these color fields when bind runs in onCreateView, and its generated
     * binder needs them non-private.
     */
    @BindColor(R.color.SG_Green)
    int SG_Green;
    @BindColor(R.color.SG_Orange)
    int SG_Orange;
    @BindColor(R.color.SG_Teal)
    int SG_Teal;
    @BindColor(R.color.SG_Blue)
    int SG_Blue;
    @BindColor(R.color.SG_Error)
    int SG_Error;
    @BindColor(R.color.SG_Background_Light_Secondary)
    int SG_Background_Light_Secondary;
    @BindColor(R.color.SG_Text_On_Light_Secondary)
    int SG_Text_On_Light_Secondary;
    /**
     * Drawables that the contract callbacks swap into the status, priority, cache and folio-button
     * images.
     */
    @BindDrawable(R.drawable.ic_folio_dropdown)
    Drawable ic_folio_dropdown;
    @BindDrawable(R.drawable.ic_folio_dropdown_up)
    Drawable ic_folio_dropdown_up;
    @BindDrawable(R.drawable.ic_tasklist_allocated_green)
    Drawable ic_tasklist_allocated_green;
    @BindDrawable(R.drawable.ic_task_allocated_disabled)
    Drawable ic_task_allocated_disabled;
    @BindDrawable(R.drawable.ic_tasklist_importance_orange)
    Drawable ic_tasklist_importance_orange;
    @BindDrawable(R.drawable.ic_task_priority_disabled)
    Drawable ic_task_priority_disabled;
    @BindDrawable(R.drawable.ic_task_comment)
    Drawable ic_task_comment;
    @BindDrawable(R.drawable.ic_task_commentsend)
    Drawable ic_task_commentsend;
    @BindDrawable(R.drawable.ic_form_button)
    Drawable ic_form_button;
    @BindDrawable(R.drawable.ic_form_cachinga)
    Drawable ic_form_cachinga;
    @BindDrawable(R.drawable.ic_form_cached)
    Drawable ic_form_cached;
    @BindDrawable(R.drawable.ic_form_cacheerror)
    Drawable ic_form_cacheerror;
    /**
     * showProgress casts this drawable to AnimationDrawable, so the resource must be a frame
     * animation or that cast throws.
     */
    @BindDrawable(R.drawable.ic_form_loader_images)
    Drawable form_loader_images;
    /**
     * The bound views are null until ButterKnife.bind runs in onCreateView, so no contract
     * callback that touches a view may arrive before it.
     */
    @BindView(R.id.allocate_release_holder)
    LinearLayout allocate_release_holder;
    /**
     * Serves as a busy indicator for the assignment tab: showApproveButton styles it,
     * showDelegateButton shows and spins it, and hideRefreshSpinner stops and hides it.
     */
    @BindView(R.id.task_detail_assigned_drawer_spinner)
    PullRefreshLayout task_detail_assigned_drawer_spinner;
    @BindView(R.id.task_detail_allocate_release_header_text)
    TextView task_detail_allocate_release_header_text;
    @BindView(R.id.task_detail_allocate_release_text)
    TextView task_detail_allocate_release_text;
    @BindView(R.id.task_detail_allocate_release_switch)
    SwitchCompat task_detail_allocate_release_switch;
    @BindView(R.id.task_detail_folio_more_image_button)
    ImageButton task_detail_folio_more_button;
    @BindView(R.id.task_detail_folio_text)
    TextView folio_textview;
    /**
     * Holds the full folio with no line limit so updateFolio can read its line count and height,
     * while folio_textview shows a single line.
     */
    @BindView(R.id.task_detail_folio_text_measure)
    TextView folio_textview_measure;
    @BindView(R.id.task_detail_event_name_text)
    TextView event_name_textview;
    @BindView(R.id.task_detail_process_name_text)
    TextView process_name_textview;
    @BindView(R.id.task_detail_start_date_text)
    TextView start_date_textview;
    @BindView(R.id.inbox_task_detail_cache_image)
    ImageView inbox_task_detail_cache_image;
    @BindView(R.id.inbox_task_detail_priority_image)
    ImageView priority_icon;
    @BindView(R.id.inbox_task_detail_status_image)
    ImageView inbox_task_detail_status_image;
    /**
     * Scrolling is switched on each time a tab's content is shown, in hideAttachments,
     * showComments and showNavigation.
     */
    @BindView(R.id.inbox_task_content_lsv)
    LockableScrollView inbox_task_content_lsv;
    @BindView(R.id.task_detail_instruction_imageBtn)
    ImageView instruction_tab_image;
    @BindView(R.id.task_detail_instruction_selected_line)
    View instruction_tab_selected_line;
    @BindView(R.id.task_detail_assigned_imageBtn)
    ImageView assigned_card_tab_image;
    @BindView(R.id.task_detail_assigned_selected_line)
    View assigned_card_tab_selected_line;
    @BindView(R.id.task_detail_time_card_imageBtn)
    ImageView time_card_tab_image;
    @BindView(R.id.task_detail_time_drawer_selected_line)
    View time_card_tab_selected_line;
    @BindView(R.id.task_detail_assigned_holder)
    LinearLayout assigned_tab_holder;
    @BindView(R.id.task_detail_assigned_header_text)
    TextView assigned_tab_assigned_header_textview;
    @BindView(R.id.task_detail_assigned_list_text)
    TextView assigned_tab_assigned_list_textview;
    @BindView(R.id.task_detail_redirect_header_text)
    TextView assigned_tab_redirect_header_textview;
    @BindView(R.id.task_detail_redirect_list_text)
    TextView assigned_tab_redirect_list_textview;
    @BindView(R.id.task_detail_refresh_failed_textView)
    TextView assigned_tab_refresh_failed_text;
    @BindView(R.id.task_detail_assigned_tab_refresh)
    ImageView assigned_tab_refresh_info_imageView;
    @BindView(R.id.task_detail_tab_information_holder)
    RelativeLayout tab_info_textview_holder;
    @BindView(R.id.task_detail_tab_primary_info_textview)
    TextView primary_tab_info_textview;
    @BindView(R.id.task_detail_tab_secondary_info_textview)
    TextView secondary_tab_info_textview;
    @BindView(R.id.task_detail_comments_text)
    TextView comments_textview;
    @BindView(R.id.task_detail_comment_holder)
    LinearLayout comment_holder;
    @BindView(R.id.task_detail_comment_edit)
    EditText comment_edit;
    /**
     * Each label string below gets ": " appended before it is placed in front of a date or a name.
     */
    @BindString(R.string.task_detail_comments)
    String task_detail_comments;
    @BindString(R.string.task_detail_allocated)
    String task_detail_allocated;
    @BindString(R.string.task_detail_allocated_description)
    String task_detail_allocated_description;
    @BindString(R.string.task_detail_available)
    String task_detail_available;
    @BindString(R.string.task_detail_available_description)
    String task_detail_available_description;
    @BindString(R.string.view_task_details_start_date_due)
    String view_task_details_start_date_due;
    @BindString(R.string.view_task_details_start_date_started)
    String view_task_details_start_date_started;
    @BindString(R.string.view_task_details_shared_by)
    String view_task_details_shared_by;
    @BindString(R.string.view_task_details_assigned_to)
    String view_task_details_assigned_to;
    @BindString(R.string.view_task_details_redirected_by)
    String view_task_details_redirected_by;
    /**
     * injectDependencies fills the injected fields. Until then they are null, which is why
     * restoreTask and the auto-save handler check presenter first.
     */
    @Inject
    InboxTaskDetailPresenter presenter;
    @Inject
    UserFriendlyDateBuilder dateBuilder;
    @Inject
    TaskActionWireframe taskActionWireframe;
    @Inject
    EventBusProvider eventBusProvider;
    @Inject
    TypefaceBuilder typefaceBuilder;
    /**
     * Set by showTask, onActivityResult and restoreTask, and cleared by resetTask. Callbacks such
     * as hideRejectButton, showNotes and the due-date methods dereference it directly, so the
     * presenter must deliver a task before calling them.
     */
    private TaskDTO task;
    /**
     * Key taken from the "inboxIntentExtra" argument and passed to presenter.loadTask; it stays
     * null when the fragment has no arguments.
     */
    private String inboxExtra;
    /**
     * Full height of the folio as measured after layout in updateFolio; it is the height the
     * expand animation grows toward.
     */
    private int folioMeasuredHeight;
    /**
     * Flipped only inside the animation completion callbacks, so a second tap during an animation
     * still sees the old value.
     */
    private boolean folioExpanded;

    @Override
    public void showHeader() {
        // Shows a long toast with the offline-error string.
        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.view_task_details_offline_error), Toast.LENGTH_LONG).show();
    }

    /**
     * Build Dependency Injection
     */
    private void injectDependencies() {
        // Builds the task-list component from the application's component plus an activity-bound
        // module, then injects this fragment's @Inject fields. It needs getActivity() non-null,
        // which holds once onCreateView runs.
        DaggerTaskListComponent.builder()
                .applicationComponent(getApplicationComponent())
                .taskListModule(new TaskListModule(getActivity()))
                .build()
                .inject(this);
    }

    /**
     * Read intent extras
     */
    private void readIntentExtras() {
        // getArguments() is null when the fragment was created without a bundle; inboxExtra then
        // stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            inboxExtra = bundle.getString("inboxIntentExtra");
        }
    }

    private void updateStartDate() {
        // Checks both the task and its start date, so a missing date leaves the previous text in
        // place.
        if (task != null) {

            if (task.getStartDate() != null) {
                start_date_textview.setText(dateBuilder.formatRelative(dateBuilder.parseTimestamp(task.getStartDate())));
            }
        }
    }


    /**
     * Requires a non-null task and a non-null folio, because trim is called on it. A blank or
     * whitespace-only folio shows the placeholder string and leaves the more button's visibility
     * unchanged.
     */
    private void updateFolio() {
        if (task.getProcessFolio().trim().isEmpty()) {
            folio_textview.setText(getActivity().getResources().getString(R.string.empty_folio_text));
        } else {
            final String folio = task.getProcessFolio().trim();

            folio_textview.setText(folio);
            folio_textview.setMaxLines(1);


            // The hidden measuring view tells whether the folio needs more than one line
            folio_textview_measure.setText(folio);
            // post defers the read until the measuring view has been laid out; reading right away
            // would give a stale height and line count. For example, a folio that wraps to 3 lines
            // gives a line count of 3, so the more button is shown and the 3-line height is stored
            // for the expand animation.
            folio_textview_measure.post(new Runnable() {
                @Override
                public void run() {
                    folioMeasuredHeight = folio_textview_measure.getMeasuredHeight();
                    if (folio_textview_measure.getLineCount() <= 1) {
                        task_detail_folio_more_button.setVisibility(View.GONE);
                    } else {
                        task_detail_folio_more_button.setVisibility(View.VISIBLE);
                    }
                    folio_textview_measure.destroyDrawingCache();
                }
            });
        }
    }

    /**
     * Get the application component, which is the object graph of dependencies.
     *
     * @return the application component
     */
    private ApplicationComponent getApplicationComponent() {
        // Casts the application to K2MobileApplication, so any other application class would throw
        // here.
        return ((K2MobileApplication) getActivity().getApplication()).getComponent();
    }

    @Override
    public void hideHeader() {
        // Shows a long toast with the task-removed error string.
        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.error_task_removed), Toast.LENGTH_LONG).show();

    }

    @Override
    public void showEmptyState() {
        // Shows the refresh-failed text and its icon in the assignment tab; showRejectButton and
        // hideNavigation hide them again.
        assigned_tab_refresh_failed_text.setVisibility(View.VISIBLE);
        assigned_tab_refresh_info_imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        // The presenter is notified before the bus registration, so it handles onViewShown before
        // any bus event can reach this fragment.
        super.onResume();
        presenter.onViewShown();
        eventBusProvider.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The folio state is reported to the presenter before leaving, and unregistering means bus
        // events posted while paused do not reach this fragment. Any action dialog the wireframe
        // opened is closed.
        presenter.onFolioCollapsed();
        eventBusProvider.unregister(this);
        taskActionWireframe.dismissDialog();
    }

    @Override
    public void hideEmptyState() {
        // The cache icon has several states set by the presenter: caching here, an animated loader
        // in showProgress, cached in hideProgress and error in showRefreshing. hideRefreshing and
        // hideReassignButton change only its visibility.
        inbox_task_detail_cache_image.setImageDrawable(ic_form_cachinga);

    }

    @Override
    public void showProgress() {
        inbox_task_detail_cache_image.setImageDrawable(form_loader_images);
        // The drawable that was just set is read back and started, because a frame animation does
        // not run until start is called.
        AnimationDrawable frameAnimation = (AnimationDrawable) inbox_task_detail_cache_image.getDrawable();
        frameAnimation.start();
    }

    @Override
    public void hideProgress() {
        inbox_task_detail_cache_image.setImageDrawable(ic_form_cached);

    }

    @Override
    public void showRefreshing() {
        inbox_task_detail_cache_image.setImageDrawable(ic_form_cacheerror);

    }

    @Override
    public void hideRefreshing() {
        inbox_task_detail_cache_image.setVisibility(View.VISIBLE);
    }

    @Override
    public void showApproveButton() {
        // Changes only the spinner's colors and refresh drawable; its visibility is left to
        // showDelegateButton and hideRefreshSpinner.
        task_detail_assigned_drawer_spinner.setColorSchemeColors(refreshColors);
        task_detail_assigned_drawer_spinner.setRefreshDrawable(new CustomRefreshDrawableBuilder(getActivity(), task_detail_assigned_drawer_spinner));
    }

    @Override
    public void hideApproveButton() {
        //Set normal font
        Typeface normalTypeFace = typefaceBuilder.getRegularTypeface();
        event_name_textview.setTypeface(normalTypeFace);
        folio_textview.setTypeface(normalTypeFace);
        process_name_textview.setTypeface(normalTypeFace);
        start_date_textview.setTypeface(normalTypeFace);
        primary_tab_info_textview.setTypeface(normalTypeFace);
        secondary_tab_info_textview.setTypeface(normalTypeFace);
        assigned_tab_assigned_header_textview.setTypeface(normalTypeFace);
        assigned_tab_assigned_list_textview.setTypeface(normalTypeFace);
        assigned_tab_redirect_header_textview.setTypeface(normalTypeFace);
        assigned_tab_redirect_list_textview.setTypeface(normalTypeFace);
        task_detail_allocate_release_header_text.setTypeface(normalTypeFace);
        task_detail_allocate_release_text.setTypeface(normalTypeFace);
        assigned_tab_refresh_failed_text.setTypeface(normalTypeFace);
    }

    @Override
    public void showRejectButton() {
        // Hides the refresh-failed text and icon that showEmptyState shows.
        assigned_tab_refresh_failed_text.setVisibility(View.GONE);
        assigned_tab_refresh_info_imageView.setVisibility(View.GONE);
    }

    @Override
    public void hideRejectButton() {
        // Needs a non-null task and folio. The trimmed folio set here is set again, or replaced by
        // the placeholder, by updateFolio on the next line.
        event_name_textview.setText(task.getActivityName());
        // strip leading and trailing spaces from folio
        folio_textview.setText(task.getProcessFolio().trim());
        updateFolio();
        process_name_textview.setText(task.getProcessName());
        updateStartDate();
    }

    @Override
    public void enableActions() {
        //Disable the Switch
        task_detail_allocate_release_switch.setEnabled(false);
        // With the listener removed, taps on the holder do nothing until showDetails installs a
        // new one.
        allocate_release_holder.setOnClickListener(null);
    }

    @Override
    public void disableActions() {
        // Starts the root content screen, finishes the host and applies the back transition.
        // getActivity() is still valid after finish(), because finishing does not detach the
        // fragment right away.
        Intent intent = new Intent(getActivity(), RootAppContentActivity.class);
        startActivity(intent);
        getActivity().finish();
        TransitionHelper.applyTransition(getActivity(), TransitionHelper.backTransition());
    }

    @Override
    public void showDetails() {
        //Enable the Switch
        task_detail_allocate_release_switch.setEnabled(true);

        // Taps on the holder do not flip the switch. They pass its current checked state, which
        // hideDelegateButton sets true and showReassignButton sets false, so an allocated task
        // sends true to toggleAllocation.
        allocate_release_holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.toggleAllocation(task_detail_allocate_release_switch.isChecked());

            }
        });
    }

    @Override
    public void hideDetails() {
        // Changes only the local task's status to "open"; no view is refreshed here.
        // showAttachments does the same with "available".
        task.setStatus("open");
    }

    @Override
    public void showAttachments() {
        task.setStatus("available");
    }

    /**
     * Shows the instruction tab's content: its underline, the primary info text and the info
     * holder. dismissConfirmation hides the same views.
     */
    @Override
    public void hideAttachments() {
        //We want to scroll inbox_task_content_lsv
        inbox_task_content_lsv.setScrollingEnabled(true);

        //Visible
        instruction_tab_selected_line.setVisibility(View.VISIBLE);
        primary_tab_info_textview.setVisibility(View.VISIBLE);
        tab_info_textview_holder.setVisibility(View.VISIBLE);
    }

    @Override
    public void showComments() {
        // Shows the assignment tab's content; showHistory hides it again.
        assigned_card_tab_selected_line.setVisibility(View.VISIBLE);
        assigned_tab_holder.setVisibility(View.VISIBLE);
        //We want to scroll inbox_task_content_lsv
        inbox_task_content_lsv.setScrollingEnabled(true);
    }

    @Override
    public void hideComments() {
        // Asks the host to refresh its task list, if the host implements RefreshListListener.
        if (refreshListListener != null) {
            refreshListListener.refreshList();
        }

    }

    @Override
    public void showHistory() {
        assigned_card_tab_selected_line.setVisibility(View.INVISIBLE);
        assigned_tab_holder.setVisibility(View.GONE);
    }

    @Override
    public void hideHistory() {

        // Tells the host the drafts snackbar was dismissed, if the host implements that listener.
        if (draftsSnackBarListener != null) {
            draftsSnackBarListener.onSnackBarDismissed();
        }

    }

    @Override
    public void showNotes() {
        // Shows the "started" label and the task's full start date. Unlike updateStartDate, this
        // does not check the task or the date for null.
        primary_tab_info_textview.setTextColor(SG_Text_On_Light_Secondary);
        primary_tab_info_textview.setText(view_task_details_start_date_started + ": ");
        secondary_tab_info_textview.setTextColor(SG_Text_On_Light_Secondary);
        secondary_tab_info_textview.setText(dateBuilder.formatDateTime(dateBuilder.parseTimestamp(task.getStartDate())));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Order matters here: views are bound first so presenter callbacks have targets, injection
        // comes before the presenter is used, and the arguments are read before loadTask receives
        // the key.
        View view = inflater.inflate(R.layout.fragment_inbox_task_detail,
                container, false);
        //Bind the view to butterknife
        ButterKnife.bind(this, view);

        injectDependencies();

        //Read intent extras
        readIntentExtras();

        presenter.attachView(this);
        presenter.loadTask(inboxExtra);

        // The block runs only if a task is already set at this point, for example when loadTask
        // delivered it through showTask before returning. Otherwise the wireframe, options menu
        // and form-link state are not set up here.
        if (task != null) {
            // The wireframe needs the activity and the task before showSaveButton opens its custom
            // actions.
            taskActionWireframe.setActivity(getActivity());
            taskActionWireframe.setTask(task);

            setHasOptionsMenu(true);
            presenter.onViewShown();
            // Passes the caching service's static state, so a caching run that is already in
            // progress is reflected when the view opens.
            presenter.onFormLinkRequested(OfflineCachingService.isRunning, OfflineCachingService.currentUrl);
            presenter.showInstruction();

        }
        return view;
    }

    @Override
    public void clearView() {
        // Locks the host activity to portrait.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result that carries "taskObj" JSON is decoded with Gson into a new TaskDTO that
        // replaces the current one. presenter.onResult runs whether or not the extra is present.
        if (data != null && data.hasExtra("taskObj")) {
            this.task = new Gson().fromJson(data.getStringExtra("taskObj"), TaskDTO.class);
            presenter.setTask(this.task);
        }

        presenter.onResult(requestCode, resultCode);
    }

    /**
     * Simulates onActivityResult with a task passed directly instead of through an intent.
     */
    public void restoreTask(int requestCode, int resultCode, Object obj) {

        // Does nothing before injection. A non-null obj must be a TaskDTO or the cast throws, and
        // a null obj keeps the current task but still reports the result.
        if (presenter != null) {
            if (obj != null) {
                this.task = (TaskDTO) obj;
                presenter.setTask(this.task);
            }
            presenter.onResult(requestCode, resultCode);
        }
    }


    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        if (context instanceof RefreshListListener) {
            refreshListListener = (RefreshListListener) context;
        }
        if (context instanceof FloatingButtonListener) {
            floatingButtonListener = (FloatingButtonListener) context;
        }
        if (context instanceof DraftsSnackBarListener) {
            draftsSnackBarListener = (DraftsSnackBarListener) context;
        }
    }

    @Override
    public void showTask(TaskDTO task) {
        // Stores the task before rendering, since showTaskComments and later callbacks read the
        // field.
        this.task = task;
        showTaskComments();
    }

    /** Lists the task's comments, each after its author, and offers the field to add one when the task allows it. */
    private void showTaskComments() {
        // The header string comes first, then each comment on its own line, with "author: " only
        // when an author is present. For example, comments by "reviewer" saying "Hi" and by no
        // author saying "Ok" produce "Comments\nreviewer: Hi\nOk", assuming the header string is
        // "Comments".
        StringBuilder text = new StringBuilder(task_detail_comments);
        if (task.getComments() != null) {
            for (CommentsDTO comment : task.getComments()) {
                text.append('\n');
                if (!TextUtils.isEmpty(comment.getCreatedBy())) {
                    text.append(comment.getCreatedBy()).append(": ");
                }
                text.append(comment.getMessage());
            }
        }
        comments_textview.setText(text);
        // The add-comment field is shown only when the task allows comments, and is hidden
        // otherwise.
        comment_holder.setVisibility(task.isCanComment() ? View.VISIBLE : View.GONE);
    }


    @Override
    public void showTitle(String title) {
        // Puts the given title in the primary info text in blue.
        primary_tab_info_textview.setText(title);
        primary_tab_info_textview.setTextColor(SG_Blue);
    }

    @Override
    public void setFavorite(boolean value) {
        // Shows or hides the host's floating button, if the host implements
        // FloatingButtonListener.
        if (floatingButtonListener != null) {
            floatingButtonListener.setFloatingVisible(value);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // Each known menu id is forwarded to the matching presenter action. Ids not listed fall
        // through and are still reported as handled.
        switch (item.getItemId()) {


            case R.id.action_task_action:
                presenter.onActionTapped();
                break;
            case R.id.action_redirect:
                presenter.onRedirectTapped();
                break;
            case R.id.action_share:
                presenter.onShareTapped();
                break;
            case R.id.action_sleep:
                presenter.onSleepTapped();
                break;
            case R.id.action_wake_task:
                presenter.onAwakeTapped();
                break;

        }
        // Returning true consumes every item, including ids not in the switch.
        return true;
    }

    @Override
    public void showFollowButton() {
        // Shows the due label with the due date in orange; hideFollowButton shows the same text in
        // green. Both need a non-null task.
        primary_tab_info_textview.setTextColor(SG_Text_On_Light_Secondary);
        primary_tab_info_textview.setText(view_task_details_start_date_due + ": ");
        secondary_tab_info_textview.setTextColor(SG_Orange);
        secondary_tab_info_textview.setText(dateBuilder.formatDateTime(dateBuilder.parseTimestamp(task.getDueDate())));
    }

    @Override
    public void hideFollowButton() {
        primary_tab_info_textview.setTextColor(SG_Text_On_Light_Secondary);
        primary_tab_info_textview.setText(view_task_details_start_date_due + ": ");
        secondary_tab_info_textview.setTextColor(SG_Green);
        secondary_tab_info_textview.setText(dateBuilder.formatDateTime(dateBuilder.parseTimestamp(task.getDueDate())));
    }

    @Override
    public void showClaimButton() {
        // Hides the "assigned to" rows, which showError shows again with its text.
        assigned_tab_assigned_header_textview.setVisibility(View.GONE);
        assigned_tab_assigned_list_textview.setVisibility(View.GONE);
    }

    @Override
    public void hideClaimButton() {
        // Shows the "shared by" label with the display name from the task's assign-reason detail.
        // showReleaseButton uses the "redirected by" label instead. Both need that detail to be
        // non-null.
        assigned_tab_redirect_header_textview.setVisibility(View.VISIBLE);
        assigned_tab_redirect_header_textview.setText(view_task_details_shared_by + ": ");
        assigned_tab_redirect_list_textview.setVisibility(View.VISIBLE);
        assigned_tab_redirect_list_textview.setText(task.getAssignReasonDetail().getDisplayName());
    }

    @Override
    public void showReleaseButton() {
        assigned_tab_redirect_header_textview.setVisibility(View.VISIBLE);
        assigned_tab_redirect_header_textview.setText(view_task_details_redirected_by + ": ");
        assigned_tab_redirect_list_textview.setVisibility(View.VISIBLE);
        assigned_tab_redirect_list_textview.setText(task.getAssignReasonDetail().getDisplayName());
    }

    @Override
    public void hideReleaseButton() {
        // Hides the redirect rows that hideClaimButton and showReleaseButton show.
        assigned_tab_redirect_header_textview.setVisibility(View.GONE);
        assigned_tab_redirect_list_textview.setVisibility(View.GONE);
    }

    @Override
    public void showDelegateButton() {
        // Makes the spinner visible and starts its refresh animation; hideRefreshSpinner reverses
        // both steps.
        task_detail_assigned_drawer_spinner.setVisibility(View.VISIBLE);
        task_detail_assigned_drawer_spinner.setRefreshing(true);
    }

    @Override
    public void hideDelegateButton() {
        // Marks the switch checked and shows the allocated texts. showReassignButton does the
        // opposite with the available texts, and this state is what the holder's click listener
        // sends.
        task_detail_allocate_release_switch.setChecked(true);
        task_detail_allocate_release_header_text.setText(task_detail_allocated);
        task_detail_allocate_release_text.setText(task_detail_allocated_description);
    }

    @Override
    public void showReassignButton() {
        task_detail_allocate_release_switch.setChecked(false);
        task_detail_allocate_release_header_text.setText(task_detail_available);
        task_detail_allocate_release_text.setText(task_detail_available_description);
    }

    @Override
    public void hideReassignButton() {
        // Removes the cache icon from layout, while hideRefreshing makes it visible again.
        inbox_task_detail_cache_image.setVisibility(View.GONE);
    }

    @Override
    public void showSaveButton() {

        // Opens the wireframe's custom action selector, with a string to show when the task has no
        // actions. On a selection, the presenter is told the task was actioned, and then the
        // command is submitted with the current task.
        taskActionWireframe.showCustomActions(new TaskActionWireframe.TaskWireframeCompletion() {
            @Override
            public void onCommandSelected(CommandInterface commandInterface) {
                presenter.onTaskActioned();
                presenter.submitCommand(task, commandInterface);
            }
        }, getActivity().getResources().getString(R.string.custom_action_selector_no_actions_task_detail));

    }

    @Override
    public void hideSaveButton() {
        // Tells the host the task was removed. Unlike the other host calls, there is no null
        // check, so the host must implement RefreshListListener.
        refreshListListener.onTaskRemoved();
    }


    @Override
    public void showSubmitButton() {
        // The Handler binds to the calling thread's looper, so this must be called on a looper
        // thread. The presenter call then runs on a later pass, 50 ms out, rather than inside the
        // current callback; hideSubmitButton does the same for showTaskDetails.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.updateFormButton();
            }
        }, 50);
    }

    @Override
    public void hideSubmitButton() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.showTaskDetails();
            }
        }, 50);
    }

    /**
     * Reload task
     */
    public void reloadTask() {
        // Delegates to presenter.onFormInBrowserTapped; any reload that happens is the presenter's
        // work.
        presenter.onFormInBrowserTapped();
    }

    /**
     * Returns true if the floating button is visible, otherwise false
     *
     * @return boolean
     */
    public boolean isFloatingVisible() {
        // Assumes the host implements FloatingButtonListener; otherwise the listener is null here.
        return floatingButtonListener.isFloatingVisible();
    }

    /**
     * Clears the current task and disables the floating button.
     */
    public void resetTask() {
        // Callbacks that dereference the task will fail until a new task is set; the floating
        // button is disabled meanwhile.
        this.task = null;
        floatingButtonListener.setFloatingEnabled(false);
    }

    /**
     * Returns true if task is loaded, otherwise false
     *
     * @return Boolean
     */
    public boolean isTaskLoaded() {
        // The result is exactly what presenter.isSleeping() reports.
        return presenter.isSleeping();
    }

    /**
     * Check If we should display actions or not
     *
     * @return boolean
     */
    public boolean canShowActions() {
        // The result is exactly what presenter.isTabletSized() reports.
        return presenter.isTabletSized();
    }


    @OnClick(R.id.task_detail_assigned_tab_layout)
    public void assignedTabSelected() {
        // Each tab tap is only forwarded; the presenter answers through the show and hide
        // callbacks that animate and reveal that tab.
        presenter.onUserTabTapped();
    }

    @OnClick(R.id.task_detail_tab_instruction_layout)
    public void instructionTabSelected() {
        presenter.onInformationTapped();
    }

    @OnClick(R.id.task_detail_time_tab_layout)
    public void timeCardTabSelected() {
        presenter.onTimeTabTapped();
    }

    @OnClick(R.id.task_detail_folio_more_image_button)
    public void onFolioViewMoreButtonClicked() {
        // The button gets a short rubber-band animation on every tap, whether the folio is
        // expanding or collapsing.
        YoYo.with(Techniques.RubberBand).duration(200).playOn(task_detail_folio_more_button);

        if (folioExpanded) {
            // Collapse Folio
            AnimationHelperClass.collapse(folio_textview, folio_textview.getLineHeight(), new AnimationHelperClass.CollapseAnimationCallback() {
                @Override
                public void onCollapsed() {
                    folio_textview.setEllipsize(TextUtils.TruncateAt.END);
                    folio_textview.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    folio_textview.setMaxLines(1);
                    YoYo.with(Techniques.RotateIn).duration(200).playOn(task_detail_folio_more_button);
                    folioExpanded = false;
                    task_detail_folio_more_button.setImageDrawable(ic_folio_dropdown);
                }
            });

        } else {
            // Expand Folio
            folio_textview.setMaxLines(Integer.MAX_VALUE);

            AnimationHelperClass.expand(folio_textview, folioMeasuredHeight, folio_textview.getHeight(), new AnimationHelperClass.ExpandAnimationCallback() {
                @Override
                public void onExpanded() {
                    folio_textview.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    YoYo.with(Techniques.RotateIn).duration(200).playOn(task_detail_folio_more_button);
                    task_detail_folio_more_button.setImageDrawable(ic_folio_dropdown_up);
                    folioExpanded = true;
                }
            });
        }

        // Called on every tap, before either animation finishes, whichever way the folio is
        // moving.
        presenter.onFolioExpanded();
    }

    @Override
    public void showLoading() {
        // Sets the green allocated icon with a pulse; hideLoading swaps in the disabled icon
        // without animation.
        inbox_task_detail_status_image.setImageDrawable(ic_tasklist_allocated_green);
        YoYo.with(Techniques.Pulse).duration(500).playOn(inbox_task_detail_status_image);
    }

    @Override
    public void showSelectedTask(TaskDTO task) {
        // Passes the task to the host so it can update its list entry, if the host implements
        // RefreshListListener.
        if (refreshListListener != null) {
            refreshListListener.updateTask(task);
        }
    }

    @Override
    public void showError(String text) {
        // Shows the "assigned to" label followed by the given text.
        assigned_tab_assigned_header_textview.setVisibility(View.VISIBLE);
        assigned_tab_assigned_header_textview.setText(view_task_details_assigned_to + ": ");
        assigned_tab_assigned_list_textview.setVisibility(View.VISIBLE);
        assigned_tab_assigned_list_textview.setText(text);
    }

    @Override
    public void setBusy(boolean status) {
        // Passes the flag straight to setFloatingEnabled and needs a FloatingButtonListener host.
        floatingButtonListener.setFloatingEnabled(status);
    }

    @Override
    public void hideLoading() {
        inbox_task_detail_status_image.setImageDrawable(ic_task_allocated_disabled);
    }

    @Override
    public void showSubtitle(String subTitle) {
        Intent intent;
        // Only "taskNotOnServer" sets result code 1 with an empty intent. Every value, matched or
        // not, then reaches hideEditor.
        switch (subTitle) {
            case "taskNotOnServer":
                intent = new Intent();
                getActivity().setResult(1, intent);
                break;
        }
        //Hide editor
        hideEditor();

    }

    @Override
    public void showRetry() {
        // Sets the orange importance icon; hideRetry restores the disabled priority icon.
        priority_icon.setImageDrawable(ic_tasklist_importance_orange);
    }

    @Override
    public void hideRetry() {
        priority_icon.setImageDrawable(ic_task_priority_disabled);
    }

    @Override
    public void showOfflineBanner() {
        // Only animates the instruction tab; its visibility is set by hideAttachments.
        // hideOfflineBanner and showConfirmation do the same for the time and assignment tabs,
        // whose content showNavigation and showComments reveal.
        YoYo.with(Techniques.BounceIn).duration(300).playOn(instruction_tab_image);
        YoYo.with(Techniques.FadeIn).duration(500).playOn(instruction_tab_selected_line);
        YoYo.with(Techniques.FadeInDown).duration(300).playOn(tab_info_textview_holder);
    }

    @Override
    public void setEditable(boolean status) {
        // Passes the flag straight to setFloatingHidden and needs a FloatingButtonListener host.
        floatingButtonListener.setFloatingHidden(status);
    }

    @Override
    public void hideOfflineBanner() {
        YoYo.with(Techniques.BounceIn).duration(300).playOn(time_card_tab_image);
        YoYo.with(Techniques.FadeIn).duration(500).playOn(time_card_tab_selected_line);
        YoYo.with(Techniques.FadeInDown).duration(300).playOn(tab_info_textview_holder);
    }

    @Override
    public void showConfirmation() {
        YoYo.with(Techniques.BounceIn).duration(300).playOn(assigned_card_tab_image);
        YoYo.with(Techniques.FadeIn).duration(500).playOn(assigned_card_tab_selected_line);
        YoYo.with(Techniques.FadeInDown).duration(300).playOn(assigned_tab_holder);
    }

    @Override
    public void dismissConfirmation() {
        instruction_tab_selected_line.setVisibility(View.INVISIBLE);
        primary_tab_info_textview.setVisibility(View.GONE);
        tab_info_textview_holder.setVisibility(View.GONE);
    }

    @Override
    public void showNavigation() {
        //We want to scroll inbox_task_content_lsv
        inbox_task_content_lsv.setScrollingEnabled(true);

        //Visible
        time_card_tab_selected_line.setVisibility(View.VISIBLE);
        // Unlike the instruction tab, the time tab also shows the secondary text, which holds the
        // date.
        primary_tab_info_textview.setVisibility(View.VISIBLE);
        secondary_tab_info_textview.setVisibility(View.VISIBLE);
        tab_info_textview_holder.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNavigation() {
        // Hides the time tab's content and also the refresh-failed text and icon.
        time_card_tab_selected_line.setVisibility(View.INVISIBLE);
        secondary_tab_info_textview.setVisibility(View.GONE);
        assigned_tab_refresh_failed_text.setVisibility(View.GONE);
        assigned_tab_refresh_info_imageView.setVisibility(View.GONE);
    }

    @Override
    public void hideRefreshSpinner() {
        // The null check allows this call before binding, when the spinner field is still null.
        if (task_detail_assigned_drawer_spinner != null) {
            task_detail_assigned_drawer_spinner.setVisibility(View.GONE);
            task_detail_assigned_drawer_spinner.setRefreshing(false);
            task_detail_assigned_drawer_spinner.clearAnimation();
        }
    }

    @Override
    public void hideEditor() {

        // Finishes only inside InboxTaskDetailActivity; in any other host the fragment and its
        // activity stay open.
        if (getActivity() instanceof InboxTaskDetailActivity) {
            getActivity().finish();
            TransitionHelper.applyTransition(getActivity(), TransitionHelper.backTransition());
        }

    }

    /**
     * Passes the visibility flag to the presenter
     */
    public void setPresenterVisible(boolean status) {
        // Forwards the flag to presenter.onFormOpenRequested.
        presenter.onFormOpenRequested(status);
    }

    /**
     * This method is called whenever there is an auto save event
     * triggered.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(DraftAutoSavedEvent event) {
        // POSTING runs this on the poster's thread, so the hint request may run off the main
        // thread when the event comes from a background thread.
        if (presenter != null) {
            presenter.showRequestHint();
        }
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(TaskActionsViewRotationEvent event) {
        // Passes the event's state key and value to the presenter, on the posting thread.
        presenter.performAction(event.stateKey, event.stateValue);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FormCacheErrorEvent cache) {
        // Runs on the main thread and forwards the cache error's message to
        // presenter.onFormUrlChanged.
        presenter.onFormUrlChanged(cache.message);
    }


    /**
     * onEventMainThread - This method is called whenever the offline caching service starts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FormCacheStartedEvent startCacheEvent) {
        // Uses the URL carried by the start event, not the service's static current URL.
        presenter.onFormLinkRequested(OfflineCachingService.isRunning, startCacheEvent.formUrl);
    }

    /**
     * onEventMainThread - This method is called when the offline caching service finishes
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FormCachingCompletionEvent completionEvent) {
        // Reads the service's static state when the completion event arrives, so the link reflects
        // whatever the service holds at that moment.
        presenter.onFormLinkRequested(OfflineCachingService.isRunning, OfflineCachingService.currentUrl);
    }


    @OnClick(R.id.task_detail_comment_send_button)
    public void onCommentSendClicked() {
        // Input is trimmed, so "  hi " is sent as "hi". Whitespace-only input is ignored and left
        // in the field, while a real message clears the field before it goes to the presenter.
        String message = comment_edit.getText().toString().trim();
        if (!message.isEmpty()) {
            comment_edit.setText("");
            presenter.addComment(message);
        }
    }

    @OnClick(R.id.inbox_task_detail_refresh_holder)
    public void onTaskRefreshClicked() {
        // Forwards the refresh tap to presenter.refreshTask.
        presenter.refreshTask();
    }

    /**
     * Host callbacks for the task list, picked up in onAttach. Only hideSaveButton calls one
     * without checking that the host implements the interface.
     */
    public interface RefreshListListener {
        void refreshList();

        void onTaskRemoved();

        void updateTask(TaskDTO task);
    }

    /**
     * Host callbacks for the floating button. isFloatingVisible, resetTask, setBusy and
     * setEditable call them without a null check.
     */
    public interface FloatingButtonListener {
        void setFloatingHidden(boolean status);

        boolean isFloatingVisible();

        void setFloatingVisible(boolean status);

        void setFloatingEnabled(boolean value);
    }
}
