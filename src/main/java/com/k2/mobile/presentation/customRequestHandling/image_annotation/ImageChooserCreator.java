/*
 * Builds the intent that lets the user either pick a picture from the gallery or take a new one
 * with a camera app, and resolves media content URIs back to file paths. createImageChooserIntent
 * wraps a gallery pick in a system chooser. When the device has a camera or a capture handler, it
 * adds a capture intent whose output goes to a new file in the public Pictures folder, exposed
 * through a FileProvider URI and granted to every capture handler. The capture file's path travels
 * in the chooser's extras under "IMAGE_FILENAME_KEY" so the caller can find the photo afterwards.
 */
package com.k2.mobile.presentation.customRequestHandling.image_annotation;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ImageChooserCreator {
    /**
     * Creates an intent that combines both camera and gallery input and returns it.
     */
    public static Intent createImageChooserIntent(Context context) {
        final String TITLE = "Image Annotation";

        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        // createChooser stores its title argument as EXTRA_TITLE, and the putExtra below replaces
        // it with TITLE.
        Intent chooserIntent = Intent.createChooser(galleryIntent, Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, TITLE);

        Intent[] intentArray = createCaptureIntents(context);
        // A null array means no camera support was found, and the chooser then offers only the
        // gallery.
        if (intentArray != null) {
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
            chooserIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            chooserIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            chooserIntent.putExtra("IMAGE_FILENAME_KEY", intentArray[0].getExtras().get("IMAGE_FILENAME_KEY").toString());
        }

        return chooserIntent;
    }

    /**
     * Only builds the File object from a timestamp with one-second resolution; nothing is written
     * to disk, and two calls within the same second give the same name. Locale.ENGLISH keeps the
     * digits ASCII under any device locale.
     */
    private static File createImageFile() throws IOException {
        // Create an image file name

        String timeStamp =
                new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_APP_IMAGES_";

        File storageDir =
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES);
        File imageFile = new File(storageDir, imageFileName + ".jpg");
        return imageFile;
    }

    /**
     * Queries the MediaStore DATA column for the uri and returns the first row's value. It returns
     * null for a null uri or context, a null cursor or an empty result, and the finally block
     * closes the cursor on every path. getColumnIndexOrThrow throws IllegalArgumentException when
     * the provider has no such column.
     */
    public static String getPathFromUri(Context context, Uri uri)
    {
        Cursor cursor = null;
        try
        {
            if (uri==null || context==null)
                return null;

            String[] proj = { MediaStore.Images.Media.DATA };
            cursor = context.getContentResolver().query(uri,  proj, null, null, null);
            if (cursor!=null)
            {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst())
                    return cursor.getString(column_index);
            }
        }
        finally
        {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * A FileProvider URI is private to this app, so each activity that can handle the capture
     * intent is granted read and write access to it explicitly.
     */
    private static void grantUriPermissionToActivities(Context context,
                                                       Intent intent, Uri uri) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resInfoList =
                pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            context.grantUriPermission(packageName, uri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
                            Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
    }

    /**
     * Returns null when there is neither a capture handler nor a camera feature, an empty array
     * when the target file cannot be made, and otherwise a one-element array holding the capture
     * intent.
     */
    private static Intent[] createCaptureIntents(Context context) {
        String TAG = "WEBVIEWCAMERA";

        Intent[] intentArray = null;
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent
                .resolveActivity(context.getPackageManager()) != null || context.getPackageManager().hasSystemFeature(
                        PackageManager.FEATURE_CAMERA)) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
                takePictureIntent.putExtra("PhotoPath", "");
            } catch (IOException e) {
                Log.e(TAG, "Unable to create Image File", e);
            }
            if (photoFile != null) {
                takePictureIntent.putExtra("IMAGE_FILENAME_KEY", photoFile.getPath());
                // The authority is this package name plus ".provider". It must match a declared
                // FileProvider whose paths cover the Pictures folder, or getUriForFile throws
                // IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(context,
                        context.getApplicationContext().getPackageName() + ".provider", photoFile);
                takePictureIntent
                        .putExtra(MediaStore.EXTRA_OUTPUT, uri);
                grantUriPermissionToActivities(context, takePictureIntent, uri);
            } else {
                takePictureIntent = null;
            }
            intentArray = takePictureIntent != null ? new Intent[]{takePictureIntent} : new Intent[0];
        }
        return intentArray;
    }
}
