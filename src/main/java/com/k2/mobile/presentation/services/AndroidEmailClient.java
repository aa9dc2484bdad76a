/*
 * Implements EmailClient by opening the device's email composer with the log text. The text is
 * written to a file and attached when a log directory can be used; otherwise it goes into the
 * message body. The callback is invoked only on failure, with an error message. A successful
 * launch produces no callback.
 */
package com.k2.mobile.presentation.services;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.k2.mobile.domain.logging.EmailClient;

import java.io.File;
import java.io.FileOutputStream;

import javax.inject.Inject;

public class AndroidEmailClient implements EmailClient {
    private final Context context;

    /**
     * Computed once at construction; it is used only on devices below KitKat.
     */
    private final String logDirectoryPath = Environment.getExternalStorageDirectory() + File.separator + "Logs";

    @Inject
    public AndroidEmailClient(Context context) {
        this.context = context;
    }

    /**
     * Uses the public Documents/Logs folder on KitKat and later. mkdir creates only the last
     * segment, so a missing parent folder yields null and makes the caller send plain text.
     */
    private File getLogDirectory() {

        File directory;

        // Get the directory for the user's public documents directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            directory = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOCUMENTS), "Logs");
        } else {
            directory = new File(logDirectoryPath);
        }

        if (!directory.exists()) if (!directory.mkdir()) return null;

        return directory;
    }

    /**
     * Does nothing at all when callback is null, so no composer is opened.
     */
    @Override
    public void sendEmail(final String emailMessage, final EmailClientCallback callback) {

        if (callback != null) {

            // Open up a new email
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            // A bare mailto: URI leaves the recipient empty for the user to fill in.
            emailIntent.setData(Uri.parse("mailto:"));
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "K2 LOGS");

            try {
                // Pass the log data as a file to the email.
                // If we can't get the file, then just pass it as text.
                File logDirectory = getLogDirectory();

                if (logDirectory != null) {
                    // The same file name is reused, so each call overwrites the previous log file.
                    String filePath = logDirectory.getPath() + File.separator + "K2_Log_Data.txt";
                    File data = new File(filePath);
                    FileOutputStream fileOutputStream = new FileOutputStream(data);
                    try {
                        // getBytes() encodes with the platform default charset.
                        fileOutputStream.write(emailMessage.getBytes());
                    } finally {
                        fileOutputStream.close();
                    }
                    emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + data.getAbsolutePath()));
                } else {
                    emailIntent.putExtra(Intent.EXTRA_TEXT, emailMessage);
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.onSent(e.getLocalizedMessage());
                return;
            }

            // This flag is required when the context is not an Activity, as with an application
            // context.
            emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(emailIntent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                callback.onSent("No email application was found on the device.");
            } catch (Exception e) {
                e.printStackTrace();
                callback.onSent(e.getLocalizedMessage());
            }
        }
    }
}
