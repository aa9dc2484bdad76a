package com.k2.mobile.presentation.launcher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.k2.mobile.domain.launcher.LauncherContract;
import com.k2.mobile.presentation.K2MobileApplication;
import com.k2.mobile.presentation.StringResourceBank;
import com.k2.mobile.presentation.analytics.HockeyAppManager;
import com.k2.mobile.presentation.dependencyinjection.ApplicationComponent;
import com.k2.mobile.presentation.dependencyinjection.DaggerLaunchComponent;
import com.k2.mobile.presentation.dependencyinjection.LaunchModule;

import javax.inject.Inject;

import me.leolin.shortcutbadger.ShortcutBadgeException;
import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Root activity, hands the decision whether to proceed to the login screen or the home screen to the presenter
 */
public class LaunchActivity extends AppCompatActivity implements LauncherContract.View
{

	//region Properties
	@Inject LauncherContract.Presenter presenter;
	@Inject HockeyAppManager hockeyAppManager;
	@Inject StringResourceBank stringResourceBank;

	//endregion

	//region Lifecycle

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run first, because the injected fields are null until this call.
		injectDependencies();
		hockeyAppManager.startMetrics(getApplication());
		// The view is attached before handleNotification, so the presenter can already call back
		// into this activity.
		presenter.attachView(this);
		checkBackgroundFetch();
	}
	//endregion

	//region Static Functions

	/**
	 * Create an intent for our launch activity
	 *
	 * @param currentContext context to create the intent with
	 * @return Intent to launch the Launch Activity
	 */
	public static Intent createIntent(Context currentContext)
	{
		return new Intent(currentContext, LaunchActivity.class);
	}

	/**
	 * Create an intent for our launch activity, specifically to handle background fetch
	 *
	 * @param currentContext context to create the intent with
	 * @return Intent to launch the Launch Activity
	 */
	public static Intent createBackgroundFetchIntent(Context currentContext)
	{
		Intent intent = new Intent(currentContext, LaunchActivity.class);
		// This key must match the one read in checkBackgroundFetch. The flags start a fresh task
		// and clear any existing activities in it.
		intent.putExtra("BackGroundFetch", true);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		return intent;
	}
	//endregion

	//region Helper
	private void checkBackgroundFetch()
	{
		Intent i = getIntent();
		// A missing extra reads as false. Any exception from the presenter is swallowed, so
		// launching carries on.
		if (i != null && presenter != null)
		{
			try
			{
				presenter.handleNotification(i.getBooleanExtra("BackGroundFetch", false));
			}
			catch (Exception ignored)
			{

			}
		}
	}
	//endregion

	//region Application Constructors

	/**
	 * Get the app component from the K2MobileApplication
	 *
	 * @return applicationComponent
	 */
	private ApplicationComponent getAppComponent()
	{
		// Throws ClassCastException if the application is not a K2MobileApplication.
		return ((K2MobileApplication) getApplication()).getComponent();
	}

	/**
	 * Inject the dependencies of this activity
	 */
	private void injectDependencies()
	{
		DaggerLaunchComponent.builder()
				.applicationComponent(getAppComponent())
				.launchModule(new LaunchModule(this))
				.build().inject(this);
	}
	//endregion

	//region View Implementation
	@Override
	public void prepareLaunch()
	{
		// Only a ShortcutBadgeException leads to presenter.release(); on success the presenter is
		// kept.
		try {
			ShortcutBadger.removeCountOrThrow(this);
		} catch (ShortcutBadgeException e) {
			presenter.release();
		}
	}
	//endregion
}
