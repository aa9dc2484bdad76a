/*
 * Records a named analytics event through its single method, logEvent.
 */
package com.k2.mobile.domain.logging.analytics;

public interface AnalyticsLoggingWrapper
{
  void logEvent(String eventName);
}
