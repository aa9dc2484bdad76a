/*
 * Checks whether a form attachment already exists under the app's external downloads directory.
 * tryLocateFile first accepts only file-download URLs. It then takes the form identifier as the
 * top folder and adds a subfolder from the URL's folder path, or builds a fallback URL when no
 * folder path is found. It resolves the file name and accepts the result only if it is a readable
 * regular file. Each lookup's intermediate results live in instance fields and are reset at the
 * start of every call, and findAttachment wraps tryLocateFile to return the File or null.
 */
package com.k2.mobile.presentation.webform;

import android.content.Context;
import android.os.Environment;

import com.k2.mobile.domain.webform.FileDownloadDetailExtractor;
import com.k2.mobile.domain.webform.FormNameExtractor;
import com.k2.mobile.domain.webform.caching.FormRequestContents;
import com.k2.mobile.networking.AttachmentDownloadService;

import java.io.File;

import javax.inject.Inject;

public class AttachmentLocator {
    private Context context;
    private FormNameExtractor formNameExtractor;
    private FileDownloadDetailExtractor downloadDetailExtractor;
    private AttachmentDownloadService downloadService;

    @Inject
    public AttachmentLocator (Context context, FormNameExtractor extractor,
                       FileDownloadDetailExtractor downloadDetailExtractor,
                       AttachmentDownloadService downloadService) {
        this.context = context;
        this.formNameExtractor = extractor;
        this.downloadDetailExtractor = downloadDetailExtractor;
        this.downloadService = downloadService;
        resetState();
    }

    /**
     * Intermediate results of the latest lookup; resolvedFile is set only when a readable regular
     * file was found.
     */
    private File resolvedFile;
    private String formName;
    private String fileName;
    private String resolvedFileName;
    private String fallbackUrl;

    /**
     * Empty strings mark a value as unresolved; the later isEmpty checks depend on this.
     */
    private void resetState() {
        formName = "";
        fileName = "";
        resolvedFileName = "";
        fallbackUrl = "";
        resolvedFile = null;
    }

    /**
     * Tries extractFileName on the URL first. On any failure it uses parseFileName on fallbackUrl
     * if one was built; otherwise resolvedFileName stays empty. Errors from parseFileName
     * propagate and are caught by tryLocateFile.
     */
    private void resolveFileName(String url) throws Exception {
        try {
            resolvedFileName = downloadDetailExtractor.extractFileName (url);
        }
        catch (Exception fileNameParseException) {
            //Without a fallback url the file name stays unresolved.
            if (fallbackUrl != null && !fallbackUrl.isEmpty()) {
                resolvedFileName = downloadDetailExtractor.parseFileName (fallbackUrl);
            }
        }
    }

    /**
     * Any exception yields an empty path, which tryLocateFile treats as having no subfolder.
     */
    private String resolveDownloadPath(String url) {
        String path = "";
        try {
            path = downloadDetailExtractor.getFolderPath(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    public String fetchDownloadUrl(String fileUrl, FormRequestContents requestContents) {
        // Delegates to downloadService to add the form request parameters to the URL;
        // tryLocateFile also uses this to build the fallback URL.
        return downloadService.appendFormParams(fileUrl, requestContents);
    }

    public boolean tryLocateFile(String formUrl, String fileUrl, FormRequestContents requestContents) {
        boolean foundFile = false;
        try {
            resetState();

            //Only file download URLs are handled.
            if (!fileUrl.contains("Runtime/Runtime/File.ashx?")
                    && !fileUrl.contains("controltype=file")) {
                return foundFile;
            }

            // The form identifier becomes the top-level folder; a null or empty identifier aborts
            // the lookup.
            formName = formNameExtractor.getFormIdentifier (formUrl);
            if (formName == null ||formName.isEmpty()) {
                return foundFile;
            }

            String downloadFolderPath = formName;
            // fileName receives the folder path here and is used as a subfolder under the form
            // folder.
            fileName = resolveDownloadPath(fileUrl);

            if (fileName == null || fileName.isEmpty()) {
                //We'll only build the fallback url, if we did not successfully extract the
                //folder path.
                if (!fileUrl.contains("?X-K2-Token=")) {
                    return foundFile;
                }

                fallbackUrl = fetchDownloadUrl (fileUrl, requestContents);
            }
            else {
                downloadFolderPath += File.separator + fileName;
            }

            resolveFileName(fileUrl);
            //If we could not resolve the file name, just return
            if (resolvedFileName == null || resolvedFileName.isEmpty()) {
                return foundFile;
            }

            // For example, form "Expense", folder "abc" and file "r.pdf" give <downloads
            // dir>/Expense/abc/r.pdf.
            File downloadedFile = new File (
                    context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) +
                            File.separator +
                            downloadFolderPath,
                    resolvedFileName);

            // A directory or an unreadable file at that path does not count as found.
            if (downloadedFile.exists() && downloadedFile.canRead() && downloadedFile.isFile()) {
                resolvedFile = downloadedFile;
                foundFile = true;
            }
        }
        catch (Exception e) {
            // Any exception during the lookup makes it return false.
            e.printStackTrace();
        }
        return foundFile;
    }

    public File findAttachment (String formUrl, String fileUrl, FormRequestContents requestContents) {
        File attachmentFile = null;
        try {
            resetState();
            // The file checks are repeated on resolvedFile after a successful lookup; null is
            // returned on any failure or exception.
            if (tryLocateFile (formUrl, fileUrl, requestContents) &&
                    (resolvedFile != null &&
                            resolvedFile.exists() &&
                            resolvedFile.canRead() &&
                            resolvedFile.isFile())) {
                attachmentFile = resolvedFile;
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return attachmentFile;
    }
}
