/*
 * Drafts list screen. It shows drafts in a RecyclerView, forwards taps, long presses and swipes to
 * the presenter, and offers an undo snackbar that can restore a draft. onCreateView builds the
 * dependency graph, binds views and attaches the presenter, which can then call the view methods
 * such as showLoading, showDrafts and showEmptyState. onResume tells the presenter the view is
 * loaded and registers for DraftAutoSavedEvent; onPause unregisters; onDestroyView unbinds views
 * and detaches the presenter. Together, the pending draft name, a per-snackbar flag and a delayed
 * main-thread task decide whether a draft is discarded or restored.
 */
package com.k2.mobile.presentation.drafts.activities_fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.common.dto.DraftDTO;
import com.k2.mobile.domain.drafts.DraftAutoSavedEvent;
import com.k2.mobile.domain.drafts.list.DraftsListContract;
import com.k2.mobile.presentation.K2MobileApplication;
import com.k2.mobile.presentation.R;
import com.k2.mobile.presentation.dependencyinjection.ApplicationComponent;
import com.k2.mobile.presentation.dependencyinjection.DaggerDraftsComponent;
import com.k2.mobile.presentation.dependencyinjection.DraftsModule;
import com.k2.mobile.presentation.drafts.adapter.DraftsListAdapter;
import com.k2.mobile.presentation.drafts.helpers.DraftsSnackBarListener;
import com.k2.mobile.presentation.drafts.viewholder.DraftsListItemViewHolder;
import com.k2.mobile.presentation.guiHelpers.EditDialog;
import com.k2.mobile.presentation.services.ToastMakerService;
import com.k2.mobile.presentation.services.TypefaceBuilder;
import com.k2.mobile.presentation.tasklist.inbox.services.UserFriendlyDateBuilder;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DraftsListFragment extends Fragment implements DraftsListContract.View, DraftsListItemViewHolder.DraftRecyclerClickInterface {

    /**
     * Static, so every instance of this fragment shares it. It holds the name from the latest
     * showUndoSnackbar call, which is the name the undo listener passes to unhideDraft.
     */
    private static String pendingDraftName;
    @BindColor(R.color.SG_Highlight)
    int SG_Highlight;
    @BindView(R.id.drafts_empty)
    TextView drafts_empty;
    @BindView(R.id.drafts_recycler_view)
    RecyclerView drafts_recycler_view;
    @Inject
    DraftsListContract.Presenter presenter;
    @Inject
    StringResourceAtm stringResources;
    @Inject
    TypefaceBuilder typefaceBuilder;
    @Inject
    UserFriendlyDateBuilder dateBuilder;
    @Inject
    EventBusProvider eventBusProvider;
    @Inject
    NetworkAvailability networkAvailability;
    /**
     * Injected, but showLoading swaps in a new adapter built from typefaceBuilder and dateBuilder.
     * Later list calls use whichever adapter was set last.
     */
    @Inject
    DraftsListAdapter adapter;
    private EditDialog editDialog;
    /**
     * The inflated layout is kept so showUndoSnackbar can anchor its snackbar to it; it is null
     * before onCreateView.
     */
    private View rootView;
    private Unbinder unbinder;
    /**
     * Created on first use in showOfflineMessage and reused afterwards.
     */
    private ToastMakerService toastService;
    /**
     * Set in onAttach only when the host activity implements DraftsSnackBarListener. Otherwise it
     * stays null and showRenameDialog does nothing.
     */
    private DraftsSnackBarListener snackBarListener;
    /**
     * The Undo click listener.
     */
    private View.OnClickListener undoListener = view -> {
        // Each snackbar's timer checks its own flag, set by the snackbar's action.
        if (presenter != null) presenter.unhideDraft(pendingDraftName);
    };

    /**
     * Casts the application to K2MobileApplication and needs the fragment to be attached, since
     * getActivity() is null otherwise.
     */
    private ApplicationComponent getApplicationComponent() {
        return ((K2MobileApplication) getActivity().getApplication()).getComponent();
    }

    private void injectDependencies() {
        ApplicationComponent applicationComponent = getApplicationComponent();
        // Builds a new drafts graph on every call and injects this fragment through it. It must
        // run before ButterKnife binding and before onCreateView uses presenter.
        DaggerDraftsComponent.builder().applicationComponent(applicationComponent)
                .draftsModule(new DraftsModule(getActivity(), null)).build().injectDraftsListFragment(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) presenter.onViewLoaded();
        // Registers this fragment on the event bus only after the presenter has been told the view
        // is loaded.
        eventBusProvider.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistered while paused; the registration in onResume lets onEvent receive
        // DraftAutoSavedEvent.
        eventBusProvider.unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. A second unbind would throw, because the binding rejects
        // repeated calls.
        unbinder.unbind();
        if (presenter != null) presenter.detachView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_drafts_list, container, false);
        // Injection comes before binding and the presenter calls, since presenter, typefaceBuilder
        // and the other injected fields are null until it runs.
        injectDependencies();
        unbinder = ButterKnife.bind(this, rootView);

        // Attaching first means any view call the presenter makes during onRefresh reaches this
        // fragment.
        presenter.attachView(this);
        presenter.onRefresh();

        drafts_empty.setTypeface(typefaceBuilder.getMediumTypeface());

        return rootView;
    }

    @Override
    public void showLoading() {
        // Replaces the current adapter with a new one on each call, so rows shown earlier are
        // dropped until showDrafts supplies a list.
        adapter = new DraftsListAdapter(typefaceBuilder, dateBuilder);
        adapter.setClickListener(this);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.custom_divider));

        drafts_recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        drafts_recycler_view.setAdapter(adapter);
        drafts_recycler_view.addItemDecoration(dividerItemDecoration);
        drafts_recycler_view.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onItemLongClick(int position, String fileName) {
        editDialog = new EditDialog();
        editDialog.setLabels(stringResources.draftRenameText(), stringResources.renameText(), stringResources.logoutCancelText(), fileName);
        editDialog.setCallback(new EditDialog.EditDialogCallback() {
            @Override
            public void onCancel() {
                presenter.cancelRename();
            }

            @Override
            public void onConfirm(String name) {
                presenter.renameDraft(adapter.getDraft(position), name);
            }
        });
        editDialog.show(getFragmentManager(), "RenameDialogFragment");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof DraftsSnackBarListener)
            snackBarListener = (DraftsSnackBarListener) activity;
    }

    @Override
    public void showDrafts(List<DraftDTO> drafts) {
        // Hides the empty-state text first, so a non-empty load clears an earlier empty state.
        // showEmptyState, in turn, does not clear the list.
        drafts_empty.setVisibility(View.GONE);
        adapter.setDrafts(drafts);
    }

    @Override
    public void showEmptyState() {
        drafts_empty.setVisibility(View.VISIBLE);
    }

    /**
     * Shows an undo snackbar; unless undo is tapped within five seconds,
     * the draft is discarded.
     *
     * @param fileName pending draft name
     */

    public void showUndoSnackbar(String fileName) {
        // Overwrites the shared pending name, which the undo listener reads when tapped.
        pendingDraftName = fileName;
        // A one-element array lets the action lambda write a flag that the delayed task reads
        // later, since a local boolean could not be changed from inside the lambda.
        final boolean[] undone = {false};
        // The 5000 ms display time matches the delay of the discard task below, so the discard
        // happens about when the snackbar goes away.
        Snackbar snackbar = Snackbar.make(rootView, stringResources.draftSubmittedDeletedText(), 5000);
        snackbar.setAction(stringResources.draftsUndoDeleteText(), view -> {
            undone[0] = true;
            undoListener.onClick(view);
        });
        snackbar.setActionTextColor(SG_Highlight);
        snackbar.show();

        // Example: if undo is tapped at 2 s, the flag is set and the task at 5 s skips
        // discardDraftById; with no tap, the draft named fileName is discarded. The task uses
        // fileName rather than pendingDraftName, so a later snackbar does not change which draft
        // this task discards.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (presenter != null && !undone[0]) presenter.discardDraftById(fileName);
        }, 5000);
    }


    /**
     * Selects the draft with the given name, if it is in the list.
     */

    @Override
    public void highlightDraft(String folderName) {
        // Any index below zero counts as not found and selects nothing. Otherwise this acts like a
        // tap and also calls onDraftTapped.
        int position = adapter.indexOfDraft(folderName);
        if (position > -1) onItemClick(position);
    }

    @Override
    public void refreshList() {
        // Waits 400 ms on the main thread, then clears the selection with -1 before asking the
        // presenter to reload.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (presenter != null) {
                adapter.selectPosition(-1);
                presenter.loadDrafts();
            }
        }, 400);
    }

    @Override
    public void onItemClick(int position) {
        // Marks the row as selected before the presenter handles the tap.
        adapter.selectPosition(position);
        presenter.onDraftTapped(adapter.getDraft(position));
    }

    @Override
    public void showOfflineMessage() {
        if (toastService == null) toastService = new ToastMakerService(getContext());

        toastService.showShortToast(stringResources.draftNotAvailableOfflineText());
    }

    @Override
    public void onSwipeDelete(int position) {
        // A null draft at the position leaves both the adapter and the presenter untouched.
        // Otherwise the row is removed locally before the presenter discards it.
        DraftDTO draft = adapter.getDraft(position);
        if (draft != null) {
            adapter.removeDraft(position);
            presenter.discardDraft(draft);
        }
    }

    @Override
    public void showRenameDialog() {
        // Reaches the host activity only through snackBarListener, which is set in onAttach.
        if (snackBarListener != null) snackBarListener.onSnackBarDismissed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DraftAutoSavedEvent event) {
        if (presenter != null) presenter.requestRename();
    }

}
