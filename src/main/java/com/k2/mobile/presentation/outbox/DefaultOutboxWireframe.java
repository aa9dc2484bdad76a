/*
 * Moves between the Outbox list and detail screens of one FragmentActivity. Within that activity
 * it swaps OutboxDetailFragment and OutboxListFragment into their holder views through
 * browserManager, and it can also start or finish activities with a transition. The detail
 * fragment it last placed or found is cached in detailFragment. openTaskDetail sets that cache and
 * removeDetailFragment clears it.
 */
package com.k2.mobile.presentation.outbox;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.k2.mobile.domain.outbox.detail.OutboxDetailContract;
import com.k2.mobile.domain.outbox.list.OutboxListContract;
import com.k2.mobile.presentation.R;
import com.k2.mobile.presentation.guiHelpers.TransitionHelper;
import com.k2.mobile.presentation.outbox.activities_fragments.OutboxDetailActivity;
import com.k2.mobile.presentation.outbox.activities_fragments.OutboxDetailFragment;
import com.k2.mobile.presentation.outbox.activities_fragments.OutboxListFragment;
import com.k2.mobile.presentation.services.FragmentBrowserManager;

import javax.inject.Inject;

/**
 * Navigation between the Outbox list and Outbox detail screens.
 */
public class DefaultOutboxWireframe implements OutboxDetailContract.Wireframe, OutboxListContract.Wireframe {

    /**
     * Activity whose fragment holders this wireframe swaps. close() and openDetailActivity() also act
     * on it directly.
     */
    private final FragmentActivity activity;
    /**
     * Set by field injection after the constructor runs, so removeDetailFragment, openTaskDetail
     * and navigateBack need injection to have happened first.
     */
    @Inject
    FragmentBrowserManager browserManager;

    /**
     * Cached detail fragment; null means none is known to be shown. removeDetailFragment clears it and
     * openTaskDetail replaces it.
     */
    private OutboxDetailFragment detailFragment;

    /**
     * Only the activity comes through the constructor; the factory builds the object with it and
     * then has the members injector fill browserManager.
     */
    @Inject
    public DefaultOutboxWireframe(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns true when a detail fragment is available, using the cache first and otherwise the
     * fragment now in the detail holder, which it then caches. An empty holder or a fragment of
     * another type gives false, so a detail fragment placed there by other code is found as well.
     */
    private boolean ensureDetailFragment() {
        if (detailFragment != null) return true;
        Fragment detailFragment = activity.getSupportFragmentManager().findFragmentById(R.id.tasklist_detail_frag_holder);
        if (detailFragment instanceof OutboxDetailFragment) {
            this.detailFragment = (OutboxDetailFragment) detailFragment;
            return true;
        }
        return false;
    }

    @Override
    public void removeDetailFragment() {
        // With no detail fragment found, the call returns without touching browserManager.
        if (!ensureDetailFragment()) return;
        browserManager.removeFragment(activity.getSupportFragmentManager(), detailFragment);
        // Cleared so the next ensureDetailFragment looks in the holder again instead of reusing
        // the removed fragment.
        detailFragment = null;
    }

    @Override
    public void openTaskDetail(String taskId) {
        // The id goes under 'outboxIntentExtra', the key OutboxDetailFragment.loadSyncItem reads.
        Bundle arguments = new Bundle();
        arguments.putString("outboxIntentExtra", taskId);
        // A new fragment is built on every call and replaces both the cached reference and
        // whatever the detail holder showed.
        detailFragment = new OutboxDetailFragment();
        detailFragment.setArguments(arguments);
        browserManager.replaceFragment(activity.getSupportFragmentManager(), R.id.tasklist_detail_frag_holder, detailFragment);
    }

    @Override
    public void close() {
        // Same finish-then-back-transition order as OutboxDetailActivity.toolbarDoneButtonClicked.
        activity.finish();
        TransitionHelper.applyTransition(activity, TransitionHelper.backTransition());
    }

    @Override
    public void openDetailActivity(String taskId) {
        // newIntent stores the id under 'taskID', which OutboxDetailActivity repacks as the
        // fragment argument.
        activity.startActivity(OutboxDetailActivity.newIntent(activity, taskId));
        TransitionHelper.applyTransition(activity, TransitionHelper.forwardTransition());
    }

    @Override
    public void navigateBack() {
        OutboxListFragment listFragment = new OutboxListFragment();
        // A fresh list fragment replaces the list holder's content, then YoYo fades that holder in
        // over 300 ms.
        browserManager.replaceFragment(activity.getSupportFragmentManager(), R.id.tasklist_list_frag_holder, listFragment);
        YoYo.with(Techniques.FadeIn).duration(300).playOn(activity.findViewById(R.id.tasklist_list_frag_holder));
    }
}
