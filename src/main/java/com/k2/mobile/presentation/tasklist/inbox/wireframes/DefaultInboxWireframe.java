/*
 * Drives navigation for the inbox task list screen. It shows task details in a fragment placed in
 * the activity's detail holder, and it starts other activities for task actions, attachments,
 * comments and history. The detailFragment field is the state these methods share. openTask and
 * resolveDetailFragment set it, goBack clears it, and navigateToPage, navigateToPageWithData,
 * setLoading and close pass their calls to it only while it is non-null. Every fragment swap goes
 * through the injected browserManager, so that field must be injected before any navigation runs.
 */
package com.k2.mobile.presentation.tasklist.inbox.wireframes;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.Gson;
import com.k2.mobile.domain.common.dto.TaskDTO;
import com.k2.mobile.domain.tasklist.inbox.InboxDetailContract;
import com.k2.mobile.domain.tasklist.inbox.InboxListContract;
import com.k2.mobile.presentation.R;
import com.k2.mobile.presentation.guiHelpers.TransitionHelper;
import com.k2.mobile.presentation.services.FragmentBrowserManager;
import com.k2.mobile.presentation.tasklist.actions.TaskActionsActivity;
import com.k2.mobile.presentation.tasklist.inbox.activities_fragments.InboxTaskDetailActivity;
import com.k2.mobile.presentation.tasklist.inbox.activities_fragments.InboxTaskDetailFragment;
import com.k2.mobile.presentation.tasklist.inbox.activities_fragments.InboxTaskListFragment;
import com.k2.mobile.presentation.webform.TaskFormActivity;

import javax.inject.Inject;

public class DefaultInboxWireframe
        implements InboxDetailContract.Wireframe, InboxListContract.Wireframe {

    /**
     * Hosts both fragment holders and starts every outgoing intent; all fragment work uses its
     * support FragmentManager.
     */
    private final FragmentActivity activity;

    /**
     * The detail fragment most recently shown or found, or null; the forwarding methods do nothing
     * while it is null.
     */
    private InboxTaskDetailFragment detailFragment;

    /**
     * Set by field injection after the constructor runs, so it is null until member injection has
     * happened; goBack, openTask and showTaskList depend on it.
     */
    @Inject
    FragmentBrowserManager browserManager;

    @Inject
    public DefaultInboxWireframe(final FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns true only when the activity is still alive and the detail holder currently contains
     * an InboxTaskDetailFragment, which it then stores in detailFragment; on false the field keeps
     * its previous value.
     */
    private boolean resolveDetailFragment() {
        if (this.activity.isFinishing()) {
            return false;
        }

        // The isDestroyed check runs only when SDK_INT is above 18, so lower levels rely on
        // isFinishing alone.
        if (Build.VERSION.SDK_INT > 18 && this.activity.isDestroyed()) {
            return false;
        }

        final Fragment fragment = this.activity.getSupportFragmentManager().findFragmentById(R.id.tasklist_detail_frag_holder);
        if (fragment instanceof InboxTaskDetailFragment) {
            detailFragment = (InboxTaskDetailFragment) fragment;
            return true;
        }

        return false;
    }

    @Override
    public void goBack() {
        // Does nothing when no detail fragment is found in the holder, for example while the
        // activity is finishing.
        if (resolveDetailFragment()) {
            browserManager.removeFragment(this.activity.getSupportFragmentManager(), detailFragment);
            if (detailFragment != null) {
                detailFragment.resetTask();
            }
            // Once cleared, navigateToPage, setLoading and close have no effect until openTask
            // shows a new fragment.
            detailFragment = null;
        }
    }

    @Override
    public void navigateToPage(int requestActionCode, final int resultCode) {
        // Same as navigateToPageWithData but always passes null as the data.
        if (detailFragment != null) {
            detailFragment.restoreTask(requestActionCode, resultCode, null);
        }
    }

    @Override
    public void navigateToPageWithData(int requestAction, int resultCode,
                                       Object data) {
        if (detailFragment != null) {
            detailFragment.restoreTask(requestAction, resultCode, data);
        }
    }

    @Override
    public void openTask(TaskDTO taskObject) {
        // Host the fragment in the activity detail_frag_holder
        Bundle bundle = new Bundle();
        // The fragment receives only the task's serial number, under the key "inboxIntentExtra",
        // not the whole task.
        bundle.putString("inboxIntentExtra", taskObject.getSerialNumber());
        // The field is assigned before the swap, so forwarding calls reach the new fragment right
        // away.
        detailFragment = new InboxTaskDetailFragment();
        detailFragment.setArguments(bundle);
        browserManager.replaceFragment(this.activity.getSupportFragmentManager(), R.id.tasklist_detail_frag_holder, detailFragment);
    }

    @Override
    public void openTaskWithDetails(TaskDTO task, String processFullName, String viewName) {
        Intent intent = TaskActionsActivity.createIntent (this.activity, processFullName, task, true, viewName);
        // Request code 11 tags the result of the task-actions screen; openAttachments uses 0 and
        // openComments uses 22.
        this.activity.startActivityForResult(intent, 11);
        TransitionHelper.applyTransition(this.activity, TransitionHelper.noTransition());
    }

    @Override
    public void showMessage(String message) {
        // The message is treated as a URI and opened with ACTION_VIEW; startActivity throws
        // ActivityNotFoundException if nothing handles it.
        Uri uri = Uri.parse(message);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        this.activity.startActivity(intent);
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (detailFragment != null) {
            detailFragment.setPresenterVisible(isLoading);
        }
    }

    @Override
    public void close() {
        // Unlike goBack, this keeps the fragment attached and the field set, and only resets its
        // task.
        if (detailFragment != null) {
            detailFragment.resetTask();
        }
    }

    @Override
    public void openAttachments(TaskDTO task) {
        Intent intent = new Intent(this.activity, TaskFormActivity.class);
        Gson gson = new Gson();
        // The task travels as Gson JSON under "taskObj", so the receiving screen must read back
        // the same TaskDTO shape.
        String jsonTask = gson.toJson(task);
        intent.putExtra("taskObj", jsonTask);
        activity.startActivityForResult(intent, 0);
        TransitionHelper.applyTransition(this.activity, TransitionHelper.forwardTransition());

    }

    @Override
    public void showTaskList() {
        InboxTaskListFragment listfragment = new InboxTaskListFragment();
        browserManager.replaceFragment(this.activity.getSupportFragmentManager(), R.id.tasklist_list_frag_holder, listfragment);
        // Fades the list holder in over 300 ms after its fragment is replaced.
        YoYo.with(Techniques.FadeIn)
                .duration(300)
                .playOn(this.activity.findViewById(R.id.tasklist_list_frag_holder));
    }

    @Override
    public void openComments(TaskDTO task) {
        // Builds the same intent as openHistory, but waits for a result with code 22 and applies
        // the forward transition; openHistory does neither.
        Intent intent = InboxTaskDetailActivity.createIntent(this.activity, task);
        this.activity.startActivityForResult(intent, 22);
        TransitionHelper.applyTransition(this.activity, TransitionHelper.forwardTransition());
    }


    @Override
    public void openHistory(TaskDTO task) {
        Intent intent = InboxTaskDetailActivity.createIntent(this.activity, task);
        this.activity.startActivity(intent);
    }
}
