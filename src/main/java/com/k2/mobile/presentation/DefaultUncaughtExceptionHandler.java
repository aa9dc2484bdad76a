/*
 * Wraps the previous default uncaught-exception handler. When a crash's direct cause is an
 * OutOfMemoryError, it relaunches the splash screen and ends the process. Every other crash is
 * passed on unchanged to the wrapped handler.
 */
package com.k2.mobile.presentation;

import android.content.Context;

import com.k2.mobile.presentation.splash.SplashActivity;

class DefaultUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler defaultHandler;
    private final Context context;

    DefaultUncaughtExceptionHandler(Thread.UncaughtExceptionHandler defaultHandler, Context context) {
        this.defaultHandler = defaultHandler;
        // Only the application context is kept, so the handler does not hold on to whichever
        // activity created it.
        this.context = context.getApplicationContext();
    }

    private void restartApp() {
        context.startActivity(
                SplashActivity.createIntent(context.getApplicationContext(),
                        true, true, false, true));

        System.exit(0);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        final Throwable cause = e.getCause();

        // Only the cause is checked. An OutOfMemoryError thrown directly, with no cause, goes to
        // the default handler.
        if (cause instanceof OutOfMemoryError) {
            restartApp();
        } else {
            defaultHandler.uncaughtException(t, e);
        }
    }
}
