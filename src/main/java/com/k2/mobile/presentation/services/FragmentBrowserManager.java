package com.k2.mobile.presentation.services;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import javax.inject.Inject;

/**
 * Stateless helper. The FragmentManager is passed per call, so one instance can serve any activity
 * or fragment.
 */
public class FragmentBrowserManager {
    @Inject
    public FragmentBrowserManager() {

    }

    public void addFragment(FragmentManager fragmentManager, int viewId, Fragment fragment) {
        // Each method opens its own transaction and ends it with commit(). Nothing is
        // batched across calls.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(viewId, fragment);
        ft.commit();
    }

    public void replaceFragmentWithAnimation(FragmentManager fragmentManager, int viewId, Fragment fragment, int enter, int exit) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // The animation ids are set before replace() is called on the same transaction.
        ft.setCustomAnimations(enter, exit);
        ft.replace(viewId, fragment);
        ft.commit();
    }

    public void removeFragment(FragmentManager fragmentManager, Fragment fragment) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.remove(fragment);
        ft.commit();
    }

    public void replaceFragment(FragmentManager fragmentManager, int viewId, Fragment fragment) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(viewId, fragment);
        ft.commit();
    }
}
