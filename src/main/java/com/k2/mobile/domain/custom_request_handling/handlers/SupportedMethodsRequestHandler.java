/*
 * Answers a web form's request for the bridge methods this device supports. handle first checks
 * that the request URL's host is device.supportedmethods, then reads correlationId from the query
 * through parseQuery. Only when both succeed does it send two JavaScript calls through the
 * context's commandsCallback: respond with the supported method list, then sendToSmartFormsRuntime
 * with the same correlation id. A host mismatch or a parsing failure returns a wrapper flagged
 * false and sends nothing.
 */
package com.k2.mobile.domain.custom_request_handling.handlers;

import com.k2.mobile.domain.custom_request_handling.CustomResponseWrapper;
import com.k2.mobile.domain.custom_request_handling.RequestHandlingContext;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SupportedMethodsRequestHandler implements RequestHandler {
    @Inject
    public SupportedMethodsRequestHandler() {
    }

    /**
     * Splits the query into keys, each mapped to all of its values in arrival order. Example:
     * "a=1&a=2&b" gives {a=[1, 2], b=[null]}, and a URL with no query gives an empty map. A pair
     * with no "=", or with "=" as its first character, keeps its raw, undecoded text as the key.
     */
    private static Map<String, List<String>> parseQuery(URL url) throws UnsupportedEncodingException {
        String query = url.getQuery();
        final Map<String, List<String>> query_pairs = new LinkedHashMap<String, List<String>>();
        if (query == null) {
            return query_pairs;
        }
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
     * Sends the second script of the reply; its list leaves out supportedmethods, unlike the list
     * that handle sends.
     */
    private void sendSupportedMethods(RequestHandlingContext context, String correlationId) {
        final String methodName = "sendToSmartFormsRuntime";
        JSONArray data = new JSONArray();
        data.put("barcode");
        data.put("annotateImage");
        JSONObject response = new JSONObject();
        try {
            response.put("correlationId", correlationId);
            response.put("data", data);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
        String script = String.format("%s(%s)", "SourceCode.Forms.Runtime.MobileBridge." + methodName, response.toString());
        context.commandsCallback.onRedirect(script);
    }

    /**
     * The host match ignores case. A URL that java.net.URL rejects, such as one whose protocol has
     * no handler, counts as not matching.
     */
    private boolean isSupportedMethodsRequest(RequestHandlingContext context) {
        String url = context.url;
        try {
            if (new URL(url).getHost().equalsIgnoreCase("device.supportedmethods"))
                return true;
        } catch (MalformedURLException e) {
            return false;
        }
        return false;
    }

    @Override
    public CustomResponseWrapper handle(final RequestHandlingContext context) {
        if (!isSupportedMethodsRequest(context))
            return new CustomResponseWrapper(null, false);

        String url = context.url;
        JSONObject data = new JSONObject();
        JSONArray supportedMethods = new JSONArray();
        supportedMethods.put("supportedmethods");
        supportedMethods.put("barcode");
        supportedMethods.put("annotateImage");
        try {
            data.put("supportedMethods", supportedMethods);
        } catch (JSONException e) {
            return new CustomResponseWrapper(null, false);
        }

        String correlationIdValue;
        try {
            final URL urlb = new URL(url);
            final Map<String, List<String>> params = parseQuery(urlb);

            // A bare "?correlationId" yields the list [null], so correlationIdValue can be null
            // here.
            final List<String> correlationId = params.get("correlationId");
            if (correlationId == null || correlationId.isEmpty()) {
                return new CustomResponseWrapper(null, false);
            }
            correlationIdValue = correlationId.get(0);
        } catch (MalformedURLException | UnsupportedEncodingException e) {
            return new CustomResponseWrapper(null, false);
        }
        JSONObject jsb = new JSONObject();
        try {
            jsb.put("correlationId", correlationIdValue)
                    .put("methodParameters", data);
        } catch (JSONException ignore) {
        }
        // The respond script goes out before sendSupportedMethods, and the wrapper is flagged true
        // only after both scripts have been sent.
        final String methodName = "respond";
        String script = String.format("%s(%s)", "SourceCode.Forms.Runtime.MobileBridge." + methodName, jsb.toString());
        context.commandsCallback.onRedirect(script);
        sendSupportedMethods(context, correlationIdValue);
        return new CustomResponseWrapper(null, true);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original exception propagates as is; callers write
        // throw sneakyThrow(e) only so that the branch visibly ends there.
        throw (T) thrown;
    }
}
