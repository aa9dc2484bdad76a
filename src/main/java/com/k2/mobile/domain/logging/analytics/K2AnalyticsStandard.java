package com.k2.mobile.domain.logging.analytics;

/**
 * Analytics standards used by developers when implementing an app
 */
public final class K2AnalyticsStandard
{
  /**
   * Private so this holder class cannot be instantiated from outside.
   */
  private K2AnalyticsStandard()
  {
  }
}
