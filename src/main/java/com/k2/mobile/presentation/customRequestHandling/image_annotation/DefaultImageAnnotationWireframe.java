/*
 * Runs the pick-then-annotate flow for a web form request. Once the permission check succeeds, it
 * stores the completion handler and opens an image chooser, then opens the annotation screen on
 * the chosen file, and finally reports the annotated file's path as JSON. Both screens start
 * through the request forwarder, whose results return to onResult with request code 1338 for the
 * chooser and 1339 for annotation. A single ImageFileHelper holds the current path, and each step
 * overwrites it.
 */
package com.k2.mobile.presentation.customRequestHandling.image_annotation;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.k2.mobile.domain.custom_request_handling.WebFormBridgeResultHandler;
import com.k2.mobile.domain.custom_request_handling.image_annotation.ImageAnnotationCompletionHandler;
import com.k2.mobile.domain.custom_request_handling.image_annotation.ImageAnnotationContract;
import com.k2.mobile.domain.services.PermissionAndPackageAvailabilityChecker;
import com.k2.mobile.domain.threading.PostExecutionThread;
import com.k2.mobile.presentation.R;
import com.k2.mobile.presentation.customRequestHandling.WebFormBridgeRequestForwarder;

import javax.inject.Inject;

public class DefaultImageAnnotationWireframe implements WebFormBridgeResultHandler, ImageAnnotationContract.Wireframe {
    private final Context context;
    private final PostExecutionThread postExecutionThread;
    /**
     * Set by member injection after construction; openAnnotation needs it.
     */
    @Inject
    PermissionAndPackageAvailabilityChecker permissionChecker;
    private WebFormBridgeRequestForwarder requestForwarder;
    private ImageAnnotationCompletionHandler completionHandler;
    private ImageFileHelper imageFileHelper;

    @Inject
    public DefaultImageAnnotationWireframe(WebFormBridgeRequestForwarder forwarder, Context context, PostExecutionThread postExecutionThread) {
        this.requestForwarder = forwarder;
        this.context = context;
        this.postExecutionThread = postExecutionThread;
        imageFileHelper = new ImageFileHelper("");

    }


    private void launchAnnotation() {
        Intent activityIntent = ImageAnnotationActivity.createIntent(
                this.requestForwarder.getActivity(), imageFileHelper.getFilePath());
        this.requestForwarder.startForResult(activityIntent, 1339, this);
    }

    private void onImageSelected(String filePath) {

        imageFileHelper.setFilePath(filePath);
        launchAnnotation();
    }

    /**
     * Copies a file name the chooser intent carries under IMAGE_FILENAME_KEY, if present, so the
     * helper already holds that path before the chooser returns.
     */
    private void launchChooser() {
        Intent activityIntent = ImageChooserCreator.createImageChooserIntent(requestForwarder.getApplicationContext());

        Object savedPath = activityIntent.getExtras().get("IMAGE_FILENAME_KEY");
        if (savedPath != null) {
            imageFileHelper.setFilePath(activityIntent.getExtras().get("IMAGE_FILENAME_KEY").toString());
        }

        requestForwarder.startForResult(activityIntent, 1338, this);
    }

    /**
     * Code 1338 is a chosen image, which goes straight to annotation. Any other code is treated as
     * the annotation result: its path is stored and sent as JSON to the handler saved by
     * openAnnotation.
     */
    @Override
    public void onResult(int requestCode, String resultData) {
        if (requestCode == 1338) {
            onImageSelected(resultData);
        } else {
            imageFileHelper.setFilePath(resultData);
            completionHandler.onCompleted(imageFileHelper.toJson());
        }

    }


    /**
     * The handler is stored only after access is granted. On denial, a short message naming camera
     * or file access is posted to the post-execution thread for display, and the handler is never
     * called.
     */
    @Override
    public void openAnnotation(final ImageAnnotationCompletionHandler completionHandler) {
        this.permissionChecker.requestLocationAccess(new PermissionAndPackageAvailabilityChecker.PermissionResult() {
            @Override
            public void onPermissionGranted() {
                DefaultImageAnnotationWireframe.this.completionHandler = completionHandler;
                launchChooser();
            }

            @Override
            public void onPermissionDenied() {
                final String message = String.format(
                        context.getString(R.string.no_access),
                        context.getString(R.string.app_name), context.getString(R.string.device_capability_camera) + " or " + context.getString(R.string.device_capability_file_io));
                postExecutionThread.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

    }


}
