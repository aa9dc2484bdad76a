/*
 * Turns settings navigation requests into screen launches from the injected Activity. Three
 * methods start a settings sub-screen through its createIntent helper and then apply the forward
 * transition. The timeout-authentication method hands the whole launch to that screen's own start
 * helper.
 */
package com.k2.mobile.presentation.settings;

import android.app.Activity;

import com.k2.mobile.domain.settings.SettingsContract;
import com.k2.mobile.presentation.auth.timeout.TimeOutAuthenticationActivity;
import com.k2.mobile.presentation.guiHelpers.TransitionHelper;
import com.k2.mobile.presentation.settings.offline_features.OfflineFeaturesActivity;
import com.k2.mobile.presentation.settings.preview_features.PreviewFeaturesActivity;
import com.k2.mobile.presentation.settings.system_logs.SystemLogsActivity;

import javax.inject.Inject;

public class DefaultSettingsWireframe implements SettingsContract.Wireframe {

  private final Activity activity;

  @Inject public DefaultSettingsWireframe(Activity activity) {
    this.activity = activity;
  }

  @Override public void showSystemLogs() {
    activity.startActivity(SystemLogsActivity.createIntent(activity));
    // Runs after startActivity, so the transition is requested for the launch that was just made;
    // the other two show methods repeat this two-step order.
    TransitionHelper.applyTransition(activity, TransitionHelper.forwardTransition());
  }

  @Override public void showPreviewFeatures() {
    activity.startActivity(PreviewFeaturesActivity.createIntent(activity));
    TransitionHelper.applyTransition(activity, TransitionHelper.forwardTransition());
  }

  @Override public void showOfflineFeatures() {
    activity.startActivity(OfflineFeaturesActivity.createIntent(activity));
    TransitionHelper.applyTransition(activity, TransitionHelper.forwardTransition());
  }

  @Override public void showTimeOutAuthentication() {
    // No transition is applied here, unlike the other three methods.
    TimeOutAuthenticationActivity.start(activity);
  }
}
