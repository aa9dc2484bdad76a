/*
 * Shows one outbox SyncItem: its details, an error header and its pending commands, with retry and
 * discard offered through a dialog. onCreateView injects dependencies, binds views and loads the
 * item by the id in the 'outboxIntentExtra' argument. onResume attaches this view to the presenter
 * and hands it the item, and the presenter updates the screen through the View methods here.
 * Between onResume and onPause the fragment is on the event bus and forwards sync events to the
 * presenter. A host implementing OutboxDetailListener is told when the detail is shown or hidden.
 */
package com.k2.mobile.presentation.outbox.activities_fragments;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.k2.mobile.domain.common.DataStoreException;
import com.k2.mobile.domain.common.DeviceDetailsManager;
import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.common.SyncItemDataStore;
import com.k2.mobile.domain.common.dto.SyncItem;
import com.k2.mobile.domain.date_services.DateConverter;
import com.k2.mobile.domain.outbox.detail.OutboxDetailContract;
import com.k2.mobile.domain.synchronisation.OutboxItemSyncFailedEvent;
import com.k2.mobile.domain.tasklist.actions.TaskSyncCompletedEvent;
import com.k2.mobile.presentation.K2MobileApplication;
import com.k2.mobile.presentation.R;
import com.k2.mobile.presentation.dependencyinjection.ApplicationComponent;
import com.k2.mobile.presentation.dependencyinjection.DaggerOutboxComponent;
import com.k2.mobile.presentation.dependencyinjection.OutboxModule;
import com.k2.mobile.presentation.outbox.adapter.OutboxDetailActionsAdapter;
import com.k2.mobile.presentation.outbox.adapter.RetryDiscardDialog;
import com.k2.mobile.presentation.outbox.sync.DefaultSyncListener;
import com.k2.mobile.presentation.outbox.sync.OutboxSyncServiceStartedEvent;
import com.k2.mobile.presentation.outbox.sync.OutboxSyncServiceStoppedEvent;
import com.k2.mobile.presentation.outbox.viewholder.OutboxDetailActionsViewHolder;
import com.k2.mobile.presentation.services.TypefaceBuilder;
import com.k2.mobile.presentation.tasklist.inbox.services.UserFriendlyDateBuilder;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment presenting the details of an {@link SyncItem SyncItem} in an error state.
 */
