package com.k2.mobile.networking;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class FormAuthenticator implements Authenticator {
    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        // Returns null to stop when priorResponse() passes isRedirect() with a non-401 code; otherwise resends the
        // original request unchanged.
        if(response.priorResponse() != null && response.priorResponse().isRedirect() && response.priorResponse().code() != 401)
            return null;
        else
            return response.request();
    }
}
