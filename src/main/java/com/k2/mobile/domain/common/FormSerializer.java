/*
 * Callback contract for form serialization: success delivers the draft and its serialized form
 * data, and failure calls onError.
 */
package com.k2.mobile.domain.common;

import com.k2.mobile.domain.common.dto.DraftDTO;

public interface FormSerializer {
    interface SerializationCallback {
        public void onSerialized(final DraftDTO draftDTO, final String formData);
        public void onError();
    }
}
