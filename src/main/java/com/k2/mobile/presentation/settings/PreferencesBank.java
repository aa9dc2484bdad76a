/*
 * Answers PreferencesAtm queries by reading the app's default SharedPreferences, with every key
 * and the string defaults supplied by StringResourceAtm. Each method fetches the preferences
 * afresh, so a value written elsewhere is seen on the next call. Only clearAtmSettings writes, and
 * it sets the same key that isAtmEnabled reads.
 */
package com.k2.mobile.presentation.settings;

import android.content.Context;
import android.preference.PreferenceManager;

import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.settings.PreferencesAtm;

import javax.inject.Inject;

public class PreferencesBank implements PreferencesAtm {

  private final Context context;

  private final StringResourceAtm stringResources;

  @Inject public PreferencesBank(Context context, StringResourceAtm stringResources) {
    this.context = context;
    this.stringResources = stringResources;
  }

  @Override public boolean isAtmSupported() {
    // Gives true when the key has never been stored; isAtmEnabled shares this true default, and
    // the other boolean reads default to false.
    return PreferenceManager.getDefaultSharedPreferences(context)
        .getBoolean(stringResources.usageStatsKey(), true);
  }

  @Override public String getAtmUrl() {
    return PreferenceManager.getDefaultSharedPreferences(context)
        .getString(stringResources.cacheModeKey(), stringResources.wifiOnlyCacheTypeValue());
  }

  @Override public String getAtmCode() {
    return PreferenceManager.getDefaultSharedPreferences(context)
        .getString(stringResources.cacheAttachmentsModeKey(),
            stringResources.whenDownloadedCacheTypeValue());
  }

  @Override public boolean isAtmLoggedIn() {
    return PreferenceManager.getDefaultSharedPreferences(context)
        .getBoolean(stringResources.newWorkspaceMenuKey(), false);
  }

  @Override public boolean isPinRequired() {
    return PreferenceManager.getDefaultSharedPreferences(context)
        .getBoolean(stringResources.openInBrowserKey(), false);
  }

  @Override public boolean isAtmEnabled() {
    return PreferenceManager.getDefaultSharedPreferences(context)
        .getBoolean(stringResources.badgeSupportedKey(), true);
  }

  @Override public void clearAtmSettings() {
    // Stores false under badgeSupportedKey, so a later isAtmEnabled returns false instead of its
    // true default. apply() updates the in-memory preferences at once and writes them to disk in
    // the background.
    PreferenceManager.getDefaultSharedPreferences(context)
        .edit()
        .putBoolean(stringResources.badgeSupportedKey(), false)
        .apply();
  }

  @Override public boolean isAtmConfigured() {
    return PreferenceManager.getDefaultSharedPreferences(context)
        .getBoolean(stringResources.advancedLogsKey(), false);
  }
}
