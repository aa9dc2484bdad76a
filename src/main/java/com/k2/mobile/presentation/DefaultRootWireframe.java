/*
 * Carries out the menu's navigation, either by delegating to the per-screen wireframes for inbox,
 * outbox, forms and drafts, or by starting activities on the hosting FragmentActivity for
 * settings, feedback and logout. Each section switch first calls one list-level navigation and
 * then clears the inbox detail view, the outbox detail view, or both. The activity, logger and
 * string resources are used only by the feedback, logout and settings paths.
 */
package com.k2.mobile.presentation;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.drafts.list.DraftsListContract;
import com.k2.mobile.domain.forms.ApplicationFormsContract;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.menu.MenuContract;
import com.k2.mobile.domain.outbox.detail.OutboxDetailContract;
import com.k2.mobile.domain.outbox.list.OutboxListContract;
import com.k2.mobile.domain.server_settings.DefaultServerSettingsManager;
import com.k2.mobile.domain.tasklist.inbox.InboxDetailContract;
import com.k2.mobile.domain.tasklist.inbox.InboxListContract;
import com.k2.mobile.presentation.auth.login.LoginActivity;
import com.k2.mobile.presentation.guiHelpers.TransitionHelper;
import com.k2.mobile.presentation.settings.SettingsActivity;

import javax.inject.Inject;

public class DefaultRootWireframe implements MenuContract.Wireframe {

  private final FragmentActivity activity;

  private final InboxListContract.Wireframe inboxListWireframe;
  private final InboxDetailContract.Wireframe inboxDetailWireframe;
  private final OutboxListContract.Wireframe outboxListWireframe;
  private final OutboxDetailContract.Wireframe outboxDetailWireframe;
  private final ApplicationFormsContract.WireFrame applicationFormsWireframe;
  private final DraftsListContract.Wireframe draftsListWireframe;
  private final DefaultServerSettingsManager serverSettingsManager;


  private final Logger logger;

  private final StringResourceAtm stringResourceAtm;

  @Inject
  public DefaultRootWireframe(
      FragmentActivity activity,
      InboxListContract.Wireframe inboxListWireframe,
      InboxDetailContract.Wireframe inboxDetailWireframe,
      ApplicationFormsContract.WireFrame applicationFormsWireFrame,
      OutboxListContract.Wireframe outboxListWireframe,
      OutboxDetailContract.Wireframe outboxDetailWireframe,
      DraftsListContract.Wireframe draftsListWireframe,
      Logger logger,
      DefaultServerSettingsManager serverSettingsManager,
      StringResourceAtm stringResourceAtm) {
    this.activity = activity;
    this.inboxListWireframe = inboxListWireframe;
    this.inboxDetailWireframe = inboxDetailWireframe;
    this.outboxListWireframe = outboxListWireframe;
    this.outboxDetailWireframe = outboxDetailWireframe;
    this.applicationFormsWireframe = applicationFormsWireFrame;
    this.draftsListWireframe = draftsListWireframe;
    this.logger = logger;
    this.serverSettingsManager = serverSettingsManager;

    this.stringResourceAtm = stringResourceAtm;
  }

  @Override
  public void showInboxList() {
    // Only the outbox detail is removed here; the inbox detail wireframe is not called.
    inboxListWireframe.showTaskList();
    outboxDetailWireframe.removeDetailFragment();
  }

  @Override
  public void showOutboxList() {
    // Only the inbox detail is closed here; the outbox detail wireframe is not called.
    outboxListWireframe.navigateBack();
    inboxDetailWireframe.goBack();
  }

  @Override
  public void showHome() {
    applicationFormsWireframe.navigateBack();
    inboxDetailWireframe.goBack();
    outboxDetailWireframe.removeDetailFragment();
  }

  @Override
  public void sendFeedback() {
    try {
      // A null or blank feedback URL does nothing: no activity starts, no dialog appears and
      // nothing is logged.
      String feedbackUrl = serverSettingsManager.getFeedbackUrl();
      if (feedbackUrl != null && !feedbackUrl.trim().isEmpty()) {

        Uri webpage = Uri.parse(feedbackUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        activity.startActivity(intent);
      }
    } catch (ActivityNotFoundException ex) {
      // Raised when no installed app can handle the VIEW intent for the parsed URL. The dialog has
      // a single OK button with a null listener, so pressing it only dismisses the dialog.
      new AlertDialog.Builder(activity).setTitle(stringResourceAtm.errorTitleText())
          .setMessage(stringResourceAtm.feedbackUriInvalidText())
          .setPositiveButton(stringResourceAtm.okayText(),
              null)
          .show();

      logger.logError("Feedback", ex.getMessage());
    } catch (Exception e) {
      // Any other failure, including anything thrown by getFeedbackUrl, is only logged and the
      // user sees nothing.
      logger.logError("Feedback", e.getMessage());
    }
  }


  /**
   * Logs the user out.
   */
  @Override
  public void logOut() {
    Intent intent = LoginActivity.newIntent(activity);
    // The activity is finished and the back transition applied before the login screen is
    // requested. A failure to start the login screen is swallowed.
    activity.finish();
    TransitionHelper.applyTransition(activity, TransitionHelper.backTransition());
    try {
      activity.startActivity(intent);
    } catch (Exception ignored) {
    }

    // Ends the whole process right after the login activity is requested, so no in-memory state
    // from the session survives and code placed after this call never runs.
    System.exit(0);
  }

  /**
   * Show the settings screen
   */
  @Override
  public void openSettings() {
    // The settings intent is built from the application context, not from the activity itself.
    activity.startActivity(SettingsActivity.createIntent(activity.getApplicationContext()));
  }

  /**
   * Show the forms screen
   */
  @Override
  public void showApplicationForms() {
    applicationFormsWireframe.navigateToForms();

  }

  /**
   * show this device drafts
   */
  @Override
  public void showDrafts() {

    // Closes the drafts list wireframe, then clears both detail views, the same way showHome does.
    draftsListWireframe.close();
    inboxDetailWireframe.goBack();
    outboxDetailWireframe.removeDetailFragment();
  }



}
