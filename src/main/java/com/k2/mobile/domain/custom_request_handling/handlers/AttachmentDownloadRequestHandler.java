/*
 * Claims form requests for attachments and passes them to the form action manager: as a file
 * download when the url passes the mime-type check, otherwise as an attachment to handle. A
 * claimed request returns handled with a null response, so later pipeline handlers never see it.
 */
package com.k2.mobile.domain.custom_request_handling.handlers;

import com.k2.mobile.domain.custom_request_handling.CustomResponseWrapper;
import com.k2.mobile.domain.custom_request_handling.MimeTypeValidator;
import com.k2.mobile.domain.custom_request_handling.RequestHandlingContext;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Handler for downloading attachments requested by form urls.
 */
public class AttachmentDownloadRequestHandler implements RequestHandler {
    private final String fileHandlerPath = "Runtime/Runtime/File.ashx?";
    private final String fileControlParam = "controltype=file";
    private final MimeTypeValidator mimeTypeValidator;

    @Inject
    public AttachmentDownloadRequestHandler(final MimeTypeValidator mimeTypeValidator) {
        this.mimeTypeValidator = mimeTypeValidator;
    }

    /**
     * Urls carrying identity sign-in markers are excluded from the form-post branch of
     * shouldHandle, though the token branch can still claim them.
     */
    private boolean isIdentityUrl(final String url) {
        return url.contains("Identity/sts/Windows/") || url.contains("Identity/sts/Forms/") ||
            url.contains("trust.identity.example") || url.contains("wsignin") || url.contains("wtrealm");
    }

    /**
     * Download an attachment corresponding to the given RequestHandlingContext.
     *
     * @param context The request handling context.
     */
    private void downloadAttachment(final RequestHandlingContext context) {
        String fileName;
        final String url = context.url;
        final String destinationDir = File.separator + "NonSmartFormAttachments" + File.separator;
        try {
            if (!url.contains("/")) {
                throw new Exception("Invalid Url");
            }

            // The file name is the last path segment, e.g. "a/files/report.pdf" gives
            // "report.pdf", saved at "/NonSmartFormAttachments/report.pdf"; a trailing slash is
            // ignored because split drops trailing empty strings.
            final String[] urlSplit = url.split("/");
            fileName = urlSplit[urlSplit.length -1];
        } catch (final Exception ex) {
            // A url with no slash gets a timestamped name whose extension is the text after its
            // last dot, e.g. "photo.png" becomes "FILE_yyyyMMdd_HHmmss_APP_FILES_.png" with the
            // current time filled in.
            String dateString = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
            final String[] urlSplit = url.split("\\.");
            String fileExt = urlSplit[urlSplit.length -1];

            if (fileExt == null){
                fileExt = ".jpeg";
            }

            fileName = "FILE_" + dateString + "_APP_FILES_" + "." + fileExt;
        }

        context.formActionManager.downloadFile(url, fileName, destinationDir + fileName);
    }

    private boolean isFileUrl(final String url) {
        return url.contains("?X-K2-Token=") || url.contains(fileHandlerPath) || url.contains(fileControlParam);
    }

    private boolean shouldHandle(final RequestHandlingContext context) {
        // && binds tighter than ||, so a url containing the token query with a non-null
        // formRequest is claimed even without a form context or a form post.
        return context.hasFormContext &&
            context.isFormPost &&
            !isIdentityUrl(context.url) &&
            (isFileUrl(context.url) || mimeTypeValidator.validate(context.url)) ||
            (context.url.contains("?X-K2-Token=") && context.formRequest != null);
    }

    @Override
    public CustomResponseWrapper handle(final RequestHandlingContext context) {
        if (!shouldHandle(context)) {
            return new CustomResponseWrapper(null, false);
        }

        if (mimeTypeValidator.validate(context.url)) {
            downloadAttachment(context);
        } else {
            context.formActionManager.handleAttachment(context.attachmentFile, context.url, context.formRequest, context.pageUrl);
        }

        return new CustomResponseWrapper(null, true);
    }
}
