/*
 * Saves form attachments to device storage and opens a finished download. downloadAttachment
 * writes bytes already held in a response into folders under the app's external Downloads
 * directory. downloadFormAttachment sends a HEAD request on the background executor to learn a
 * file name and MIME type, then enqueues the URL with the system DownloadManager on the
 * post-execution thread; downloadFile enqueues a URL without that probe. All three first request
 * storage access from the permission checker. A receiver registered in the constructor opens the
 * download whose id is in downloadId when it completes, but only while webViewAttached is true.
 */
package com.k2.mobile.networking;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.webkit.CookieManager;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.k2.mobile.domain.common.dto.ResponseDTO;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.services.BuildServices;
import com.k2.mobile.domain.services.PermissionAndPackageAvailabilityChecker;
import com.k2.mobile.domain.threading.BackgroundExecutor;
import com.k2.mobile.domain.threading.PostExecutionThread;
import com.k2.mobile.domain.webform.AttachmentDownloadInterface;
import com.k2.mobile.domain.webform.FileDownloadDetailExtractor;
import com.k2.mobile.domain.webform.FormNameExtractor;
import com.k2.mobile.domain.webform.caching.FormRequestContents;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;

public class AttachmentDownloadService implements AttachmentDownloadInterface {

    private final BackgroundExecutor backgroundExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Listens for DownloadManager completion broadcasts. It is built at the start of the
     * constructor and registered at its end.
     */
    private final BroadcastReceiver downloadReceiver;
    private final PermissionAndPackageAvailabilityChecker permissionChecker;
    private final FormNameExtractor formNameExtractor;
    private final String logTag = "Attachment Download Service";
    private final Logger logger;
    private final Context context;
    private final BuildServices buildServices;
    private FileDownloadDetailExtractor fileDetailExtractor;
    private String downloadDirectory;
    /**
     * Holds the id returned by the most recent enqueue, or -1 when no download is awaiting
     * completion. Each enqueue overwrites it, so the receiver matches only the latest download.
     */
    private long downloadId;
    /**
     * The completion receiver reads this flag to choose between opening the file and only logging.
     * It starts false.
     */
    private boolean webViewAttached;

    @Inject
    public AttachmentDownloadService(Context context,
                                     BackgroundExecutor backgroundExecutor,
                                     PostExecutionThread postExecutionThread,
                                     Logger logger,
                                     FileDownloadDetailExtractor fileDetailExtractor,
                                     FormNameExtractor formNameExtractor,
                                     BuildServices buildServices,
                                     PermissionAndPackageAvailabilityChecker permissionChecker) {
        // The receiver's body reads the outer fields only inside onReceive, and the receiver is
        // registered only after those fields are assigned below.
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctxt, Intent intent) {
                // Drops the broadcast when either the delivering context or the service's own
                // context is null.
                if (this.isNullObjects(ctxt)) {
                    return;
                }

                // Ignores any completion whose id differs from the latest download this service
                // enqueued.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                    return;
                }

