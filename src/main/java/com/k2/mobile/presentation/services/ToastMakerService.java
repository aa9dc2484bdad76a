/*
 * Shows toasts from a held Context and keeps only the latest one: each show call first cancels the
 * toast this instance made last, then makes and shows a new one. The two methods differ only in
 * duration.
 */
package com.k2.mobile.presentation.services;

import android.content.Context;
import android.widget.Toast;

import javax.inject.Inject;

public class ToastMakerService {
    private final Context context;
    private Toast toast;

    @Inject
    public ToastMakerService(Context context) {
        this.context = context;
    }

    public void showLongToast (String text) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        toast.show();
    }

    public void showShortToast (String text) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.show();
    }
}
