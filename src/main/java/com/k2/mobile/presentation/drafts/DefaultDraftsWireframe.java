/*
 * Handles navigation for the drafts list. close() puts the list fragment back into the
 * tasklist_list_frag_holder container with a fade-in, openDraft starts the draft web view
 * activity, and openDraftWebView asks the list fragment to show its undo snackbar. The list
 * fragment is looked up lazily from the fragment manager and cached in a field, so later calls
 * reuse it. browserManager is filled by field injection after construction and must be set before
 * close() runs.
 */
package com.k2.mobile.presentation.drafts;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.k2.mobile.domain.drafts.list.DraftsListContract;
import com.k2.mobile.presentation.R;
import com.k2.mobile.presentation.drafts.activities_fragments.DraftsListFragment;
import com.k2.mobile.presentation.drafts.activities_fragments.DraftsWebViewActivity;
import com.k2.mobile.presentation.guiHelpers.TransitionHelper;
import com.k2.mobile.presentation.services.FragmentBrowserManager;

import javax.inject.Inject;

public class DefaultDraftsWireframe implements DraftsListContract.Wireframe {

    private final FragmentActivity activity;
    /**
     * Cached list fragment. It stays null until close() or openDraftWebView finds one in the
     * container, or until close() creates one.
     */
    private DraftsListFragment fragment;

    @Inject
    FragmentBrowserManager browserManager;

    @Inject
    public DefaultDraftsWireframe(FragmentActivity activity) {
        this.activity = activity;
    }


    @Override
    public void close() {
        // Reuses whatever DraftsListFragment the container already holds, so the existing instance
        // is put back rather than a new one.
        if (fragment == null) {
            Fragment frag = activity.getSupportFragmentManager().findFragmentById(R.id.tasklist_list_frag_holder);
            if (frag instanceof DraftsListFragment) fragment = (DraftsListFragment) frag;
        }
        if (fragment == null)
            fragment = new DraftsListFragment();

        browserManager.replaceFragment(activity.getSupportFragmentManager(), R.id.tasklist_list_frag_holder, fragment);
        // The 300 ms fade-in plays on the container view, not on the fragment object.
        YoYo.with(Techniques.FadeIn).duration(300).playOn(activity.findViewById(R.id.tasklist_list_frag_holder));
    }


    @Override
    public void openDraft(String serialNumber) {
        // Started for a result with request code 76, so the result comes back to this activity's
        // onActivityResult. The transition is applied right after the start call.
        activity.startActivityForResult(DraftsWebViewActivity.createIntent(activity, serialNumber), 76);
        TransitionHelper.applyTransition(activity, TransitionHelper.forwardTransition());

    }


    @Override
    public void openDraftWebView(String serialNumber) {
        if (fragment == null) {
            Fragment frag = activity.getSupportFragmentManager().findFragmentById(R.id.tasklist_list_frag_holder);
            if (frag instanceof DraftsListFragment) fragment = (DraftsListFragment) frag;
        }
        // Unlike close(), no fragment is created here. If the container holds no
        // DraftsListFragment, the call does nothing.
        if (fragment != null)
            fragment.showUndoSnackbar(serialNumber);

    }


}
