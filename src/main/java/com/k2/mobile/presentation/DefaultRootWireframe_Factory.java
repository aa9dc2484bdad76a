/*
 * Dagger factory that builds a new DefaultRootWireframe on every get() from ten providers: the
 * hosting activity, six screen wireframes, the logger, the server settings manager and the string
 * resources. Nothing is cached here, and every provider is asked for its value again on each call.
 * Whether those values are shared between wireframes depends on how each provider is scoped.
 */
package com.k2.mobile.presentation;

import android.support.v4.app.FragmentActivity;

import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.drafts.list.DraftsListContract;
import com.k2.mobile.domain.forms.ApplicationFormsContract;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.outbox.detail.OutboxDetailContract;
import com.k2.mobile.domain.outbox.list.OutboxListContract;
import com.k2.mobile.domain.server_settings.DefaultServerSettingsManager;
import com.k2.mobile.domain.tasklist.inbox.InboxDetailContract;
import com.k2.mobile.domain.tasklist.inbox.InboxListContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultRootWireframe_Factory implements Factory<DefaultRootWireframe> {
  /**
   * One provider per constructor argument of DefaultRootWireframe, held for the whole life of this
   * factory.
   */
  private final Provider<FragmentActivity> activityProvider;

  private final Provider<InboxListContract.Wireframe> inboxListWireframeProvider;

  private final Provider<InboxDetailContract.Wireframe> inboxDetailWireframeProvider;

  private final Provider<ApplicationFormsContract.WireFrame> applicationFormsWireframeProvider;

  private final Provider<OutboxListContract.Wireframe> outboxListWireframeProvider;

  private final Provider<OutboxDetailContract.Wireframe> outboxDetailWireframeProvider;

  private final Provider<DraftsListContract.Wireframe> draftsListWireframeProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<DefaultServerSettingsManager> serverSettingsManagerProvider;

  private final Provider<StringResourceAtm> stringResourceAtmProvider;

  /**
   * Parameters follow the wireframe's constructor order, with the forms wireframe before the
   * outbox wireframes. The asserts reject null providers only when assertions are enabled.
   */
  public DefaultRootWireframe_Factory(
      Provider<FragmentActivity> activityProvider,
      Provider<InboxListContract.Wireframe> inboxListWireframeProvider,
      Provider<InboxDetailContract.Wireframe> inboxDetailWireframeProvider,
      Provider<ApplicationFormsContract.WireFrame> applicationFormsWireframeProvider,
      Provider<OutboxListContract.Wireframe> outboxListWireframeProvider,
      Provider<OutboxDetailContract.Wireframe> outboxDetailWireframeProvider,
      Provider<DraftsListContract.Wireframe> draftsListWireframeProvider,
      Provider<Logger> loggerProvider,
      Provider<DefaultServerSettingsManager> serverSettingsManagerProvider,
      Provider<StringResourceAtm> stringResourceAtmProvider) {
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert inboxListWireframeProvider != null;
    this.inboxListWireframeProvider = inboxListWireframeProvider;
    assert inboxDetailWireframeProvider != null;
    this.inboxDetailWireframeProvider = inboxDetailWireframeProvider;
    assert applicationFormsWireframeProvider != null;
    this.applicationFormsWireframeProvider = applicationFormsWireframeProvider;
    assert outboxListWireframeProvider != null;
    this.outboxListWireframeProvider = outboxListWireframeProvider;
    assert outboxDetailWireframeProvider != null;
    this.outboxDetailWireframeProvider = outboxDetailWireframeProvider;
    assert draftsListWireframeProvider != null;
    this.draftsListWireframeProvider = draftsListWireframeProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
    assert serverSettingsManagerProvider != null;
    this.serverSettingsManagerProvider = serverSettingsManagerProvider;
    assert stringResourceAtmProvider != null;
    this.stringResourceAtmProvider = stringResourceAtmProvider;
  }

  @Override
  public DefaultRootWireframe get() {
    // Arguments must match the wireframe constructor's order. The forms wireframe comes fourth,
    // after inbox detail and before outbox list, which differs from the field order inside
    // DefaultRootWireframe. Because each slot has its own interface type, a swap would not
    // compile.
    return new DefaultRootWireframe(
        activityProvider.get(),
        inboxListWireframeProvider.get(),
        inboxDetailWireframeProvider.get(),
        applicationFormsWireframeProvider.get(),
        outboxListWireframeProvider.get(),
        outboxDetailWireframeProvider.get(),
        draftsListWireframeProvider.get(),
        loggerProvider.get(),
        serverSettingsManagerProvider.get(),
        stringResourceAtmProvider.get());
  }

  /**
   * Static entry point that takes the same ten providers in the same order as the constructor and
   * forwards them unchanged.
   */
  public static Factory<DefaultRootWireframe> create(
      Provider<FragmentActivity> activityProvider,
      Provider<InboxListContract.Wireframe> inboxListWireframeProvider,
      Provider<InboxDetailContract.Wireframe> inboxDetailWireframeProvider,
      Provider<ApplicationFormsContract.WireFrame> applicationFormsWireframeProvider,
      Provider<OutboxListContract.Wireframe> outboxListWireframeProvider,
      Provider<OutboxDetailContract.Wireframe> outboxDetailWireframeProvider,
      Provider<DraftsListContract.Wireframe> draftsListWireframeProvider,
      Provider<Logger> loggerProvider,
      Provider<DefaultServerSettingsManager> serverSettingsManagerProvider,
      Provider<StringResourceAtm> stringResourceAtmProvider) {
    return new DefaultRootWireframe_Factory(
        activityProvider,
        inboxListWireframeProvider,
        inboxDetailWireframeProvider,
        applicationFormsWireframeProvider,
        outboxListWireframeProvider,
        outboxDetailWireframeProvider,
        draftsListWireframeProvider,
        loggerProvider,
        serverSettingsManagerProvider,
        stringResourceAtmProvider);
  }
}
