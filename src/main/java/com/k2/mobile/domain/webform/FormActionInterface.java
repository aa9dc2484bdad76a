/*
 * Contract for submitting a form and uploading an attachment. Each operation reports back through
 * a ConnectionCallback with onSuccess, or with onFailure and a RequestException.
 */
package com.k2.mobile.domain.webform;

import com.k2.mobile.domain.common.RequestException;

public interface FormActionInterface {
    void submitForm(String id, String folioId, ConnectionCallback callback);

    void uploadAttachment(String formName, String fileName, UploadActionDto upload, ConnectionCallback callback);

    public interface ConnectionCallback {
        void onSuccess();

        void onFailure(RequestException exception);
    }
}
