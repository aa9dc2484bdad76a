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
        // Each method opens its own transaction through a() and ends it with d(). Nothing is
        // batched across calls.
        FragmentTransaction ft = fragmentManager.a();
        ft.a(viewId, fragment);
        ft.d();
    }

    public void replaceFragmentWithAnimation(FragmentManager fragmentManager, int viewId, Fragment fragment, int enter, int exit) {
        FragmentTransaction ft = fragmentManager.a();
        // The animation ids go to a() before b() is called on the same transaction.
        ft.a(enter, exit);
        ft.b(viewId, fragment);
        ft.d();
    }

    public void addFragment(FragmentManager fragmentManager, Fragment fragment) {
        FragmentTransaction ft = fragmentManager.a();
        ft.a(fragment);
        ft.d();
    }

    public void replaceFragment(FragmentManager fragmentManager, int viewId, Fragment fragment) {
        FragmentTransaction ft = fragmentManager.a();
        ft.b(viewId, fragment);
        ft.d();
    }
}
