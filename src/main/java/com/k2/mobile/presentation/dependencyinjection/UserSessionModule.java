/*
 * Binds session-related domain interfaces to concrete classes for the components that include this
 * module. Each @Provides method receives an implementation already built by the graph and returns
 * that same object typed as the interface. The module has no fields and no constructor arguments.
 * The UserSessionModule_* factories call these methods with whatever instance their providers
 * supply.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.auth.services.DefaultLoginService;
import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.auth.services.WebFormAuthenticator;
import com.k2.mobile.domain.custom_request_handling.MimeTypeValidator;
import com.k2.mobile.domain.services.BuildServices;
import com.k2.mobile.domain.services.PermissionAndPackageAvailabilityChecker;
import com.k2.mobile.domain.settings.PreferencesAtm;
import com.k2.mobile.domain.webform.AttachmentCacheSettingsService;
import com.k2.mobile.domain.webform.CacheSettingsService;
import com.k2.mobile.domain.webform.DefaultAttachmentCacheSettingsService;
import com.k2.mobile.domain.webform.DefaultCacheSettingsService;
import com.k2.mobile.presentation.auth.AndroidWebFormAuthenticator;
import com.k2.mobile.presentation.customRequestHandling.AndroidMimeTypeValidation;
import com.k2.mobile.presentation.services.DefaultBuildServices;
import com.k2.mobile.presentation.services.DefaultPermissionAndPackage;
import com.k2.mobile.presentation.settings.PreferencesBank;

import dagger.Module;
import dagger.Provides;

@Module
public class UserSessionModule {
    @Provides
    public LoginService provideLoginService(DefaultLoginService loginService) {
        return loginService;
    }

    @Provides
    public WebFormAuthenticator provideWebFormAuthenticator(AndroidWebFormAuthenticator webFormAuthenticator) {
        return webFormAuthenticator;
    }

    /**
     * Exposes the presentation-layer AndroidMimeTypeValidation under the domain MimeTypeValidator
     * interface. Callers that ask for the interface never see the concrete type.
     */
    @Provides
    public MimeTypeValidator provideMimeTypeValidator(AndroidMimeTypeValidation androidMimeTypeValidation){
        return androidMimeTypeValidation;
    }

    @Provides
    public BuildServices provideBuildServices(DefaultBuildServices buildServices) {
        return buildServices;
    }

    @Provides
    public PermissionAndPackageAvailabilityChecker providePermissionAndPackageAvailabilityChecker(DefaultPermissionAndPackage defaultPermissionAndPackage) {
        return defaultPermissionAndPackage;
    }

    /**
     * Binds PreferencesAtm to PreferencesBank and returns the argument unchanged despite the
     * differing parameter name.
     */
    @Provides
    public PreferencesAtm providePreferencesAtm(PreferencesBank preferencesPackage) {
        return preferencesPackage;
    }

    /**
     * Package-private, unlike the methods above. The factories in this package can still call it.
     */
    @Provides
    AttachmentCacheSettingsService provideAttachmentCacheSettingsService(DefaultAttachmentCacheSettingsService attachmentCacheSettingsService){
        return attachmentCacheSettingsService;
    }

    /**
     * Also package-private. It is called by UserSessionModule_ProvideCacheSettingsFactory with the
     * DefaultCacheSettingsService from that factory's provider.
     */
    @Provides
    CacheSettingsService provideCacheSettingsService(DefaultCacheSettingsService cacheSettingsService){
        return cacheSettingsService;
    }
}
