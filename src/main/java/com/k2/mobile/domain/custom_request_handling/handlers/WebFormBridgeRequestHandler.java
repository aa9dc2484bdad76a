/*
 * Handles web form bridge requests whose URL host names a device feature: device.barcode,
 * device.annotateimage or device.loaddraft. handle picks the feature from the host. Scanning and
 * annotation finish later through completion handlers that call dispatchMethodCall, which reads
 * correlationId and methodName from the URL query and sends JavaScript through the context's
 * commandsCallback. Loading a draft first injects a runtimeLoadDraft function, then fetches the
 * draft by id and calls that function with it. Any other host yields a wrapper flagged false.
 */
package com.k2.mobile.domain.custom_request_handling.handlers;

import com.k2.mobile.domain.common.dto.DraftDTO;
import com.k2.mobile.domain.custom_request_handling.CustomResponseWrapper;
import com.k2.mobile.domain.custom_request_handling.RequestHandlingContext;
import com.k2.mobile.domain.custom_request_handling.barcode.BarcodeScanningCompletionHandler;
import com.k2.mobile.domain.custom_request_handling.barcode.BarcodeScanningContract;
import com.k2.mobile.domain.custom_request_handling.image_annotation.ImageAnnotationCompletionHandler;
import com.k2.mobile.domain.custom_request_handling.image_annotation.ImageAnnotationContract;
import com.k2.mobile.domain.drafts.DraftsDataInteractor;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.services.PermissionAndPackageAvailabilityChecker;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class WebFormBridgeRequestHandler implements RequestHandler {
    /**
     * These collaborators are supplied by injection: the wireframes open the scanner and
     * annotation screens, and draftsInteractor looks up stored drafts by id.
     */
    private final BarcodeScanningContract.Wireframe barcodeWireframe;
    private final ImageAnnotationContract.Wireframe imageAnnotationWireframe;
    private final PermissionAndPackageAvailabilityChecker permissionChecker;
    private final DraftsDataInteractor draftsInteractor;
    private final Logger logger;

    @Inject
    public WebFormBridgeRequestHandler(BarcodeScanningContract.Wireframe barcodeWireframe, PermissionAndPackageAvailabilityChecker permissionChecker,
                                       ImageAnnotationContract.Wireframe imageAnnotationWireframe, DraftsDataInteractor draftsInteractor, Logger logger) {

        this.barcodeWireframe = barcodeWireframe;
        this.imageAnnotationWireframe = imageAnnotationWireframe;
        this.permissionChecker = permissionChecker;
        this.draftsInteractor = draftsInteractor;
        this.logger = logger;
    }

    /**
     * Returns the first value for key, or null when the map is null or the key's list is absent or
     * empty; a key given without a value also yields null.
     */
    private String getFirstValue(String key, Map<String, List<String>> params) {
        if (params == null) {
            return null;
        }
        List<String> correlationIdList = params.get(key);
        return correlationIdList == null || correlationIdList.isEmpty() ? null : correlationIdList.get(0);
    }

    /**
     * Splits the query the same way as the supported-methods handler: keys keep arrival order,
     * repeated keys collect every value, and a pair lacking a value adds null. Callers reach it
     * through getQueryParameters.
     */
    private static Map<String, List<String>> parseQuery(URL url) throws UnsupportedEncodingException {
        String query = url.getQuery();
        final Map<String, List<String>> query_pairs = new LinkedHashMap<String, List<String>>();
        final String[] pairs = query.split("&");
        for (String pair : pairs) {
            int idx = pair.indexOf("=");
            final String key = idx > 0 ? URLDecoder.decode(pair.substring(0, idx), "UTF-8") : pair;
            if (!query_pairs.containsKey(key)) {
                query_pairs.put(key, new LinkedList<String>());
            }
            final String value = idx > 0 && pair.length() > idx + 1 ? URLDecoder.decode(pair.substring(idx + 1), "UTF-8") : null;
            query_pairs.get(key).add(value);
        }
        return query_pairs;
    }

    /**
     * Parses the stored draft text as JSON and calls runtimeLoadDraft with {correlationId, data}.
     * Draft text that cannot be parsed, or a missing correlation id, cancels the command instead,
     * and onFinished is called only after the script has been sent.
     */
    private void sendDraftData(RequestHandlingContext context, String correlationId, String draftData) {
        JSONObject response = new JSONObject();
        JSONObject draftJson;
        try {
            draftJson = new JSONObject(draftData);
        } catch (Exception e) {
            context.commandsCallback.onCancel();
            return;
        }
        if (correlationId == null || correlationId.isEmpty()) {
            context.commandsCallback.onCancel();
            return;
        }
        try {
            response.put("correlationId", correlationId);
            response.put("data", draftJson);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }

        final String methodName = "runtimeLoadDraft";
        // Unlike the other scripts, this one calls the bare runtimeLoadDraft name, which
        // handleLoadDraft has just sent to the page.
        String script = String.format("%s(%s);", methodName, response.toString());
        context.commandsCallback.onRedirect(script);
        logger.logError("Drafts", "SENDING DRAFT DATA", script);
        context.commandsCallback.onFinished();
    }

    /**
     * Builds the sendToSmartFormsRuntime call, whose data is the methodParameters value when that
     * value is a JSON object or a string. Any other type, or an empty correlation id, sends
     * nothing. A missing methodParameters key makes get throw JSONException, which is rethrown
     * unchecked.
     */
    private void sendMethodParameters(RequestHandlingContext context, String correlationId, JSONObject jsonObject) {
        JSONObject responseParams = new JSONObject();
        if (correlationId == null || correlationId.isEmpty()) {
            return;
        }
        try {
            responseParams.put("correlationId", correlationId);
            Object parametersObject = jsonObject.get("methodParameters");
            if (parametersObject == null) {
                return;
            } else if (parametersObject instanceof JSONObject) {
                responseParams.put("data", parametersObject);
            } else if (parametersObject instanceof String) {
                responseParams.put("data", parametersObject.toString());
            } else {
                return;
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }

        final String methodName = "sendToSmartFormsRuntime";
        String script = String.format("%s(%s)", "SourceCode.Forms.Runtime.MobileBridge." + methodName, responseParams.toString());
        context.commandsCallback.onRedirect(script);
    }

    private void sendResponse(RequestHandlingContext context, JSONObject response) {
        final String methodName = "respond";
        String script = String.format("%s(%s)", "SourceCode.Forms.Runtime.MobileBridge." + methodName, response.toString());
        context.commandsCallback.onRedirect(script);
    }

    /**
     * Compares the lowercased host with host, so host must be passed in lowercase; a URL that
     * cannot be parsed matches nothing.
     */
    private boolean hasHost(RequestHandlingContext context, String host) {
        String url = context.url;
        try {
            if (new URL(url).getHost().toLowerCase().equals(host))
                return true;
        } catch (MalformedURLException ignored) {
        }
        return false;
    }

    private boolean isAnnotateImageRequest(RequestHandlingContext context) {
        return hasHost(context, "device.annotateimage");
    }

    private boolean isBarcodeRequest(RequestHandlingContext context) {
        return hasHost(context, "device.barcode");
    }

    private boolean isLoadDraftRequest(RequestHandlingContext context) {
        return hasHost(context, "device.loaddraft");
    }

    /**
     * Any failure while building the URL or parsing it, including a URL with no query, leaves the
     * result null, which getFirstValue treats as having no values.
     */
    private Map<String, List<String>> getQueryParameters(RequestHandlingContext context) {
        final String url = context.url;

        Map<String, List<String>> params = null;
        try {
            final URL urlb = new URL(url);
            params = parseQuery(urlb);
        } catch (Exception ignored) {
        }

        return params;
    }

    /**
     * Acts only when "draftid=" appears after the start of the lowercased URL. The loader script
     * is sent before the id is read, so the page already has runtimeLoadDraft when sendDraftData
     * calls it. An empty id or an unknown draft cancels the command and logs the reason.
     */
    private void handleLoadDraft(RequestHandlingContext context) {
        String url = context.url;
        // The whole URL is lowercased, so "draftId=" matches in any case. The id itself is taken
        // from the original URL, because drafts are keyed by their id case-sensitively.
        url = url.toLowerCase();
        int draftIdIndex = url.indexOf("draftid=");

        if (draftIdIndex > 0) {
            // The injected function passes draftData to the page's bridge and to every content
            // iframe whose src is neither about:blank nor a /Runtime/Form/ page. If the page or
            // any of those frames is still loading, all frames are checked again after 150 ms.
            // Each ready frame is sent the data once, after a 50 ms delay, and sentFrames tracks
            // which frames have already been sent it.
            String js = "var runtimeLoadDraft = function loadDraft(draftData) {\n" +
                    "  var sentFrames = [];\n" +
                    "  CheckForValidReadyIFrames();\n" +
                    "  function CheckForValidReadyIFrames() {\n" +
                    "    var arrFrames = $(\".content-control-iframe\");\n" +
                    "    var pending = false;\n" +
                    "    arrFrames.each(function(index, element){\n" +
                    "    if (element.src != \"about:blank\" && !element.src.includes(\"/Runtime/Form/\") && sentFrames.indexOf(element) < 0) {\n" +
                    "      if (element.contentWindow.document.readyState === \"complete\" && document.readyState === \"complete\") {\n" +
                    "        sentFrames.push(element);\n" +
                    "        setTimeout(function(){IFrameReady(element);}, 50);\n" +
                    "      } else {\n" +
                    "        pending = true;\n" +
                    "      }\n" +
                    "    }\n" +
                    "  });\n" +
                    "    if (pending) {\n" +
                    "      setTimeout(function(){CheckForValidReadyIFrames();}, 150);\n" +
                    "    }\n" +
                    "  }\n" +
                    "  function IFrameReady(element) {\n" +
                    "    element.contentWindow.SourceCode.Forms.Runtime.MobileBridge.sendToSmartFormsRuntime(draftData);  \n" +
                    "  }\n" +
                    "  SourceCode.Forms.Runtime.MobileBridge.sendToSmartFormsRuntime(draftData);\n" +
                    "}";
            context.commandsCallback.onRedirect(js);

            // 8 is the length of "draftid=". Example: "...?draftid=42&correlationid=7" gives "42".
            // The id ends at the next "&" after it, or at the end of the URL.
            int draftIdEnd = url.indexOf("&", draftIdIndex);
            String draftId = context.url.substring(draftIdIndex + 8, draftIdEnd != -1 ? draftIdEnd : url.length());
            if (draftId.isEmpty()) {
                context.commandsCallback.onCancel();
                logger.logError("Drafts", "Mobile Bridge - Could not extract Draft Id.");
                return;
            }

            DraftDTO draft = draftsInteractor.getDraft(draftId);
            if (draft == null) {
                context.commandsCallback.onCancel();
                logger.logError("Drafts", "Mobile Bridge - Could not load Draft with Id supplied by SmartForm.");
                return;
            }
            // The correlation id comes from the decoded query, not from the lowercased string; if
            // it is absent, sendDraftData cancels even though the draft was found.
            String correlationId = getFirstValue("correlationId", getQueryParameters(context));
            sendDraftData(context, correlationId, draft.getDraftData());
        }
    }

    @Override
    public CustomResponseWrapper handle(final RequestHandlingContext context) {
        // Each matched branch returns a wrapper flagged true. Scan and annotation results arrive
        // later through callbacks that keep context, so the reply goes to the same request.
        if (isBarcodeRequest(context)) {
            BarcodeScanningCompletionHandler handler = new BarcodeScanningCompletionHandler() {
                @Override
                public void onScanned(String result) {
                    dispatchMethodCall(wrapStringParameters(result), context);
                }
            };
            // The scanner opens only after permission is granted; on denial the wireframe is
            // dismissed and nothing is sent back to the page.
            permissionChecker.requestPermissions(new PermissionAndPackageAvailabilityChecker.PermissionResult() {
                @Override
                public void onPermissionGranted() {
                    barcodeWireframe.showScanner(handler);
                }

                @Override
                public void onPermissionDenied() {
                    barcodeWireframe.dismiss();
                }
            });
            return new CustomResponseWrapper(null, true);
        } else if (isAnnotateImageRequest(context)) {
            ImageAnnotationCompletionHandler annotationHandler = new ImageAnnotationCompletionHandler() {
                @Override
                public void onCompleted(JSONObject responseObject) {
                    dispatchMethodCall(wrapJsonParameters(responseObject), context);
                }
            };
            imageAnnotationWireframe.openAnnotation(annotationHandler);
            return new CustomResponseWrapper(null, true);
        } else if (isLoadDraftRequest(context)) {
            handleLoadDraft(context);
            return new CustomResponseWrapper(null, true);
        }
        return new CustomResponseWrapper(null, false);
    }

    /**
     * Wraps a scan result as {methodParameters: result}; the string branch of sendMethodParameters
     * then passes it on as data.
     */
    public JSONObject wrapStringParameters(String response) {
        JSONObject recipient = new JSONObject();
        try {
            return recipient.put("methodParameters", response);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Wraps an annotation result as {methodParameters: object}; null is returned only if the put
     * throws.
     */
    public JSONObject wrapJsonParameters(JSONObject response) {
        JSONObject recipient = new JSONObject();
        try {
            return recipient.put("methodParameters", response);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Sends up to two scripts for one result: first sendToSmartFormsRuntime with the parameters,
     * then respond with the same object plus correlationId and methodName. Example: the query
     * correlationId=7&methodName=barcode and the result "ABC" give
     * respond({"methodParameters":"ABC","correlationId":"7","methodName":"barcode"}); the JSON key
     * order may differ.
     */
    public void dispatchMethodCall(JSONObject jsonObject, RequestHandlingContext context) {
        Map<String, List<String>> params = getQueryParameters(context);
        String correlationIdValue = getFirstValue("correlationId", params);

        sendMethodParameters(context, correlationIdValue, jsonObject);

        String methodNameValue = getFirstValue("methodName", params);
        // Without methodName the respond call is skipped, even though sendToSmartFormsRuntime may
        // already have been sent.
        if (methodNameValue == null || correlationIdValue == null || jsonObject == null) {
            return;
        }
        try {
            // This changes the caller's object; the script sent earlier is unaffected because its
            // text was already built.
            jsonObject.put("correlationId", correlationIdValue).put("methodName", methodNameValue);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
        sendResponse(context, jsonObject);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original checked exception propagates unchanged.
        throw (T) thrown;
    }
}
