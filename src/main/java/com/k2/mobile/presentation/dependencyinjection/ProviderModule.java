/*
 * Binds domain interfaces to their concrete implementations for Dagger: each @Provides method
 * takes the implementation as a parameter, which Dagger resolves from the graph, and returns it
 * unchanged under the interface type. Two ServiceProvider bindings are told apart only by @Named
 * qualifiers, and a Timer is created fresh on each call.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.background_notifications.NotificationRegistrationService;
import com.k2.mobile.domain.common.FormSerializer;
import com.k2.mobile.domain.drafts.DefaultDraftsManager;
import com.k2.mobile.domain.drafts.DraftsManager;
import com.k2.mobile.domain.logging.EmailClient;
import com.k2.mobile.domain.server.features.DefaultServerFeaturesHandler;
import com.k2.mobile.domain.server.features.DefaultServerFeaturesManager;
import com.k2.mobile.domain.server.features.ServerFeaturesHandler;
import com.k2.mobile.domain.server.features.ServerFeaturesManager;
import com.k2.mobile.domain.server_settings.DefaultServerSettingsHandler;
import com.k2.mobile.domain.server_settings.DefaultServerSettingsManager;
import com.k2.mobile.domain.server_settings.ServerSettingsHandler;
import com.k2.mobile.domain.server_settings.ServerSettingsManager;
import com.k2.mobile.domain.synchronisation.ServiceProvider;
import com.k2.mobile.presentation.background_notifications.PushRegistrationService;
import com.k2.mobile.presentation.drafts.helpers.DraftsFormSerializer;
import com.k2.mobile.presentation.outbox.sync.SyncServiceProvider;
import com.k2.mobile.presentation.services.AndroidEmailClient;
import com.k2.mobile.presentation.webform.caching.CacheServiceProvider;

import dagger.Provides;

import java.util.Timer;

import javax.inject.Named;

@dagger.Module
public class ProviderModule
{
	@Provides
	public NotificationRegistrationService provideNotificationRegistrationService(PushRegistrationService target)
	{
		return target;
	}

	@Provides
	public FormSerializer provideFormSerializer(DraftsFormSerializer target)
	{
		return target;
	}

	@Provides
	public DraftsManager provideDraftsManager(DefaultDraftsManager target)
	{
		return target;
	}

	/**
	 * Unlike its neighbours this method is package-private;
	 * ProviderModule_ProvideAndroidEmailClientFactory, in the same package, still calls it.
	 */
	@Provides
	EmailClient provideEmailClient(AndroidEmailClient target)
	{
		return target;
	}

	@Provides
	public ServerFeaturesHandler provideServerFeaturesHandler(DefaultServerFeaturesHandler target)
	{
		return target;
	}

	@Provides
	public ServerFeaturesManager provideServerFeaturesManager(DefaultServerFeaturesManager target)
	{
		return target;
	}

	@Provides
	public ServerSettingsHandler provideServerSettingsHandler(DefaultServerSettingsHandler target)
	{
		return target;
	}

	@Provides
	public ServerSettingsManager provideServerSettingsManager(DefaultServerSettingsManager target)
	{
		return target;
	}

	/**
	 * Both ServiceProvider bindings share one type, so injection sites must name "WorkflowService"
	 * or "ReminderService"; without the qualifiers Dagger would report a duplicate binding.
	 */
	@Provides
	@Named("WorkflowService")
	public ServiceProvider provideSyncServiceProvider(SyncServiceProvider target)
	{
		return target;
	}

	/**
	 * Binds CacheServiceProvider under "ReminderService";
	 * ProviderModule_ProvideCacheServiceFactory calls this method.
	 */
	@Provides
	@Named("ReminderService")
	public ServiceProvider provideCacheServiceProvider(CacheServiceProvider target)
	{
		return target;
	}

	/**
	 * With no scope annotation, every call constructs a new java.util.Timer, and each one starts
	 * its own background thread.
	 */
	@Provides
	public Timer provideTimer()
	{
		return new Timer();
	}
}
