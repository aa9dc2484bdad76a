/*
 * Maps each screen's Wireframe contract interface to its presentation implementation, so code that
 * depends on a contract type receives the concrete navigator. provideLauncherWireframe is the only
 * method with a scope annotation. Because of that @PerActivity binding, any component listing this
 * module must carry @PerActivity, which LaunchComponent, LoginComponent and MenuComponent do. The
 * remaining bindings are resolved on each request, and the implementation types arrive already
 * constructed as parameters.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.auth.LoginContract;
import com.k2.mobile.domain.custom_request_handling.barcode.BarcodeScanningContract;
import com.k2.mobile.domain.custom_request_handling.image_annotation.ImageAnnotationContract;
import com.k2.mobile.domain.drafts.list.DraftsListContract;
import com.k2.mobile.domain.forms.ApplicationFormsContract;
import com.k2.mobile.domain.launcher.LauncherContract;
import com.k2.mobile.domain.menu.MenuContract;
import com.k2.mobile.domain.outbox.detail.OutboxDetailContract;
import com.k2.mobile.domain.outbox.list.OutboxListContract;
import com.k2.mobile.domain.settings.SettingsContract;
import com.k2.mobile.domain.tasklist.inbox.InboxDetailContract;
import com.k2.mobile.domain.tasklist.inbox.InboxListContract;
import com.k2.mobile.domain.webform.WebFormContract;
import com.k2.mobile.presentation.DefaultRootWireframe;
import com.k2.mobile.presentation.auth.login.LoginWireframeImpl;
import com.k2.mobile.presentation.customRequestHandling.barcode.DefaultBarcodeScanningWireframe;
import com.k2.mobile.presentation.customRequestHandling.image_annotation.DefaultImageAnnotationWireframe;
import com.k2.mobile.presentation.drafts.DefaultDraftsWireframe;
import com.k2.mobile.presentation.forms.DefaultFormsWireframe;
import com.k2.mobile.presentation.launcher.LaunchWireframeImpl;
import com.k2.mobile.presentation.outbox.DefaultOutboxWireframe;
import com.k2.mobile.presentation.services.FragmentBrowserManager;
import com.k2.mobile.presentation.settings.DefaultSettingsWireframe;
import com.k2.mobile.presentation.tasklist.inbox.wireframes.DefaultInboxWireframe;
import com.k2.mobile.presentation.webform.DefaultWebFormWireframe;

import dagger.Module;
import dagger.Provides;

@Module
public class NavigationModule  {

    @Provides
    public LoginContract.Wireframe provideLoginWireframe(LoginWireframeImpl LoginWireframe) {
        return  LoginWireframe;
    }

    @Provides
    public BarcodeScanningContract.Wireframe provideBarcodeScanningWireframe(DefaultBarcodeScanningWireframe barcodeScanningWireframe) {
        return  barcodeScanningWireframe;
    }

    @Provides
    public ImageAnnotationContract.Wireframe provideImageAnnotationWireframe(DefaultImageAnnotationWireframe imageAnnotationWireframe) {
        return  imageAnnotationWireframe;
    }

    @Provides
    public DraftsListContract.Wireframe provideDraftsWireframe(DefaultDraftsWireframe wireframe) {
        return wireframe;
    }

    /**
     * This contract's nested type is spelled WireFrame, and injection sites must request exactly
     * that type.
     */
    @Provides
    public ApplicationFormsContract.WireFrame provideFormsWireframe(DefaultFormsWireframe wireframe) {
        return wireframe;
    }

    @PerActivity
    @Provides
    public LauncherContract.Wireframe provideLauncherWireframe(LaunchWireframeImpl wireframe) {
        return wireframe;
    }

    /**
     * The menu contract is backed by DefaultRootWireframe rather than a menu-specific
     * implementation.
     */
    @Provides
    public MenuContract.Wireframe provideMenuWireframe(DefaultRootWireframe wireframe) {
        return wireframe;
    }

    /**
     * DefaultOutboxWireframe backs both OutboxDetailContract.Wireframe here and
     * OutboxListContract.Wireframe further down. Whether the two receive one shared object depends
     * on how DefaultOutboxWireframe itself is provided.
     */
    @Provides
    public OutboxDetailContract.Wireframe provideOutboxDetailWireframe(DefaultOutboxWireframe wireframe) {
        return wireframe;
    }

    @Provides
    public SettingsContract.Wireframe provideSettingsWireframe(DefaultSettingsWireframe wireframe) {
        return wireframe;
    }

    /**
     * DefaultInboxWireframe serves both the inbox list contract here and the inbox detail contract
     * at the end of this module.
     */
    @Provides
    public InboxListContract.Wireframe provideInboxListWireframe(DefaultInboxWireframe wireframe) {
        return wireframe;
    }

    @Provides
    public WebFormContract.Wireframe provideWebFormWireframe(DefaultWebFormWireframe wireframe) {
        return wireframe;
    }

    /**
     * The only method that constructs its result. It is unscoped and has no dependencies, so every
     * injection point receives a fresh FragmentBrowserManager.
     */
    @Provides
    public FragmentBrowserManager provideFragmentBrowserManager() {
        return new FragmentBrowserManager();
    }

    @Provides
    public OutboxListContract.Wireframe provideOutboxListWireframe(DefaultOutboxWireframe wireframe) {
        return wireframe;
    }

    @Provides
    public InboxDetailContract.Wireframe provideInboxDetailWireframe(DefaultInboxWireframe wireframe) {
        return wireframe;
    }
}
