package com.k2.mobile.domain.logging;

/**
 * Logging standards used by developers when implementing an app
 */
public final class K2DevLoggingStandard
{
  /**
   * Private so this holder class cannot be instantiated from outside.
   */
  private K2DevLoggingStandard()
  {
  }
}
