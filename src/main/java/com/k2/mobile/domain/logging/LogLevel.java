/*
 * Log levels whose names are matched as substrings of log lines.
 */
package com.k2.mobile.domain.logging;

public enum LogLevel
{
  DEBUG, INFO, ERROR, ANALYTIC
}
