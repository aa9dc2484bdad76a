/*
 * Turns failed network calls into RequestException objects that carry an integer error type and a
 * user-facing message. fromThrowable handles failures that happen before any response exists,
 * fromOkHttpResponse handles Retrofit error responses, and fromOkHttpRawResponse handles raw
 * OkHttp responses. The first two use getErrorMessage to turn an error type into a localized
 * string from the networking resources. In those two paths, being offline according to the system
 * ConnectivityManager outranks every other cause. Raw error text is written to the debug logger
 * under the "Network Requests" tag.
 */
package com.k2.mobile.networking.error;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.k2.mobile.domain.common.RequestException;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.synchronisation.ServerResponseParser;
import com.k2.mobile.networking.R;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.cert.CertPathBuilderException;
import java.security.cert.CertPathValidatorException;
import java.util.List;

import javax.inject.Inject;
import javax.net.ssl.SSLHandshakeException;

import retrofit2.Response;

public class RequestExceptionExtractor  {

    /**
     * The context is used both to look up the connectivity service and to read string resources.
     */
    private final Context context;
    private final Logger logger;
    private final ServerResponseParser serverResponseParser;

    @Inject
    public RequestExceptionExtractor(Context context, Logger logger, ServerResponseParser serverResponseParser) {
        this.context = context;
        this.logger = logger;

        this.serverResponseParser = serverResponseParser;
    }

    private void logRawResponse(String errorMessage) {
        logger.logDebug("Network Requests", "Raw Error Response", "Response Message: " + errorMessage);
    }

