/*
 * Decides whether cached forms are used by combining network state, the stored caching mode, a
 * build flag and the license check. The mode is one preference string, compared against two
 * resource values (always and wifi-only) and read again on every call.
 */
package com.k2.mobile.domain.webform;

import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.services.BuildServices;
import com.k2.mobile.domain.settings.PreferencesAtm;

import javax.inject.Inject;

public class DefaultCacheSettingsService implements CacheSettingsService {

    private final PreferencesAtm preferences;
    private final StringResourceAtm stringResources;
    private final LoginService loginService;
    private final NetworkAvailability networkAvailability;
    private final BuildServices buildServices;

    @Inject
    public DefaultCacheSettingsService(LoginService loginService,
                                       NetworkAvailability networkAvailability,
                                       PreferencesAtm preferences,
                                       BuildServices buildServices,
                                       StringResourceAtm stringResources){

        this.loginService = loginService;
        this.networkAvailability = networkAvailability;
        this.preferences = preferences;
        this.buildServices = buildServices;
        this.stringResources = stringResources;
    }

    /**
     * If the preference read throws, the method falls back to the always value, so isCacheAlways
     * then reports true. A null result is not caught and makes the equals calls below throw.
     */
    private String getCacheSetting() {
        String cacheSetting;
        try {
            cacheSetting = this.preferences.getAtmUrl();
        }
        catch (Exception e) {
            cacheSetting = this.stringResources.alwaysCacheTypeValue();
        }
        return cacheSetting;
    }

    @Override
    public boolean shouldUseCache() {
        // All four conditions must hold, and they are checked in order with short-circuiting: when
        // offline the method returns false without reading preferences, and the license is checked
        // last. Connected, wifi-only mode, caching not disabled and a valid license give true.
        return networkAvailability.isConnected()
                && (isCacheAlways() || isCacheOnDemand())
                && !buildServices.isOfflineCachingDisabled()
                && loginService.hasValidLicense();
    }

    @Override
    public boolean isCacheAlways() {
        return getCacheSetting().equals(stringResources.alwaysCacheTypeValue());
    }

    @Override
    public boolean isCacheOnDemand() {
        return getCacheSetting().equals(stringResources.wifiOnlyCacheTypeValue());
    }
}
