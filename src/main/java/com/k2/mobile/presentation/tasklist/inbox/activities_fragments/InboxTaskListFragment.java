/*
 * Shows the inbox task list in a RecyclerView and acts as the view side of InboxListContract: the
 * presenter decides what to show and calls back into methods such as showTasks, showEmptyTasklist
 * and showRefreshing. onAttach casts the host activity to InboxListFragmentListener, and most
 * user-facing outcomes are forwarded to it: opening, selecting, empty states, offline state and
 * filter requests. onCreateView binds the views, injects dependencies, builds the list and
 * pull-to-refresh, then attaches the presenter, in that order. The fragment is registered on the
 * event bus only between onResume and onPause, and while registered it turns form-cache and filter
 * events into presenter calls.
 */
package com.k2.mobile.presentation.tasklist.inbox.activities_fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.baoyz.widget.PullRefreshLayout;
import com.k2.mobile.domain.common.DeviceDetailsManager;
import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.common.dto.TaskDTO;
import com.k2.mobile.domain.tasklist.filtering.TaskListFilterChangedEvent;
import com.k2.mobile.domain.tasklist.inbox.InboxListContract;
import com.k2.mobile.domain.webform.caching.FormCacheErrorEvent;
import com.k2.mobile.domain.webform.caching.FormCacheStartedEvent;
import com.k2.mobile.domain.webform.caching.FormCachingCompletionEvent;
import com.k2.mobile.presentation.K2MobileApplication;
import com.k2.mobile.presentation.R;
import com.k2.mobile.presentation.dependencyinjection.ApplicationComponent;
import com.k2.mobile.presentation.dependencyinjection.DaggerTaskListComponent;
import com.k2.mobile.presentation.dependencyinjection.TaskListModule;
import com.k2.mobile.presentation.services.CustomRefreshDrawableBuilder;
import com.k2.mobile.presentation.services.TypefaceBuilder;
import com.k2.mobile.presentation.tasklist.inbox.adapters.InboxTaskListAdapter;
import com.k2.mobile.presentation.tasklist.inbox.viewholders.InboxTasksViewHolder;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Is fragment for showing full list of tasks.
 * It implements {@link InboxListContract.View}.
 */
public class InboxTaskListFragment extends Fragment implements InboxListContract.View, InboxTasksViewHolder.TaskListRecyclerViewClickInterface {

    /**
     * Four ARGB colours handed to the pull-to-refresh layout as its colour scheme.
     */
    private static final int[] refreshColors = { 0xFFB0B000, 0xFF7A8300, 0xFF4F5B00, 0xFF3A4B00};

    /**
     * Injected fields are null until injectDependencies() runs inside onCreateView, so methods
     * that can run earlier, such as onViewPaused(), must null-check them.
     */
    @Inject
    InboxTaskListAdapter adapter;
    @Inject
    InboxListContract.Presenter presenter;
    @Inject
    TypefaceBuilder typefaceBuilder;
    @Inject
    EventBusProvider eventBusProvider;
    @Inject
    DeviceDetailsManager deviceDetailsManager;

    @Inject
    StringResourceAtm stringResourceAtm;
    @Inject
    NetworkAvailability networkAvailability;

    /**
     * View fields are filled by ButterKnife.bind in onCreateView and are valid only while that
     * view exists.
     */
    @BindView(R.id.inbox_empty_textview)
    TextView inbox_empty_text;

    @BindView(R.id.inbox_recycler_view)
    RecyclerView inbox_recycler_view;

    @BindView(R.id.inbox_list_pull_refresh)
    PullRefreshLayout inbox_list_pull_refresh;

    /**
     * Messages for the three empty states, used by showEmptyTasklist, showEmptySearchResults and
     * showEmptyFilterResults.
     */
    @BindString(R.string.error_empty_tasklist)
    String error_empty_tasklist;
    @BindString(R.string.error_empty_search_results)
    String error_empty_search_results;
    @BindString(R.string.error_empty_filter_results)
    String error_empty_filter_results;
    /**
     * Null until setupRecyclerView() runs; scrollToSelectedPosition() checks for that, but
     * scrollToTop() does not.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Host activity set in onAttach; every listener.on... call assumes the fragment is attached.
     */
    private InboxListFragmentListener listener;