    /**
     * Returns false when there is no active network at all, because getActiveNetworkInfo then
     * gives null, and also when a network exists but is not connected.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        boolean isConnected = networkInfo != null && networkInfo.isConnected();
        return isConnected;
    }

    // Error codes produced here are turned into messages by getErrorMessage.
    private int mapHttpCodeToErrorType(int code) {
        // Codes other than 400, 401 and 404 fall back to type 2, for example 500 gives 2. Type 10
        // from a 400 has no case in getErrorMessage, so it reaches the internal error text through
        // the default branch.
        int result = 2;

        switch (code) {
            case 400:
                result = 10;
                break;

            case 401:
                result = 7;
                break;

            case 404:
                result = 3;
                break;
        }

        return result;
    }

    private int getAuthErrorType(Response response) {
        // A Bearer challenge gets its own authentication failure message.
        return (hasBearerChallenge(response)) ? 8 : 7;
    }

    private void logThrowable(Throwable t) {
        if (t != null) {
            logger.logDebug("Network Requests", "Raw Error Response", "Error: " + t.getLocalizedMessage());
        }
    }

    /**
     * Checks every WWW-Authenticate value and returns on the first that starts with "Bearer". The
     * match is case-sensitive, so a value beginning "bearer" does not count.
     */
    private boolean hasBearerChallenge(Response response) {
        if (response.headers() != null) {
            List<String> authHeaders = response.headers().values("WWW-Authenticate");
            if (authHeaders != null && !authHeaders.isEmpty()) {
                for (String header : authHeaders) {
                    if (header.startsWith("Bearer")) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Only a body beginning with {"Message":" yields text. The prefix and every "} are removed, so
     * {"Message":"Item locked"} becomes Item locked. Any other body, a null response or body, or a
     * read failure gives "", which callers treat as having no server message.
     */
    private String extractErrorMessage(Response response) {
        String errorMessage = "";

        if (response != null && response.errorBody() != null) {
            try {
                // Reading the OkHttp body consumes it, so the text can be taken only once per
                // response.
                errorMessage = response.errorBody().string();

                String initSequence = "{\"Message\":\"";
                String endSequence = "\"}";
                if (errorMessage.startsWith(initSequence)) {
                    errorMessage =
                            errorMessage.replace(initSequence, "").replace(endSequence, "");
                } else {
                    errorMessage = "";
                }
            } catch (Exception pe) {
            }
        }
        return errorMessage;
    }

    /**
     * Called on when an error occurred creating the connection.
     */
    public RequestException fromThrowable(Throwable t) {
        // When the device is connected and t is null or not one of the checked types, the type
        // stays 0, which getErrorMessage shows as the internal error text.
        RequestException requestException = null;

        logThrowable(t);

        int errorType = 0;
        // The offline check comes first, so an UnknownHostException while disconnected is reported
        // as type 9, the offline message, and not as type 1.
        if (!isNetworkConnected()) {
            errorType = 9;
        } else if (t != null) {
            if (t instanceof UnknownHostException) {
                errorType = 1;
            }

            if (t instanceof SocketTimeoutException) {
                errorType = 6;
            }

            // Certificate path and TLS handshake failures share type 1 with unknown hosts, so they
            // also show the unable-to-resolve-host message.
            if (t instanceof CertPathBuilderException
                    || t instanceof CertPathValidatorException
                    || t instanceof SSLHandshakeException) {
                errorType = 1;
            }
        }

        String errorMessage = getErrorMessage(errorType);

        // If there was an error creating the connection.
        requestException = new RequestException(errorType, errorMessage, t);
        return requestException;
    }

    /**
     * Called on when an error occurred in the response.
     */
    public RequestException fromOkHttpResponse(Response response) {
        int errorType = 0;
        String errorMessage = "";

        // A null response while online gives type 5. When offline, type 9 wins whether or not a
        // response exists.
        if (response == null || !isNetworkConnected()) {
            if (!isNetworkConnected()) {
                errorType = 9;
            } else {
                errorType = 5;
            }
        } else {
            // 401 errors should be checked because of WWW-Authenticate headers.
            if (response.code() == 401) {
                // A 401 is decided from its challenge header: type 8 for a Bearer challenge,
                // otherwise 7.
                errorType = getAuthErrorType(response);
            } else {
                errorType = mapHttpCodeToErrorType(response.code());

                if (response.code() == 400) {
                    // For a 400 whose status message mentions NTLM, the status message is logged
                    // as well. This is separate from the log of the final message further down.
                    if(response.message() != null && response.message().contains("NTLM")){
                        logRawResponse(response.message());
                    }
                }
            }
        }

        // Text taken from the body replaces the generic message. For example, a 404 with body
        // {"Message":"No such form"} keeps type 3 but carries No such form.
        errorMessage = extractErrorMessage(response);
        if (errorMessage.equals("")) {
            errorMessage = getErrorMessage(errorType);
        }

        logRawResponse(errorMessage);


        // The third argument is a new Throwable built from the same message text.
        return new RequestException(errorType, errorMessage, new Throwable(errorMessage));
    }

    /**
     * Types without a case, such as 0 and 10, get the internal error string, and so do 2 and 5.
     * Type 4 maps to the outbox item-not-found text.
     */
    public String getErrorMessage(int errorType) {
        String errorMessage = "";
        switch (errorType) {
            case 9:
                errorMessage = context.getResources().getString(R.string.error_connection_offline);
                break;

            case 2:
                errorMessage = context.getResources().getString(R.string.error_internal);
                break;

            case 5:
                errorMessage = context.getResources().getString(R.string.error_internal);
                break;

            case 7:
                errorMessage = context.getResources().getString(R.string.error_authentication_failed);
                break;

            case 8:
                errorMessage = context.getResources().getString(R.string.error_authentication_failed_bearer);
                break;

            case 3:
                errorMessage = context.getResources().getString(R.string.error_service_not_found);
                break;

            case 4:
                errorMessage = context.getResources().getString(R.string.outbox_detail_item_not_found);
                break;

            case 1:
                errorMessage = context.getResources().getString(R.string.error_unable_to_resolve_host);
                break;

            case 6:
                errorMessage = context.getResources().getString(R.string.error_connection_timeout);
                break;

            default:
                errorMessage = context.getResources().getString(R.string.error_internal);
                break;

        }
        return errorMessage;
    }

    /**
     * Returns either a RequestException built from a parsed server error or one that summarizes
     * the response status. A null body skips the parse step and leaves body empty.
     */
    public Throwable fromOkHttpRawResponse(okhttp3.Response response) {


        String body = "";
        if(response.body() != null){
            try {
                // A failed read leaves body as "", so it is the empty string that is handed to the
                // parser.
                body = response.body().string();
            } catch (IOException ex) {
            }

            //Check if we actually got a stack trace. If so, extract the exception...
            String stackTrace = serverResponseParser.parseErrorMessage(body);
            // A non-empty result from parseErrorMessage is returned at once, with the HTTP status as the
            // error type.
            if (!stackTrace.isEmpty()) {
                return new RequestException(response.code(), stackTrace, new Throwable(stackTrace));
            }
        }


        // This point is reached only without a parsed server error. A status outside 200–299 makes
        // that status the error type. A successful response whose body is non-empty and lacks
        // "Exception" gets type 0 with the message "Success". Every other case keeps type 0 with
        // the internal error text.
        int errorType = 0;
        String errMsg = getErrorMessage(0);
        if (!response.isSuccessful()){ //200's
            errorType = response.code();
            errMsg = getErrorMessage(errorType);
        } else if (!body.isEmpty() && !body.contains("Exception")){
            errMsg = "Success";
        }


        return new RequestException(errorType, errMsg, new Throwable(errMsg));
    }
}
