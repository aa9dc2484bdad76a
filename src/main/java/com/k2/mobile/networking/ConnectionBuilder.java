/*
 * Creates Retrofit service proxies for a base URL. Each create method builds a new OkHttpClient
 * with an optional auth interceptor and a BASIC logging interceptor, plus a Gson converter and the
 * injected executor for delivering callbacks. Nothing is cached between calls, so every service
 * gets its own client. createService is the no-credentials form of createServiceWithBasicAuth.
 */
package com.k2.mobile.networking;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Inject;

import okhttp3.Credentials;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ConnectionBuilder {
    /**
     * Retrofit delivers asynchronous call results on this executor, and every service built here
     * shares it.
     */
    private final Executor callbackExecutor;

    @Inject
    public ConnectionBuilder(Executor executor) {
        this.callbackExecutor = executor;
    }

    public <S> S createService(Class<S> serviceClass, String baseUrl) {
        // Passing null credentials means no Authorization header is added.
        return createServiceWithBasicAuth(serviceClass, baseUrl, null, null);
    }

    public <S> S createServiceWithToken(
            Class<S> serviceClass, String baseUrl, final String token) {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        // Retrofit rejects a base URL that does not end in /, so one is appended; a base ending in
        // /api becomes one ending in /api/.
        if (baseUrl == null || !baseUrl.endsWith("/")) {
            baseUrl += "/";
        }

        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();

                // Every request from this client carries a JSON Accept header and the bearer token
                // captured when the service was created.
                Request.Builder newBuilder =
                        request.newBuilder().addHeader("Accept", "application/json").addHeader("Authorization", "Bearer " + token);

                return chain.proceed(newBuilder.build());
            }
        });

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BASIC level logs only the request and response lines, not headers or bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        httpClient.addInterceptor(loggingInterceptor);

        Retrofit retrofit = new Retrofit
                .Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(this.callbackExecutor)
                .client(httpClient.build())
                .build();

        return retrofit.create(serviceClass);
    }

    public <S> S createServiceWithBasicAuth(
            Class<S> serviceClass, String baseUrl, final String username, final String password) {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        if (baseUrl == null || !baseUrl.endsWith("/")) {
            baseUrl += "/";
        }

        // If either credential is null, no Authorization header is added, which is how
        // createService gets an unauthenticated client.
        if (username != null && password != null) {
            // Encoded once per service as Basic followed by the base64 of username:password.
            // header() replaces any Authorization value the request already had.
            final String credentials = Credentials.basic(username, password);

            httpClient.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request original = chain.request();

                    Request.Builder requestBuilder =
                            original.newBuilder().header("Authorization", credentials);

                    Request request = requestBuilder.build();

                    return chain.proceed(request);
                }
            });
        }

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        httpClient.addInterceptor(loggingInterceptor);

        // Dates are read and written in the yyyy-MM-dd'T'HH:mm:ss pattern, with no time zone part.
        // The token variant uses Gson's default format instead.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .callbackExecutor(this.callbackExecutor)
                .client(httpClient.build())
                .build();

        return retrofit.create(serviceClass);
    }


    /**
     * Checks whether url's path ends with a slash. OkHttp reports a trailing slash as an empty
     * last path segment, so a path of /a/ gives true and /a gives false. Null, empty or
     * unparseable input gives false.
     */
    public boolean endsWithSlash(String url) {
        boolean endsWithSlash = false;
        if (url != null && !url.isEmpty()) {
            HttpUrl httpUrl = HttpUrl.parse(url);
            if (httpUrl != null) {
                List<String> pathSegments = httpUrl.pathSegments();
                endsWithSlash = "".equals(pathSegments.get(pathSegments.size() - 1));
            }
        }
        return endsWithSlash;
    }
}
