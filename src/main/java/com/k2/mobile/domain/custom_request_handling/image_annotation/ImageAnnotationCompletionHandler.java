/*
 * Callback that receives a JSONObject once an image annotation is completed.
 */
package com.k2.mobile.domain.custom_request_handling.image_annotation;

import org.json.JSONObject;

public interface ImageAnnotationCompletionHandler {
    void onCompleted(JSONObject json);
}
