/*
 * Switches the forms list shown in the activity's holder container. navigateBack puts a new list
 * fragment in the holder through browserManager, and navigateToForms finds the fragment already
 * there and calls its navigateUp. browserManager is set by field injection after the constructor,
 * so neither method works before injection.
 */
package com.k2.mobile.presentation.forms;

import android.support.v4.app.FragmentActivity;

import com.k2.mobile.domain.forms.ApplicationFormsContract;
import com.k2.mobile.presentation.R;
import com.k2.mobile.presentation.services.FragmentBrowserManager;

import javax.inject.Inject;

public class DefaultFormsWireframe implements ApplicationFormsContract.WireFrame {

    private final FragmentActivity activity;

    @Inject
    FragmentBrowserManager browserManager;

    private ApplicationFormsListFragment listFragment;

    @Inject
    public DefaultFormsWireframe(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void navigateBack() {
        listFragment = new ApplicationFormsListFragment();
        browserManager.replaceFragment(activity.getSupportFragmentManager(),R.id.tasklist_list_frag_holder, listFragment);
    }

    @Override
    public void navigateToForms() {
        // The cast throws ClassCastException if the holder contains another fragment type; an
        // empty holder gives null and nothing happens.
        listFragment = (ApplicationFormsListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.tasklist_list_frag_holder);
        if (listFragment != null){
            listFragment.navigateUp();
        }
    }
}