                // Looks up the finished download's row by id to read where the file was written.
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);

                DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                Cursor cursor = dm.query(query);
                try {
                    if (cursor.moveToFirst()) {
                        //Download manager sets this column that can be used from the cursor to get file details.
                        String downloadedUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                        // Without a local file location there is nothing to open, so the broadcast
                        // is dropped. The finally block still closes the cursor.
                        if (downloadedUri == null || downloadedUri.isEmpty()) {
                            return;
                        }

                        // When the flag is set, the file is opened and downloadId is reset to -1,
                        // so a repeated broadcast for the same id no longer matches. Otherwise the
                        // id is kept and only a log entry is written.
                        if (webViewAttached) {
                            openDownloadedFile(downloadedUri);
                            downloadId = -1;
                        } else {
                            logStatus("Offline Attachments", "Successfully downloaded the attachment, but the web view was closed");
                        }
                    }
                } finally {
                    // Runs on every exit from the try block, including the early return above.
                    if(cursor != null) {
                        cursor.close();
                    }
                }
            }

            // Returns true when either context is null. The parameter shadows the outer field,
            // which is why the field is reached through AttachmentDownloadService.this.context.
            private boolean isNullObjects(Context context) {
                if (AttachmentDownloadService.this.context == null || context == null) {
                    return true;
                } else {
                    return false;
                }
            }
        };

        this.context = context;
        this.postExecutionThread = postExecutionThread;
        this.backgroundExecutor = backgroundExecutor;
        this.logger = logger;
        this.fileDetailExtractor = fileDetailExtractor;
        this.formNameExtractor = formNameExtractor;
        this.buildServices = buildServices;
        this.permissionChecker = permissionChecker;

        // getExternalFilesDir gives the app-specific Downloads folder. String.valueOf turns it
        // into path text once, and every private destination and cache path below is built by
        // appending File.separator segments to this string.
        this.downloadDirectory = String.valueOf(this.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS));

        downloadId = -1;
        webViewAttached = false;

        // Registered last so that every field the receiver reads is already set. From here on,
        // completions reach onReceive.
        registerDownloadReceiver();
    }

    /**
     * Opens a completed download in another app. The file location reported by DownloadManager is
     * parsed into a path, and a missing or unreadable file is skipped without a log entry.
     */
    private void openDownloadedFile(String uri) {
        File fileToView = new File(Uri.parse(uri).getPath());
        if (fileToView.exists() && fileToView.canRead()) {
            Intent viewIntent = new Intent(Intent.ACTION_VIEW);
            // The MIME type is guessed from the file name's extension. An extension that is not
            // recognised yields null.
            String mimeType = URLConnection.guessContentTypeFromName(fileToView.getName());

            // The viewer is given a content URI rather than the file path. FileProvider builds it
            // under the authority made of the package name plus .provider, and getUriForFile
            // throws if the file lies outside the paths that provider shares.
            Uri fileUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", fileToView);

            viewIntent.setDataAndType(fileUri, mimeType);
            // NEW_TASK is required because the activity is started from a context that is not an
            // Activity.
            viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Every activity that can handle the view intent is granted read and write access to
            // the content URI before launch, since other apps cannot open the URI without such a
            // grant.
            List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(viewIntent, PackageManager.MATCH_DEFAULT_ONLY);

            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                context.grantUriPermission(packageName, fileUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            // A launch failure, such as no installed app able to view the type, is caught and
            // logged instead of being thrown.
            try {
                context.startActivity(viewIntent);
                logStatus("Offline Attachments", "Successfully opened the downloaded attachment");
            } catch (Exception e) {
                logStatus("Offline Attachments", "Could not open the downloaded attachment");
            }
        }
    }

    /**
     * Works out a download name and MIME type for url without fetching the body. A HEAD request
     * runs on the background executor, and a usable result is passed to callback through
     * notifyFileDetails. Responses with no usable name or type, or with a text type, end with no
     * callback at all. Only an exception outside the header parsing shows the failure toast,
     * posted to the post-execution thread.
     */
    private void resolveFileDetails(final String url, final FormRequestContents formContents, final FileDetailBuilderCallback callback) {
        Runnable connectRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // Form field values are folded into the query first, so the probe and the
                    // later download use the same complete URL.
                    String URL = appendFormParams(url, formContents);
                    URL requestUrl = new URL(URL);
                    HttpURLConnection con = (HttpURLConnection) requestUrl.openConnection();
                    // HEAD fetches headers only. The first getHeaderField call is what actually
                    // sends the request.
                    con.setRequestMethod("HEAD");
                    String supposedMIME;
                    String supposedName;
                    if (con.getHeaderField("Content-Disposition") != null) {
                        try {
                            // Takes the text after the first filename= and strips quotes and
                            // surrounding spaces, so attachment; filename="report.pdf" gives
                            // report.pdf. A header without filename= makes the [1] index throw,
                            // and the catch below then ends the task silently.
                            String fileName = con.getHeaderField("Content-Disposition").split("filename=")[1].replace("filename=", "").replace("\"", "").trim();
                            if (fileName.contains(";")) {
                                // Drops any parameters that follow the name, so report.pdf;
                                // size=10 gives report.pdf.
                                fileName = fileName.split(";")[0];
                            }
                            // Keeps only the last path element, so a header name of a/b/report.pdf
                            // is saved as report.pdf. Empty names, . and .. are rejected next.
                            fileName = new File(fileName).getName();
                            if (fileName.isEmpty() || fileName.equals(".") || fileName.equals("..")) {
                                return;
                            }

                            // The extension is the text after the last dot, for example pdf from
                            // report.pdf. With no dot, the extension is null and the MIME type
                            // becomes empty, which the check below rejects. An extension
                            // MimeTypeMap does not know yields a null type, which is also
                            // rejected.
                            String ext = fileName.lastIndexOf('.') >= 0 ? fileName.substring(fileName.lastIndexOf('.') + 1) : null;

                            if(ext != null) {
                                supposedMIME = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                            } else {
                                supposedMIME = "";
                            }
                            supposedName = fileName;
                        } catch (Exception ex) {
                            //No file name with an extension could be read from the header.
                            return;
                        }
                    } else {
                        // Without a Content-Disposition header, the server's Content-Type is used,
                        // and URLUtil guesses a name from the URL and that type.
                        supposedMIME = con.getContentType();
                        if (supposedMIME == null || supposedMIME.trim().isEmpty()) {
                            return;
                        }
                        supposedName = URLUtil.guessFileName(URL, con.getHeaderField("Content-Disposition"), supposedMIME);
                    }

                    //Skip responses without a usable name or MIME type, and text content
                    if (supposedMIME == null || supposedName.isEmpty() || supposedMIME.isEmpty() || supposedMIME.contains("text")) {
                        // These early exits produce neither a callback nor a failure toast.
                        return;
                    }

                    notifyFileDetails(supposedName, supposedMIME, URL, callback);

                } catch (Exception e) {
                    // A failure of the connection itself is reported as a toast, posted so that
                    // the Toast is made on the post-execution thread rather than the background
                    // one.
                    postExecutionThread.post(new Runnable() {
                        @Override
                        public void run() {
                            notifyDownloadFailed();
                        }
                    });
                }
            }
        };
        backgroundExecutor.execute(connectRunnable);
    }

    /**
     * Writes to the logger only when one was injected, passing subcategory as the logger's second
     * argument.
     */
    private void logStatus(String subcategory, String message) {
        if (logger != null) {
            logger.log(message, subcategory);
        }
    }

    /**
     * Moves back to the post-execution thread before calling callback, because the callback shows
     * a Toast and enqueues the DownloadManager request.
     */
    private void notifyFileDetails(final String name, final String mime, final String url, final FileDetailBuilderCallback callback) {
        Runnable resolveRunnable = new Runnable() {
            @Override
            public void run() {
                callback.onFileDetailsReady(name, mime, url);
            }
        };

        postExecutionThread.post(resolveRunnable);
    }

    /**
     * Writes rawBytes to a file. Its three text arguments act as top folder, optional subfolder
     * and file name, in that order. For example, FormA, img and a.png write
     * downloadDirectory/FormA/img/a.png, while FormA, an empty subfolder and a.png write
     * downloadDirectory/FormA/a.png.
     */
    private void cacheAttachment(String supposedMIME, String name, String extension, byte[] rawBytes) {
        String rootPath = "";
        try {
            if (!name.isEmpty()) {
                rootPath = downloadDirectory + File.separator + supposedMIME + File.separator + name;
            } else {
                rootPath = downloadDirectory + File.separator + supposedMIME;
            }

            File root = new File(rootPath);

            // Creates all missing folders together. If that fails, the write is skipped after an
            // error is logged.
            if (!root.exists()) {
                if (!root.mkdirs()) {
                    logger.logError(logTag, "Could not create folder for attachment.");
                    return;
                }
            }

            File attachment = new File(rootPath, extension);

            if (!attachment.exists()) {
                attachment.createNewFile();
            }

            // An existing file with the same name is overwritten, because FileOutputStream
            // truncates it.
            FileOutputStream out = new FileOutputStream(attachment);
            try {
                out.write(rawBytes);
            } finally {
                // The stream is closed even when the write throws, and the outer catch then logs
                // the failure.
                out.close();
            }
        } catch (Exception ex) {
            logger.logError(logTag, "Attachment cache failed: " + extension);
            ex.printStackTrace();
        }
        logger.logError(logTag, "Attachment cached successfully: " + extension);
    }

    private void registerDownloadReceiver() {
        context.registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * Shown when storage permission is denied. It joins the download error text and the permission
     * error text with a period and a space.
     */
    private void showDownloadError() {
        String downloadError = context.getResources().getString(R.string.file_download_error);
        String permissionsError = context.getResources().getString(R.string.file_download_permissions_error);

        String output = downloadError + ". " + permissionsError;
        Toast.makeText(context, output, Toast.LENGTH_SHORT).show();
    }

    /**
     * Turns the form's posted fields into the query string. formContents.contents must be a JSON
     * array of objects that each have a name and a value. Each pair is URL-encoded as UTF-8, the
     * pairs are joined with &, and the result replaces the token marker in URL, question mark
     * included. For example, a URL ending in the marker, with fields a b = 1 and c = 2, ends in
     * ?a+b=1&c=2 instead. Null or blank inputs, a URL without the marker, and a parse or encoding
     * failure all return URL unchanged.
     */
    public String appendFormParams(String URL, FormRequestContents formContents) {
        if (formContents != null && formContents.contents != null && !formContents.contents.trim().isEmpty() && URL != null && !URL.trim().isEmpty()){
            if (URL.contains("?X-K2-Token=")) {
                try {
                    StringBuilder paramsStringBuilder = new StringBuilder();
                    paramsStringBuilder.append("?");
                    JSONArray paramsArray = new JSONArray(formContents.contents);

                    for (int i = 0; i < paramsArray.length(); i++) {
                        paramsStringBuilder.append(URLEncoder.encode(paramsArray.getJSONObject(i).getString("name"), "UTF-8"));
                        paramsStringBuilder.append("=");
                        paramsStringBuilder.append(URLEncoder.encode(paramsArray.getJSONObject(i).getString("value"), "UTF-8"));

                        if (i != paramsArray.length() - 1) {
                            paramsStringBuilder.append("&");
                        }
                    }
                    URL = URL.replace("?X-K2-Token=", paramsStringBuilder.toString());
                } catch (JSONException | UnsupportedEncodingException e) {
                }
            }
        }
        return URL;
    }

    /**
     * resolveFileDetails reaches this through the post-execution thread, since a Toast needs a
     * thread with a Looper.
     */
    @Override
    public void notifyDownloadFailed() {
        String downloadError = context.getResources().getString(R.string.file_download_error);
        Toast.makeText(context, downloadError, Toast.LENGTH_SHORT).show();
    }

    /**
     * Saves the bytes already held in response.pageContents once storage access is granted; no
     * network request is made. The form identifier taken from URL names the top folder, and
     * response.url supplies the subfolder and the file name. If any extractor throws, both folder
     * names fall back to empty, while supposedName keeps whatever value it had reached.
     */
    @Override
    public void downloadAttachment(final String URL, final ResponseDTO response) {

        this.permissionChecker.requestStorageAccess(new PermissionAndPackageAvailabilityChecker.PermissionResult() {
            @Override
            public void onPermissionGranted() {
                String supposedName = "";

                String attachmentFolderName;
                String attachmentSubFolderName;

                try {
                    attachmentFolderName = formNameExtractor.getFormIdentifier(URL);
                    attachmentSubFolderName = fileDetailExtractor.getFolderPath(response.url);
                    supposedName = fileDetailExtractor.extractFileName(response.url);
                } catch (Exception ex) {
                    attachmentFolderName = "";
                    attachmentSubFolderName = "";
                }

                try {
                    // There are three outcomes. With all three values present, the file goes to
                    // folder/subfolder/name. With only the form folder present, it goes under that
                    // folder using supposedName. With no form folder, it is saved only when
                    // response.url ends in .pdf and has a non-empty last path segment; in every
                    // other case nothing is written.
                    if (attachmentFolderName == null || attachmentFolderName.isEmpty() || attachmentSubFolderName == null || attachmentSubFolderName.isEmpty() || supposedName == null || supposedName.isEmpty()) {
                        if (attachmentFolderName != null && !attachmentFolderName.isEmpty()) {

                            //The file details are incomplete but we have a form name. Cache under it anyway.
                            cacheAttachment(attachmentFolderName, "", supposedName, response.pageContents);

                        } else {
                            //For PDF URLs, fall back to the last path segment as the file name.
                            if (response.url.endsWith(".pdf")) {
                                String lastPathSegment = fileDetailExtractor.getLastPathSegment(response.url);
                                if (lastPathSegment != null && !lastPathSegment.isEmpty()) {
                                    cacheAttachment(attachmentFolderName, attachmentSubFolderName, lastPathSegment, response.pageContents);
                                }
                            }
                        }
                    } else {
                        cacheAttachment(attachmentFolderName, attachmentSubFolderName, supposedName, response.pageContents);
                    }
                } catch (Exception ex) {
                    logger.logError(logTag, "Attachment cache failed: " + supposedName);
                    ex.printStackTrace();
                }
            }

            @Override
            public void onPermissionDenied() {
                // Denial here is only logged, and no toast is shown, unlike the other two download
                // paths.
                logger.logError(logTag, "Attachment cache failed", "No disc IO permissions granted");
            }
        });
    }

    /**
     * Probes the URL for a name and MIME type, then enqueues it with DownloadManager; nothing is
     * enqueued when the probe finds no usable name or type. A private destination is
     * downloadDirectory/formName/name, for example downloadDirectory/FormA/report.pdf.
     */
    @Override
    public void downloadFormAttachment(final String URL, final FormRequestContents formContents, final String userName, final String formName) {

        this.permissionChecker.requestStorageAccess(new PermissionAndPackageAvailabilityChecker.PermissionResult() {
            @Override
            public void onPermissionGranted() {
                resolveFileDetails(URL, formContents, new FileDetailBuilderCallback() {
                    @Override
                    public void onFileDetailsReady(String name, String mime, String completeURL) {
                        //We got the download details and the download URL (possibly with redirects)
                        String downloadingInfo = context.getResources().getString(R.string.file_download_starting);
                        // This callback runs on the post-execution thread, so the Toast and the
                        // DownloadManager calls happen there.
                        Toast.makeText(context, downloadingInfo, Toast.LENGTH_SHORT).show();

                        logStatus("Form Attachment Download Succeeded", userName);

                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(completeURL));
                        request.setMimeType(mime);

                        //Set the destination
                        if (buildServices.prefersPublicDownloads() || buildServices.requiresPublicDownloads()) {
                            // A public destination puts the file in the shared Downloads folder
                            // and makes it visible to the media scanner. Otherwise the file stays
                            // in the app's own external folder.
                            request.allowScanningByMediaScanner();
                            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);
                        } else {
                            request.setDestinationUri(Uri.fromFile(new File(downloadDirectory + File.separator + formName + File.separator + name)));
                        }

                        //Pass the session cookies along so that redirects keep the session.
                        String cookie = CookieManager.getInstance().getCookie(completeURL);
                        request.addRequestHeader("Cookie", cookie);

                        //Notification settings
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                        //Start the request
                        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

                        // Stored for the completion receiver, replacing any id still pending, so a
                        // completion for an earlier download is ignored from now on.
                        downloadId = downloadManager.enqueue(request);
                    }
                });
            }

            @Override
            public void onPermissionDenied() {
                showDownloadError();
            }
        });
    }

    /**
     * Enqueues URL directly with DownloadManager, with no HEAD probe and no MIME type set. name is
     * used only for the public destination. For the private destination, subFolder is the whole
     * path of the file below downloadDirectory, for example FormA/report.pdf.
     */
    @Override
    public void downloadFile(final String URL, final String name, final String userName, final String subFolder) {

        this.permissionChecker.requestStorageAccess(new PermissionAndPackageAvailabilityChecker.PermissionResult() {
            @Override
            public void onPermissionGranted() {
                // Posted so that the Toast and the enqueue run on the post-execution thread,
                // whatever thread delivers the permission result.
                postExecutionThread.post(new Runnable() {

                    @Override
                    public void run() {
                        String downloadingInfo = context.getResources().getString(R.string.file_download_starting);
                        Toast.makeText(context, downloadingInfo, Toast.LENGTH_SHORT).show();

                        logStatus("Form Attachment Download Succeeded", userName);

                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(URL));

                        //Pass the session cookies along so that redirects keep the session.
                        String cookie = CookieManager.getInstance().getCookie(URL);
                        request.addRequestHeader("Cookie", cookie);

                        //Set the destination
                        if (buildServices.prefersPublicDownloads() || buildServices.requiresPublicDownloads()) {
                            request.allowScanningByMediaScanner();
                            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);
                        } else {
                            request.setDestinationUri(Uri.fromFile(new File(downloadDirectory + File.separator + subFolder)));
                        }

                        //Notification settings
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                        //Start the request
                        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

                        // Uses the same shared id as downloadFormAttachment, so the most recent
                        // enqueue from either method is the one the receiver acts on.
                        downloadId = downloadManager.enqueue(request);
                    }
                });
            }

            @Override
            public void onPermissionDenied() {
                showDownloadError();
            }
        });
    }

    /**
     * Sets the flag the completion receiver reads, so a tracked download that completes after this
     * call is opened in a viewer.
     */
    @Override
    public void cancelDownload(){
        webViewAttached = true;
    }

    /**
     * Clears that flag, so a later completion is only logged and its id stays in downloadId.
     */
    @Override
    public void retryDownload(){
        webViewAttached = false;
    }

    /**
     * Receives the resolved name, the MIME type and the full URL with form fields appended. It is
     * called on the post-execution thread, and only when the probe gives a usable result.
     */
    interface FileDetailBuilderCallback {
        void onFileDetailsReady(String name, String mime, String completeURL);
    }
}
