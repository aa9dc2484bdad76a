/*
 * Accepts a URL only when Android's MimeTypeMap knows the MIME type of the URL's file extension
 * and that type is not HTML-like or icon-like.
 */
package com.k2.mobile.presentation.customRequestHandling;

import android.webkit.MimeTypeMap;

import com.k2.mobile.domain.custom_request_handling.MimeTypeValidator;

import javax.inject.Inject;

public class AndroidMimeTypeValidation implements MimeTypeValidator
{
    @Inject
    public AndroidMimeTypeValidation()
    {
    }

    @Override
    public Boolean validate(String url)
    {
        Boolean success = false;
        String mimeType = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if(extension != null)
        {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            mimeType = mime.getMimeTypeFromExtension(extension);
        }

        if(mimeType != null)
        {
            success = true;

            // Substring checks on the lowercased type: a .pdf URL gives application/pdf and
            // passes, while .html gives text/html and fails.
            if(mimeType.toLowerCase().contains("html") || mimeType.toLowerCase().contains("htm") || mimeType.toLowerCase().contains("ico"))
            {
                success = false;
            }
        }
        return success;
    }
}
