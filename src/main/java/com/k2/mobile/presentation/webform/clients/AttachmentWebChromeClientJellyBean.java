package com.k2.mobile.presentation.webform.clients;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import com.k2.mobile.domain.logging.Logger;

/**
 * Chrome client of the form web views up to API 18, whose web view asks for a file through
 * openFileChooser; otherwise as {@link AttachmentWebChromeClient}.
 */
public class AttachmentWebChromeClientJellyBean extends WebChromeClient {

    private final Activity activity;
    private final AttachmentWebChromeClient.AttachmentCallback attachmentCallback;
    private final Logger logger;
    private ValueCallback<Uri> uploadCallback;

    public AttachmentWebChromeClientJellyBean(Activity activity, AttachmentWebChromeClient.AttachmentCallback attachmentCallback, Logger logger) {
        this.activity = activity;
        this.attachmentCallback = attachmentCallback;
        this.logger = logger;
    }

    /**
     * Called by the web view of API 16 to 18 for a file control.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        if (uploadCallback != null) {
            uploadCallback.onReceiveValue(null);
        }
        uploadCallback = uploadMsg;
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType(acceptType != null && !acceptType.isEmpty() ? acceptType : "*/*");
        activity.startActivityForResult(Intent.createChooser(pick, null), AttachmentWebChromeClient.FILE_CHOOSER_REQUEST_CODE);
    }

    /**
     * Takes the picker's result; results of other requests are ignored.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != AttachmentWebChromeClient.FILE_CHOOSER_REQUEST_CODE || uploadCallback == null) {
            return;
        }
        Uri uri = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        String path = uri != null ? AttachmentWebChromeClient.toLocalPath(activity, uri, logger) : null;
        ValueCallback<Uri> callback = uploadCallback;
        uploadCallback = null;
        callback.onReceiveValue(path != null ? uri : null);
        if (path != null) {
            attachmentCallback.onAttachmentSelected(path);
        } else {
            attachmentCallback.onAttachmentError();
        }
    }
}