public class OutboxDetailFragment extends Fragment implements OutboxDetailContract.View,
        RetryDiscardDialog.RetryDiscardDialogClick, OutboxDetailActionsViewHolder.OutboxDetailActionsClickInterface {

    @BindView(R.id.outbox_detail_tv_action_time)
    TextView outbox_action_time_text;

    @BindView(R.id.outbox_detail_header_container)
    RelativeLayout outbox_detail_header_container;

    @Inject
    TypefaceBuilder typefaceBuilder;

    /**
     * Colour resource resolved when ButterKnife binds; applyErrorHeaderBackground paints the
     * header container with it.
     */
    @BindColor(R.color.SG_Error)
    int SG_Error;

    @BindView(R.id.tv_process_name)
    TextView outbox_process_name_text;

    @Inject
    UserFriendlyDateBuilder dateBuilder;

    @Inject
    DateConverter dateConverter;

    /**
     * Receives this view in attachView; the View methods below are what it can use to change the
     * screen.
     */
    @Inject
    OutboxDetailContract.Presenter presenter;

    /**
     * Shared by showCommands, setActionsDisabled and the first-row settings toggles.
     */
    @Inject
    OutboxDetailActionsAdapter actionsAdapter;

    @BindView(R.id.lv_failed_actions_details)
    RecyclerView outbox_failed_action_recycler_view;

    @Inject
    EventBusProvider eventBusProvider;

    @BindView(R.id.tv_folio)
    TextView outbox_folio_text;

    /**
     * Looked up in setUpErrorHeaderText; until then, showErrorMessage does nothing.
     */
    private TextView errorHeaderText;

    private Unbinder unbinder;

    /**
     * Null when the store lookup throws; showCommands, fillItemDetails, updateActionTime and
     * onDiscardClicked read it and need it non-null.
     */
    private SyncItem syncItem;

    @BindView(R.id.tv_event_name)
    TextView outbox_activity_name_text;

    /**
     * Created on the first settings click and reused after that, so it keeps the processID and x
     * from that first click.
     */
    private RetryDiscardDialog retryDiscardDialog;

    @Inject
    SyncItemDataStore syncItemDataStore;

    @Inject
    DeviceDetailsManager deviceDetailsManager;

    @Inject
    StringResourceAtm stringResourceAtm;

    @Inject
    NetworkAvailability networkAvailability;

    /**
     * Set in onAttach only when the host activity implements OutboxDetailListener; while it is
     * null, both notifications are skipped.
     */
    private OutboxDetailListener listener;

    @Override
    public void onResume() {
        super.onResume();
        // The presenter gets this view before the item, and bus registration follows both, so
        // event handlers forward to a presenter that is already set up.
        presenter.attachView(this);
        presenter.loadSyncItem(syncItem);
        eventBusProvider.register(this);

        // The listener hears about the shown detail on every resume, not just the first.
        if (listener != null)
            listener.onDetailShown();
    }

    /**
     * Unregistration pairs with the registration in onResume(). dismiss() is called on the dialog
     * only when its isAdded() is true.
     */
    @Override
    public void onPause() {
        super.onPause();
        eventBusProvider.unregister(this);
        if (retryDiscardDialog != null && retryDiscardDialog.isAdded())
            retryDiscardDialog.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops ButterKnife's view references with the view; onCreateView binds again for a new
        // view.
        unbinder.unbind();
    }

    /**
     * Loads the correspondent {@link SyncItem SyncItem} whose id is passed in the fragment arguments.
     */
    private void loadSyncItem() {
        // With no arguments, syncItem keeps whatever value it had; a missing key gives a null id,
        // which is passed to the store as is.
        Bundle arguments = getArguments();
        if (arguments != null) {
            String taskID = arguments.getString("outboxIntentExtra");
            try {
                this.syncItem = syncItemDataStore.get(taskID);
            } catch (DataStoreException e) {
                // A failed lookup is only printed, and syncItem is left null.
                e.printStackTrace();
                syncItem = null;
            }
        }
    }

    /**
     * Returns the reference to the application dependencies kept in {@link K2MobileApplication}.
     *
     * @return the component to be used to ultimately build a dedicated Outbox component
     */
    private ApplicationComponent getApplicationComponent() {
        // getActivity() must be non-null here, which holds while the fragment is attached, as it
        // is in onCreateView.
        return ((K2MobileApplication) getActivity().getApplication()).getComponent();
    }

    /**
     * Injects the required dependencies through the Outbox component.
     */
    private void injectDependencies() {
        // OutboxModule receives the hosting activity; building the component and injecting fills
        // the @Inject fields of this fragment.
        DaggerOutboxComponent.builder()
                .applicationComponent(getApplicationComponent())
                .outboxModule(new OutboxModule(getActivity()))
                .build()
                .injectOutboxDetailFragment(this);
    }

    private void updateActionTime() {
        // actionTime is converted to a Date and formatted as a time of day; syncItem must be
        // non-null.
        outbox_action_time_text.setText(dateBuilder.formatTime(dateConverter.toDate(syncItem.actionTime)));
    }

    @Override
    public void showSyncPending() {
        // Sync status text takes the same presenter.displayError path as error messages.
        presenter.displayError(getActivity().getString(R.string.outbox_detail_sync_pending));
    }

    @Override
    public void showSyncing() {
        presenter.displayError(getActivity().getString(R.string.outbox_detail_syncing));
    }

    @Override
    public void showSyncingIfRunning() {
        // The syncing text is shown only while DefaultSyncListener reports a running sync;
        // otherwise the header is left unchanged.
        if (DefaultSyncListener.isSyncRunning())
            presenter.displayError(getActivity().getString(R.string.outbox_detail_syncing));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_outbox_view_task_details, container, false);

        // Injection comes first because loadSyncItem uses syncItemDataStore; all three steps
        // finish before onResume passes syncItem to the presenter.
        injectDependencies();
        unbinder = ButterKnife.bind(this, view);
        loadSyncItem();

        return view;
    }

    @Override
    public void lockPortraitOrientation() {
        // Locks the whole host activity to portrait, not only this fragment.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onSettingsClick(int taskID, int processID, int x) {
        FragmentManager fm = getFragmentManager();
        // Only the first click creates the dialog; taskID is never used, and later clicks reuse
        // the dialog with its first processID and x.
        if (retryDiscardDialog == null)
            retryDiscardDialog = RetryDiscardDialog.newInstance(processID, x);
        // The click listener is set again before every show, so retry and discard clicks come back
        // to onRetryClicked and onDiscardClicked.
        retryDiscardDialog.setClickListener(OutboxDetailFragment.this);
        retryDiscardDialog.show(fm, "retry_discard");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A host that does not implement the interface leaves listener as it was.
        if (activity instanceof OutboxDetailListener)
            this.listener = (OutboxDetailListener) activity;
    }

    @Override
    public void showErrorMessage(String errorDetails) {
        if (errorHeaderText != null)
            errorHeaderText.setText(errorDetails);
    }

    @Override
    public void showCommands(boolean failedOffline) {
        // Listener, commands and the disabled flag are set on the adapter before it is attached,
        // so the first bind already sees them; failedOffline true lists the commands with their
        // actions disabled.
        actionsAdapter.setClickListener(this);
        actionsAdapter.setCommands(syncItem.pendingCommands);
        actionsAdapter.setActionsDisabled(failedOffline);
        DividerItemDecoration itemDecor = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        // Replaces the decoration's default divider with the outbox divider drawable.
        itemDecor.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.custom_outbox_actions_divider));
        outbox_failed_action_recycler_view.setAdapter(actionsAdapter);
        outbox_failed_action_recycler_view.addItemDecoration(itemDecor);
    }

    /**
     * Tells the hosting activity whether it should close when rotated to landscape.
     */
    public boolean isTabletLandscape() {
        // Returns the presenter's isTabletLandscape(). The host activity finishes in landscape when this
        // is true.
        return presenter.isTabletLandscape();
    }

    @Override
    public void onRetryClicked() {
        // Retry carries no item, while discard passes the loaded syncItem to the presenter.
        presenter.onSyncRetryTapped();
    }

    @Override
    public void onDiscardClicked() {
        presenter.onItemDiscarded(syncItem);
    }

    @Override
    public void applyDetailTypefaces() {
        // Every detail text gets the regular typeface; the error header gets the medium one in
        // setUpErrorHeaderText.
        outbox_activity_name_text.setTypeface(typefaceBuilder.getRegularTypeface());
        outbox_process_name_text.setTypeface(typefaceBuilder.getRegularTypeface());
        outbox_folio_text.setTypeface(typefaceBuilder.getRegularTypeface());
        outbox_action_time_text.setTypeface(typefaceBuilder.getRegularTypeface());
    }

    @Override
    public void setActionsDisabled(boolean disabled) {
        actionsAdapter.setActionsDisabled(disabled);
        // Setting the adapter again makes the list rebind with the new disabled state.
        outbox_failed_action_recycler_view.setAdapter(actionsAdapter);
    }

    @Override
    public void fillItemDetails() {
        outbox_activity_name_text.setText(syncItem.mainDetail);
        // otherDetail must be non-null because trim() is called on it; for example '  ' trims to
        // '' and shows as empty, while ' F-12 ' shows as 'F-12'.
        String otherDetail = syncItem.otherDetail.trim();
        outbox_folio_text.setText(otherDetail.isEmpty() ? "" : otherDetail);
        outbox_process_name_text.setText(syncItem.secondaryDetail);
        updateActionTime();
    }

    @Override
    public void setActionsLayoutManager() {
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        // The RecyclerView lays out no rows until it has a layout manager, so this has to run
        // before the commands can show.
        outbox_failed_action_recycler_view.setLayoutManager(llm);
    }

    @Override
    public void applyErrorHeaderBackground() {
        outbox_detail_header_container.setBackgroundColor(SG_Error);
    }

    @Override
    public void setUpErrorHeaderText() {
        // The header text is looked up inside the header container after binding; from then on
        // showErrorMessage can update it.
        errorHeaderText = (TextView) outbox_detail_header_container.findViewById(R.id.outbox_action_list_error_header);
        errorHeaderText.setTypeface(typefaceBuilder.getMediumTypeface());
    }

    @Override
    public void enableFirstActionSettings() {
        // Both toggles act only on the settings button of the first row, through the adapter.
        actionsAdapter.enableFirstHolderSettingsButton();
    }

    @Override
    public void disableFirstActionSettings() {
        actionsAdapter.disableFirstHolderSettingsButton();
    }

    @Override
    public void notifyDetailHidden() {
        // Pairs with onDetailShown in onResume; without a listener nothing happens.
        if (listener != null)
            listener.onDetailHidden();
    }

    /**
     * These handlers run on the main thread, so the presenter can touch views. They receive events
     * only between onResume() and onPause().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OutboxItemSyncFailedEvent event) {
        presenter.onSyncItemFailed(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TaskSyncCompletedEvent event) {
        presenter.onTaskSyncCompleted(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OutboxSyncServiceStartedEvent event) {
        presenter.onSyncStarted();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OutboxSyncServiceStoppedEvent event) {
        // A stopped sync service leads to a refresh of the whole error state.
        presenter.refreshErrorState();
    }

    /**
     * Implemented by a host activity to learn when the detail appears or disappears; onAttach
     * picks it up.
     */
    public interface OutboxDetailListener {
        /**
         * Fires when detail is shown.
         */
        void onDetailShown();

        /**
         * Fires when detail is hidden.
         */
        void onDetailHidden();
    }
}
