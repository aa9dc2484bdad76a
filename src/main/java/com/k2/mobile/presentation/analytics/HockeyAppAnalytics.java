/*
 * Forwards each analytics log message to the HockeyApp metrics SDK as a tracked event named by the
 * message text.
 */
package com.k2.mobile.presentation.analytics;

import com.k2.mobile.domain.logging.analytics.AnalyticsLoggingWrapper;

import javax.inject.Inject;

import net.hockeyapp.android.metrics.MetricsManager;

public class HockeyAppAnalytics implements AnalyticsLoggingWrapper {
    @Inject
    public HockeyAppAnalytics() { }

    @Override
    public void logEvent(String message) {
        MetricsManager.trackEvent(message);
    }
}
