/*
 * Builds DefaultImageAnnotationWireframe objects from providers. Each newInstance call takes a
 * forwarder, a context and a post-execution thread from their providers and constructs a new
 * wireframe. It then runs the members injector on it, so the permission checker field is filled
 * before the instance is returned.
 */
package com.k2.mobile.presentation.customRequestHandling.image_annotation;

import android.content.Context;

import com.k2.mobile.domain.threading.PostExecutionThread;
import com.k2.mobile.presentation.customRequestHandling.WebFormBridgeRequestForwarder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DefaultImageAnnotationWireframe_Factory implements Factory {
    private final MembersInjector<DefaultImageAnnotationWireframe> membersInjector;
    private final Provider<WebFormBridgeRequestForwarder> requestForwarderProvider;
    private final Provider<Context> contextProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public DefaultImageAnnotationWireframe_Factory(MembersInjector<DefaultImageAnnotationWireframe> membersInjector, Provider<WebFormBridgeRequestForwarder> requestForwarderProvider, Provider<Context> contextProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        // These checks run only when assertions are enabled; otherwise null providers are stored
        // as given.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert requestForwarderProvider != null;
        this.requestForwarderProvider = requestForwarderProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert postExecutionThreadProvider != null;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    public static Factory<DefaultImageAnnotationWireframe> create(MembersInjector<DefaultImageAnnotationWireframe> membersInjector, Provider<WebFormBridgeRequestForwarder> requestForwarderProvider, Provider<Context> contextProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new DefaultImageAnnotationWireframe_Factory(membersInjector, requestForwarderProvider, contextProvider, postExecutionThreadProvider);
    }

    public DefaultImageAnnotationWireframe newInstance() {
        // Injection runs after construction, because the injected field is set on the finished
        // object and openAnnotation depends on it.
        return MembersInjectors.injectMembers(this.membersInjector, new DefaultImageAnnotationWireframe(this.requestForwarderProvider.get(), this.contextProvider.get(), this.postExecutionThreadProvider.get()));
    }

    /**
     * Each call builds a new wireframe; nothing is cached.
     */
    @Override
    public Object get() {
        return this.newInstance();
    }
}
