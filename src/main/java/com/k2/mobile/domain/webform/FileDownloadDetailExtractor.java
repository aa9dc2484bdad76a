/*
 * Pulls details out of attachment download URLs whose query carries a path= value: the file name
 * after the last backslash, the folder before the %3D%5C marker, and the URL up to the first &_.
 * The validating public methods throw one shared exception on invalid input, while the private
 * helpers catch their own failures and return empty strings.
 */
package com.k2.mobile.domain.webform;

import javax.inject.Inject;

public class FileDownloadDetailExtractor {

    /**
     * Built once per extractor and reused, so its stack trace records where the extractor was
     * created, not where the exception was thrown.
     */
    private final Exception invalidUrlException = new Exception("InvalidUrl", null);

    @Inject
    public FileDownloadDetailExtractor(){

    }

    /**
     * Null and empty are rejected before extractPath runs. "a?path=&_t=1" is invalid because its
     * path value comes out empty.
     */
    private boolean isInvalidUrl(String downloadUrl) {
        return downloadUrl == null || downloadUrl.isEmpty() || !downloadUrl.contains("path=") || extractPath(downloadUrl).isEmpty();
    }

    /**
     * Takes the text from path= up to the first &_, or to the end if there is none.
     * "File.ashx?path=Docs%3D%5Cb.pdf&_t=1" gives "Docs%3D%5Cb.pdf". If &_ comes before path=,
     * substring throws and "" is returned.
     */
    private String extractPath(String downloadUrl) {
        String path = "";
        try {
            if (downloadUrl.contains("&_")) {
                path = downloadUrl.substring(downloadUrl.indexOf("path="), downloadUrl.indexOf("&_")).replace("path=", "");
            } else {
                path = downloadUrl.substring(downloadUrl.indexOf("path=")).replace("path=", "");
            }
        } catch (Exception exception) {}
        return path;
    }

    private String stripDirectoryPrefix(String filePath) {
        try {
            // Keeps the text after the last encoded backslash, or after the last raw backslash.
            // "Dir%5Cfile.pdf" gives "file.pdf". Input ending in the separator is returned
            // unchanged.
            if (filePath.contains("%5C") && !filePath.endsWith("%5C")) {
                final String[] split = filePath.split("%5C");
                if(split.length > 1) {
                    filePath = split[split.length - 1];
                }
            } else if (filePath.contains("\\") && !filePath.endsWith("\\")) {
                filePath = filePath.substring(filePath.lastIndexOf("\\") + 1);
            }
        } catch (Exception exception) {}
        return filePath;
    }

    /**
     * "Docs%3D%5Cb.pdf" gives "Docs"; without the marker the result is "".
     */
    private String getFolderPrefix(String filePath) {
        String folderPath  = "";
        try {
            if (filePath.contains("%3D%5C"))
                folderPath = filePath.substring(0, filePath.indexOf("%3D%5C"));
        } catch (Exception exception) {}
        return folderPath;
    }

    /**
     * Skips validation: a null URL, or one without path=, yields "" rather than an exception.
     */
    public String parseFileName(String downloadUrl) throws Exception {
        return stripDirectoryPrefix(extractPath(downloadUrl));

    }

    public  String extractFileName(String downloadUrl) throws Exception {
        if (isInvalidUrl(downloadUrl))
            throw invalidUrlException;

        final String path = extractPath(downloadUrl);
        return stripDirectoryPrefix(path);
    }

    /**
     * Keeps the URL up to the first &_, dropping the parameters after it, or returns the whole URL
     * when there is no &_.
     */
    public String extractUrlBase(String downloadUrl) throws Exception {
        if (isInvalidUrl(downloadUrl)) {
            throw invalidUrlException;
        }

        String urlBase = "";
        try {
            if (downloadUrl.contains("&_")) {
                urlBase = downloadUrl.substring(0, downloadUrl.indexOf("&_")).replace("&_", "");
            } else {
                urlBase = downloadUrl;
            }
        } catch (Exception e) {
            urlBase = "";
        }
        return urlBase;
    }

    /**
     * No validation here: null, a URL without '/', or one ending in '/' all give "".
     */
    public String getLastPathSegment(String downloadUrl){
        String lastPathSegment = "";
        try {
            if (downloadUrl.contains("/"))
                lastPathSegment = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
            else
                lastPathSegment = "";
        } catch (Exception e) {
            lastPathSegment = "";
        }
        return lastPathSegment;
    }

    /**
     * The folder comes only from the path value, so a valid URL whose path lacks %3D%5C returns ""
     * without throwing.
     */
    public String getFolderPath(String downloadUrl) throws Exception {
        if (isInvalidUrl(downloadUrl)) {
            throw invalidUrlException;
        }
        final String path = extractPath(downloadUrl);
        final String folderPath = getFolderPrefix(path);
        return folderPath;

    }
}
