package com.k2.mobile.domain.logging;

/**
 * A logging class. Provides methods for internal or analytic logging
 */
public interface Logger
{
  void log(String event, String value);

  /**
   * Param values let the same message carry different details on each call; callers may pass none.
   */
  void logInfo(String errorMessage, String userName, String... paramValues);

  //Tell the logger that a problem occurred. Param values allow a different error message each time
  void logError(String errorMessage, String userName, String... paramValues);

  //Tell the logger that something only needed for problem resolution occurred. Param values allow a different error message each time.
  void logDebug(String errorMessage, String userName, String... paramValues);
}
