/*
 * Operations to start, cancel, retry and fail attachment downloads. FormActionManager calls them
 * and passes its current screen name in the pageOrigin slot.
 */
package com.k2.mobile.domain.webform;

import com.k2.mobile.domain.common.dto.ResponseDTO;
import com.k2.mobile.domain.webform.caching.FormRequestContents;

public interface AttachmentDownloadInterface {
    void cancelDownload();

    void retryDownload();

    void notifyDownloadFailed();

    void downloadAttachment(String downloadUrl, ResponseDTO responseDTO);

    void downloadFormAttachment(String url, FormRequestContents formRequestContents, String pageOrigin, String formIdentifier);

    void downloadFile(String downloadUrl, String folderPath, String pageOrigin, String attachmentId);
}
