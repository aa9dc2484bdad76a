/*
 * Maps the app's networking and request-handling interfaces to concrete classes for Dagger. Each
 * @Provides method receives an implementation instance supplied by Dagger and returns it unchanged
 * under the interface type. The six RequestHandler bindings are told apart only by their @Named
 * qualifier, so an injection site must name the one it wants. No method here holds state or
 * constructs objects itself.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.common.CookieInteractor;
import com.k2.mobile.domain.common.K2ApiConnector;
import com.k2.mobile.domain.common.K2ApiWebService;
import com.k2.mobile.domain.common.TokenFetcher;
import com.k2.mobile.domain.custom_request_handling.DefaultUrlRequestPipeline;
import com.k2.mobile.domain.custom_request_handling.UrlRequestPipeline;
import com.k2.mobile.domain.custom_request_handling.handlers.AttachmentDownloadRequestHandler;
import com.k2.mobile.domain.custom_request_handling.handlers.LocalResponseRequestHandler;
import com.k2.mobile.domain.custom_request_handling.handlers.RemoteResponseRequestHandler;
import com.k2.mobile.domain.custom_request_handling.handlers.RequestHandler;
import com.k2.mobile.domain.custom_request_handling.handlers.SupportedMethodsRequestHandler;
import com.k2.mobile.domain.custom_request_handling.handlers.WebFormBridgeRequestHandler;
import com.k2.mobile.domain.synchronisation.DefaultServerResponseParser;
import com.k2.mobile.domain.synchronisation.ServerResponseParser;
import com.k2.mobile.domain.webform.AttachmentDownloadInterface;
import com.k2.mobile.domain.webform.FormActionInterface;
import com.k2.mobile.domain.webform.caching.ResponseExtractor;
import com.k2.mobile.networking.AttachmentDownloadService;
import com.k2.mobile.networking.CookieUpdater;
import com.k2.mobile.networking.OkHttpFormActionHandler;
import com.k2.mobile.networking.OkhttpFormResponseExtractor;
import com.k2.mobile.networking.RetrofitK2ApiConnector;
import com.k2.mobile.networking.RetrofitK2ApiWebService;
import com.k2.mobile.networking.XsrfCookieBroker;
import com.k2.mobile.presentation.auth.AdalTokenFetcher;

import dagger.Provides;

import javax.inject.Named;

/**
 * The methods are instance methods of a non-abstract class, so a module instance must be
 * available. The factories below each hold one and call these methods on it.
 */
@dagger.Module
public class NetworkModule {
    /**
     * The method adds no behavior, so changing which class backs UrlRequestPipeline means changing
     * only this parameter type.
     */
    @Provides
    public UrlRequestPipeline provideUrlRequestPipeline(DefaultUrlRequestPipeline pipeline) {
        return pipeline;
    }

    @Provides
    @Named("supportedMethods")
    public RequestHandler provideSupportedMethodsRequestHandler(SupportedMethodsRequestHandler handler) {
        return handler;
    }

    @Provides
    @Named("localResponse")
    public RequestHandler provideLocalResponseRequestHandler(LocalResponseRequestHandler handler) {
        return handler;
    }

    @Provides
    @Named("remoteResponse")
    public RequestHandler provideRemoteResponseRequestHandler(RemoteResponseRequestHandler handler) {
        return handler;
    }

    /**
     * The "imageAnnotation" and "barcode" bindings both take a WebFormBridgeRequestHandler, so the
     * two names resolve to the same implementation type.
     */
    @Provides
    @Named("imageAnnotation")
    public RequestHandler provideWebFormBridgeRequestHandler(WebFormBridgeRequestHandler handler) {
        return handler;
    }

    @Provides
    @Named("attachmentDownload")
    public RequestHandler provideAttachmentDownloadRequestHandler(AttachmentDownloadRequestHandler handler) {
        return handler;
    }

    @Provides
    @Named("barcode")
    public RequestHandler provideBarcodeRequestHandler(WebFormBridgeRequestHandler handler) {
        return handler;
    }

    /**
     * Unlike the other bindings here, TokenFetcher is backed by a class from the presentation auth
     * package rather than the networking or domain packages.
     */
    @Provides
    public TokenFetcher provideTokenFetcher(AdalTokenFetcher fetcher) {
        return fetcher;
    }

    @Provides
    public K2ApiWebService provideK2ApiWebService(RetrofitK2ApiWebService service) {
        return service;
    }

    @Provides
    public K2ApiConnector provideK2ApiConnector(RetrofitK2ApiConnector connector) {
        return connector;
    }

    @Provides
    public AttachmentDownloadInterface provideAttachmentDownloadService(AttachmentDownloadService service) {
        return service;
    }

    @Provides
    public ServerResponseParser provideServerResponseParser(DefaultServerResponseParser parser) {
        return parser;
    }

    /**
     * XsrfCookieBroker backs both CookieInteractor here and CookieUpdater below. These methods
     * carry no scope annotation, so whether both sites share one instance depends on how
     * XsrfCookieBroker itself is provided.
     */
    @Provides
    public CookieInteractor provideCookieInteractor(XsrfCookieBroker broker) {
        return broker;
    }

    @Provides
    public CookieUpdater provideCookieUpdater(XsrfCookieBroker broker) {
        return broker;
    }

    /**
     * FormActionInterface and ResponseExtractor are both served by classes from the networking
     * package, passed through unchanged.
     */
    @Provides
    public FormActionInterface provideFormActionInterface(OkHttpFormActionHandler handler) {
        return handler;
    }

    @Provides
    public ResponseExtractor provideResponseExtractor(OkhttpFormResponseExtractor extractor) {
        return extractor;
    }
}