    //region View Setup
    private ApplicationComponent getApplicationComponent() {
        // Requires an attached activity whose Application is K2MobileApplication, or the cast
        // throws.
        return ((K2MobileApplication) getActivity().getApplication()).getComponent();
    }

    private void injectDependencies() {
        // Builds a task-list component on top of the application component, with a module that
        // receives the current activity, and injects this fragment's @Inject fields.
        DaggerTaskListComponent.builder().applicationComponent(getApplicationComponent()).taskListModule(new TaskListModule(getActivity())).build().inject(this);
    }

    /**
     * Needs both binding and injection done first: the refresh layout calls the presenter, the
     * recycler view uses the adapter, and the empty text uses typefaceBuilder.
     */
    private void setupViews() {
        setupRefreshLayout();
        setupRecyclerView();
        inbox_empty_text.setTypeface(typefaceBuilder.getMediumTypeface());
    }

    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(getActivity());
        DividerItemDecoration itemDecorator = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        itemDecorator.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.custom_divider));
        inbox_recycler_view.setLayoutManager(layoutManager);
        inbox_recycler_view.addItemDecoration(itemDecorator);
        // Item taps come back through onItemClick(). The list starts with setTasks(null), the same
        // empty input showEmptyTasklist() uses, before the adapter is attached.
        adapter.setClickListener(this);
        adapter.setTasks(null);
        inbox_recycler_view.setAdapter(adapter);
    }

    private void setupRefreshLayout() {
        inbox_list_pull_refresh.setColorSchemeColors(refreshColors);
        CustomRefreshDrawableBuilder mCustomDrawerBuilder = new CustomRefreshDrawableBuilder(getActivity(), inbox_list_pull_refresh);
        int backgroundColor = getContext().getResources().getColor(R.color.defaultBackgroundColor);
        mCustomDrawerBuilder.setBackgroundColor(backgroundColor);
        inbox_list_pull_refresh.setRefreshDrawable(mCustomDrawerBuilder);
        // A pull gesture calls presenter.refresh(); this is a separate path from
        // onRefreshRequested(), which calls presenter.reload().
        inbox_list_pull_refresh.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }
        });
    }
    //endregion

    //region Lifecycle
    // Listens for events and starts the presenter while the fragment is active.
    @Override
    public void onResume() {
        super.onResume();
        // Registration comes before presenter.onResume() so events posted while the presenter
        // starts are already received.
        eventBusProvider.register(this);
        presenter.onResume();
    }

    // Stops listening for events and stops the presenter.
    @Override
    public void onPause() {
        super.onPause();
        // Unregistering pairs with the register call in onResume(). Without it, the bus would keep a
        // reference to the fragment and deliver events after the presenter stops.
        eventBusProvider.unregister(this);
        presenter.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        View view = inflater.inflate(R.layout.tasklist_inboxtasklist_fragment_inbox_tasklist, container, false);
        // Binding must precede setupViews() because the setup writes to the bound views; the
        // presenter is attached last so any immediate callback finds views and adapter ready.
        ButterKnife.bind(this, view);
        injectDependencies();
        setupViews();
        presenter.attachView(this);
        return view;
    }
    //endregion

    @Override
    public void scrollToTop() {
        // Jumps to the first row without animation; valid only after onCreateView has created
        // layoutManager.
        layoutManager.scrollToPosition(0);
    }

    //region Interface Methods
    public interface InboxListFragmentListener {
        public void onOfflineState();

        public void onTaskSelected(TaskDTO task);

        public void onTaskOpened(TaskDTO task);

        public void onTasksEmpty();

        public void onSearchEmpty();

        public void onFilterEmpty();

        public void onFilterRequested();
    }
    //endregion

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement the listener fails at attach time with a message naming
        // the activity, not later at the first callback.
        try {
            listener = (InboxListFragmentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement InboxListFragmentListener");
        }
    }

    @Override
    public void showTaskDetail(TaskDTO task) {
        listener.onTaskSelected(task);
    }

    @Override
    public void onRefreshFailed(String message) {
        // Only stops the refresh indicator; no message is shown here.
        hideRefreshIndicator();
    }

    @Override
    public void showTasks(List<TaskDTO> tasks) {
        // Tasks are applied, and the presenter is told they were displayed, only while the fragment is added.
        // Otherwise the call is dropped entirely.
        if (isAdded()) {
            adapter.setTasks(tasks);
            presenter.onListShown();
        }
    }

    /**
     * Pauses the presenter on request from outside the fragment lifecycle; the null check covers
     * calls made before injection.
     */
    public void onViewPaused() {
        if (presenter != null) {
            presenter.onPause();
        }
    }

    public void scrollToSelectedPosition() {
        // Scrolls to whatever position the adapter reports as selected, and does nothing if the
        // list was never set up.
        if (layoutManager != null) {
            layoutManager.scrollToPosition(adapter.getSelectedPosition());
        }
    }

    public void onRefreshRequested() {
        presenter.reload();
    }

    @Override
    public void clearTasks() {
        // Clears only the adapter's selection; the tasks already in the adapter stay.
        adapter.clearSelection();
    }

    @Override
    public void openTaskDetail(TaskDTO task) {
        listener.onTaskOpened(task);
    }

    @Override
    public void showEmptyTasklist() {
        // Empties the adapter, shows the empty-inbox message, then tells the host, in that order.
        adapter.setTasks(null);
        inbox_empty_text.setText(error_empty_tasklist);
        inbox_empty_text.setVisibility(View.VISIBLE);
        listener.onTasksEmpty();
    }

    @Override
    public void onItemClick(int position) {
        // The row is highlighted locally first, then the presenter receives the same position to
        // decide what to open.
        adapter.selectPosition(position);
        presenter.onTaskTapped(position);
    }

    public void addTask(TaskDTO task) {
        // Passes the task to the adapter's selected-task update; nothing is appended here.
        adapter.updateSelectedTask(task);
    }

    @Override
    public void hideEmptyText() {
        inbox_empty_text.setVisibility(View.GONE);
    }

    @Override
    public void hideRefreshIndicator() {
        // Guarded because the presenter may call back after the view is gone, when the bound field
        // could be null.
        if (inbox_list_pull_refresh != null) {
            inbox_list_pull_refresh.setRefreshing(false);
            inbox_list_pull_refresh.clearAnimation();
        }
    }

    @Override
    public void showRefreshing() {
        // Starts the spinner only while the fragment is added and the layout's activated flag is
        // unset.
        if (isAdded() && !inbox_list_pull_refresh.isActivated()) {
            inbox_list_pull_refresh.setRefreshing(true);
        }
    }

    @Override
    public void onOfflineNotice() {
        listener.onOfflineState();
    }

    @Override
    public void refreshAdapter() {
        adapter.refresh();
    }

    @Override
    public void showEmptySearchResults() {
        // Unlike showEmptyTasklist(), the adapter contents are left untouched; only the message
        // changes and the host is notified.
        inbox_empty_text.setText(error_empty_search_results);
        inbox_empty_text.setVisibility(View.VISIBLE);
        listener.onSearchEmpty();
    }

    @Override
    public void showEmptyFilterResults() {
        inbox_empty_text.setText(error_empty_filter_results);
        inbox_empty_text.setVisibility(View.VISIBLE);
        listener.onFilterEmpty();
    }

    @Override
    public void openFilter() {
        listener.onFilterRequested();
    }

    /**
     * POSTING delivery runs on whichever thread posted the cache error, so onRefreshNeeded() may
     * run off the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(FormCacheErrorEvent event) {
        presenter.onRefreshNeeded();
    }

    /**
     * MAIN delivery moves these handlers onto the UI thread before they reach the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TaskListFilterChangedEvent event) {
        presenter.onFilterChanged(event);
    }

    /**
     * Both the start and the completion of form caching lead to the same onUpdateAvailable() call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FormCacheStartedEvent event) {
        presenter.onUpdateAvailable();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FormCachingCompletionEvent event) {
        presenter.onUpdateAvailable();
    }
}
