/*
 * Reports attachment caching as enabled when the preference string read through getAtmCode equals
 * the when-downloaded cache type value from string resources. Nothing is stored, so each check
 * reads the preference again.
 */
package com.k2.mobile.domain.webform;

import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.settings.PreferencesAtm;

import javax.inject.Inject;

public class DefaultAttachmentCacheSettingsService implements AttachmentCacheSettingsService {

    private final PreferencesAtm preferences;
    private final StringResourceAtm stringResources;

    @Inject
    public DefaultAttachmentCacheSettingsService(PreferencesAtm preferences, StringResourceAtm stringResources) {

        this.preferences = preferences;
        this.stringResources = stringResources;
    }

    private String getCacheSetting() {
        return this.preferences.getAtmCode();
    }

    @Override
    public boolean isAttachmentCacheEnabled() {
        // equals is called on the preference value, so a null preference throws
        // NullPointerException instead of returning false.
        return getCacheSetting().equals(stringResources.whenDownloadedCacheTypeValue());
    }
}
