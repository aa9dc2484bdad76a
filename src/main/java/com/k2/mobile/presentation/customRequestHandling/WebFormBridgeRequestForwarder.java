/*
 * Host contract for a web-form bridge: it exposes the application context and the current
 * activity, and starts an intent whose result reaches the given handler.
 */
package com.k2.mobile.presentation.customRequestHandling;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.k2.mobile.domain.custom_request_handling.WebFormBridgeResultHandler;

public interface WebFormBridgeRequestForwarder
{
    Context getApplicationContext();

    void startForResult(Intent intent, int requestCode, WebFormBridgeResultHandler resultProcessor);

    Activity getActivity();
}
