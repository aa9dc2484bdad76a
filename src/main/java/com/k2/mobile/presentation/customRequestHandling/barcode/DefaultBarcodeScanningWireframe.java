/*
 * Bridges a barcode request from a web form to the scanner activity. showScanner keeps the
 * completion handler and, on the post thread, starts the activity for a result through the request
 * forwarder, with this object as the result handler. The forwarder later calls onResult, which
 * passes the scanned text on. dismiss() covers a refused camera by showing a toast instead.
 */
package com.k2.mobile.presentation.customRequestHandling.barcode;

import android.content.Context;
import android.widget.Toast;

import com.k2.mobile.domain.custom_request_handling.WebFormBridgeResultHandler;
import com.k2.mobile.domain.custom_request_handling.barcode.BarcodeScanningCompletionHandler;
import com.k2.mobile.domain.custom_request_handling.barcode.BarcodeScanningContract;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.threading.PostExecutionThread;
import com.k2.mobile.presentation.R;
import com.k2.mobile.presentation.customRequestHandling.WebFormBridgeRequestForwarder;

import javax.inject.Inject;

/**
 * Opens the barcode scanner for a form's barcode request (request 1337) and hands the scanned
 * value to the request's completion handler.
 */
public class DefaultBarcodeScanningWireframe implements BarcodeScanningContract.Wireframe, WebFormBridgeResultHandler {
    private final WebFormBridgeRequestForwarder requestForwarder;
    private final Logger logger;
    private final PostExecutionThread postExecutionThread;
    /**
     * Kept between showScanner and onResult; each showScanner call replaces it, and it is not
     * cleared after a result.
     */
    private BarcodeScanningCompletionHandler completionHandler;

    @Inject
    public DefaultBarcodeScanningWireframe(WebFormBridgeRequestForwarder requestForwarder, Logger logger, PostExecutionThread postExecutionThread) {
        this.requestForwarder = requestForwarder;
        this.logger = logger;
        this.postExecutionThread = postExecutionThread;
    }

    /**
     * Called from the web view's request thread; the scanner is started on the post thread.
     */
    @Override
    public void showScanner(BarcodeScanningCompletionHandler completionHandler) {
        // Stored before the post, so it is already set by the time any result can arrive.
        this.completionHandler = completionHandler;
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                // onResult checks for the same request code 1337 to pick out this request's
                // results.
                requestForwarder.startForResult(BarcodeScanningActivity.createIntent(requestForwarder.getActivity()), 1337,
                        DefaultBarcodeScanningWireframe.this);
            }
        });
    }

    /**
     * The camera may not be used: the user is told, and the form gets no barcode.
     */
    @Override
    public void dismiss() {
        logger.log("Barcode", "Camera Access Denied");
        final Context context = requestForwarder.getApplicationContext();
        // The no_access text is a format string filled with the app name and the camera capability
        // name. The resources are read on the calling thread; only the toast is posted.
        final String message = String.format(context.getString(R.string.no_access), context.getString(R.string.app_name),
                context.getString(R.string.device_capability_camera));
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onResult(int requestCode, String resultData) {
        // A result with another code, a null result or no stored handler is ignored, so the
        // handler is never called with null.
        if (requestCode == 1337 && completionHandler != null && resultData != null) {
            completionHandler.onScanned(resultData);
        }
    }
}
