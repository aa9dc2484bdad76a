/*
 * Shows the outbox of pending sync items as a selectable list and reports selection,
 * auto-selection and the empty state to the host activity. onAttach captures the host as the
 * listener. onCreateView inflates the layout, injects dependencies through the outbox component,
 * binds views, attaches itself to the presenter and requests a refresh. The
 * OutboxListContract.View methods update the list, header and empty text, while row taps and
 * discards arrive through the click interface. Between onResume and onPause the fragment is on the
 * event bus, where a completed task sync reloads the list in split mode.
 */
package com.k2.mobile.presentation.outbox.activities_fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.k2.mobile.domain.common.DeviceDetailsManager;
import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.common.dto.SyncItem;
import com.k2.mobile.domain.outbox.list.OutboxListContract;
import com.k2.mobile.domain.tasklist.actions.TaskSyncCompletedEvent;
import com.k2.mobile.presentation.K2MobileApplication;
import com.k2.mobile.presentation.R;
import com.k2.mobile.presentation.dependencyinjection.ApplicationComponent;
import com.k2.mobile.presentation.dependencyinjection.DaggerOutboxComponent;
import com.k2.mobile.presentation.dependencyinjection.OutboxModule;
import com.k2.mobile.presentation.outbox.adapter.OutboxTaskListAdapter;
import com.k2.mobile.presentation.outbox.viewholder.OutboxTaskListViewHolder;
import com.k2.mobile.presentation.services.TypefaceBuilder;
import com.k2.mobile.presentation.tasklist.inbox.services.UserFriendlyDateBuilder;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OutboxListFragment extends Fragment implements OutboxListContract.View, OutboxTaskListViewHolder.OutboxRecyclerClickInterface {

    @Inject
    TypefaceBuilder typefaceBuilder;
    @Inject
    OutboxTaskListAdapter adapter;
    @Inject
    OutboxListContract.Presenter presenter;
    @Inject
    DeviceDetailsManager deviceDetailsManager;
    @Inject
    StringResourceAtm stringResourceAtm;
    @Inject
    NetworkAvailability networkAvailability;
    @Inject
    EventBusProvider eventBusProvider;
    @Inject
    UserFriendlyDateBuilder userFriendlyDateBuilder;
    /**
     * Host activity set in onAttach; every forward of a selection, an action or the empty state
     * goes through it.
     */
    private OutboxListFragmentListener listener;
    @BindView(R.id.outbox_Recycler_Listview)
    RecyclerView outbox_list_recycler;
    @BindView(R.id.outbox_empty)
    TextView outbox_empty_text;
    @BindView(R.id.outbox_header_holder)
    RelativeLayout outbox_header_holder;
    @BindView(R.id.outbox_header_textView)
    TextView outbox_header_textView;
    private Unbinder unbinder;
    /**
     * Last list passed to showItems; autoSelectFirstItem reads its first entry.
     */
    private List<SyncItem> syncItems;

    /**
     * Needs the fragment to be attached, since getActivity() must return the host whose
     * application holds the component.
     */
    private ApplicationComponent applicationComponent() {
        return ((K2MobileApplication) getActivity().getApplication()).getComponent();
    }

    private void injectDependencies() {
        DaggerOutboxComponent.builder()
                .applicationComponent(applicationComponent()).outboxModule(new OutboxModule(getActivity()))
                .build()
                .injectOutboxListFragment(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This registration is undone in onPause(), so keep the two calls paired.
        eventBusProvider.register(this);
        // Each resume restarts the presenter, turns split mode off and reloads, so the list is
        // reloaded every time the fragment returns to the foreground.
        presenter.onStart();
        presenter.setSplitMode(false);
        presenter.loadItems();

    }

    @Override
    public void onPause() {
        // Unregistering first means no sync event reaches the presenter after it has been stopped.
        eventBusProvider.unregister(this);
        presenter.onStop();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so any later view access on this fragment finds them null.
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.tasklist_outbox_fragment_outbox_list, container, false);
        injectDependencies();
        unbinder = ButterKnife.bind(this, view);
        presenter.attachView(this);
        presenter.onRefresh();
        outbox_empty_text.setTypeface(typefaceBuilder.getMediumTypeface());
        return view;
    }

    @Override
    public void showEmptyOutbox() {
        outbox_empty_text.setVisibility(View.VISIBLE);
        outbox_header_holder.setVisibility(View.GONE);
        adapter.setItems((List<SyncItem>) null);
        listener.onEmptyCallbackO();
    }

    @Override
    public void onItemClicked(int position) {
        // Unlike onRowTapped, this path updates only the adapter selection and the host, and
        // leaves the presenter's selected item unchanged.
        SyncItem item = adapter.getItem(position);
        adapter.setSelectedItem(item);
        listener.onSyncItemClicked(position, item);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host must implement OutboxListFragmentListener; otherwise attaching fails with a
            // message that names the activity.
            listener = (OutboxListFragmentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OutboxListFragmentListener");
        }
    }

    @Override
    public void showItems(List<SyncItem> items) {
        // Kept for autoSelectFirstItem; the same list reference is handed to the adapter.
        this.syncItems = items;
        outbox_header_holder.setVisibility(View.VISIBLE);
        outbox_header_textView.setTypeface(typefaceBuilder.getMediumTypeface());
        outbox_empty_text.setVisibility(View.GONE);
        this.adapter.setItems(syncItems);
    }

    /**
     * Clears the adapter's selection before asking the presenter to reload.
     */
    public void resetSelectionAndReload() {
        this.adapter.setSelectedItem(null);
        presenter.loadItems();

    }

    @Override
    public void setupRecyclerView() {

        // Replaces the injected adapter with a new one built from the injected helpers, so this
        // must run after injection and before rows are accessed through adapter.
        this.adapter = new OutboxTaskListAdapter(this.typefaceBuilder, this.userFriendlyDateBuilder,
                this.deviceDetailsManager);
        this.adapter.setClickListener(this);
        this.outbox_list_recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Draws the custom_divider drawable between the vertical rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(),
                DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(
                ContextCompat.getDrawable(getContext(), R.drawable.custom_divider));
        this.outbox_list_recycler.addItemDecoration(dividerItemDecoration);
        this.outbox_list_recycler.setAdapter(this.adapter);
        this.outbox_list_recycler.setItemAnimator(new DefaultItemAnimator());

    }


    @Override
    public void scrollToSelectedItem() {

        // The index comes from the adapter's selected item; scrollToPosition moves the list only
        // far enough to bring that row into view.
        int selectedIndex = this.adapter.indexOfSelectedItem();
        this.outbox_list_recycler.scrollToPosition(selectedIndex);
    }


    @Override
    public void onRowTapped(int position) {
        // Highlights the row, then sets the presenter's selection before notifying the presenter
        // and the host, so both see the new item.
        this.adapter.setSelectedPosition(position);
        SyncItem item = adapter.getItem(position);
        presenter.setSelectedItem(item);
        presenter.onItemTapped();
        listener.onSyncItemClicked(position, item);
    }

    @Override
    public void autoSelectFirstItem() {
        // Selects the first item after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                final SyncItem item = syncItems.get(0);
                presenter.setSelectedItem(item);
                listener.onSyncItemAction(item);
                adapter.setSelectedPosition(0);
            }
        }, 50);
    }

    @Override
    public void onDiscardClicked(int position) {
        SyncItem item = adapter.getItem(position);
        // A found item is removed from the adapter at once and passed to the presenter; if there
        // is no item at that position, the list is reloaded in split mode instead.
        if (item != null) {
            adapter.removeItem(position);
            presenter.onItemDiscarded(item);
        } else {
            presenter.setSplitMode(true);
            presenter.loadItems();
        }
    }


    @Override
    public void clearSelection() {
        adapter.setSelectedItem(null);
        // A null selected item together with position -1 means no row is selected.
        adapter.setSelectedPosition(-1);
    }

    /**
     * Highlights the row locally and lets the presenter choose the item for that position.
     */
    public void selectItemAt(int position) {
        this.adapter.setSelectedPosition(position);
        presenter.selectPosition(position);
    }

    @Override
    public void scrollToTop() {

        outbox_list_recycler.scrollToPosition(0);
    }

    /**
     * Called on the main thread for each completed task sync while the fragment is resumed;
     * onResume turns split mode back off.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TaskSyncCompletedEvent event) {
        presenter.setSplitMode(true);
        presenter.loadItems();
    }

    /**
     * Callbacks the host activity implements to react to selection, auto-selection and an empty
     * outbox.
     */
    public interface OutboxListFragmentListener {
        void onSyncItemClicked(int position, SyncItem item);

        void onSyncItemAction(SyncItem item);

        void onEmptyCallbackO();
    }
}
