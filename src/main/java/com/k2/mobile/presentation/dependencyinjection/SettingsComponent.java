package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.presentation.settings.SettingsActivity;
import com.k2.mobile.presentation.settings.custom_preferences.CustomListPreference;
import com.k2.mobile.presentation.settings.custom_preferences.CustomPreference;
import com.k2.mobile.presentation.settings.custom_preferences.CustomSwitchPreference;
import com.k2.mobile.presentation.settings.offline_features.OfflineFeaturesActivity;
import com.k2.mobile.presentation.settings.preview_features.PreviewFeaturesActivity;

import dagger.Component;

/**
 * A scoped component to inject the dependencies into the {@link SettingsActivity}.
 */
@PerActivity
@Component(
        modules = {SettingsModule.class, UserSessionModule.class, NavigationModule.class, NetworkModule.class, PreferenceResetServiceModule.class, PresenterModule.class, DataStoreModule.class, ProviderModule.class}, dependencies = ApplicationComponent.class)
public interface SettingsComponent {

    /**
     * Injects the {@link SettingsActivity}.
     * @param settingsActivity activity
     */
    void inject(SettingsActivity settingsActivity);

    /**
     * Injects the {@link CustomListPreference}.
     * @param customListPreference list
     */
    void inject(CustomListPreference customListPreference);

    /**
     * Injects the {@link CustomSwitchPreference}.
     * @param customSwitchPreference switch
     */
    void inject(CustomSwitchPreference customSwitchPreference);

    /**
     * Injects the {@link CustomPreference}.
     * @param customPreference prefs
     */
    void inject(CustomPreference customPreference);

    /**
     * Injects the {@link PreviewFeaturesActivity}.
     * @param previewFeaturesActivity activity
     */
    void inject(PreviewFeaturesActivity previewFeaturesActivity);

    /**
     * Injects the {@link OfflineFeaturesActivity}.
     * @param offlineFeaturesActivity activity
     */
    void inject(OfflineFeaturesActivity offlineFeaturesActivity);

}
