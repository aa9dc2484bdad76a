package com.k2.mobile.domain.logging;

import com.k2.mobile.domain.core.BaseContract;

import java.util.List;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface LogContract
{
  interface View extends BaseContract.View
  {
    // Clear display. Done after, for example, removing logs or when no logs were loaded
    void showEmpty();

    // Show a message to the user. Not usually for logging.
    void showMessage(String message);

    // Show log entries to the screen
    void showLogs(List<String> logs);

    // Can show progress spinner to block user input
    void setLoading(boolean loading);

    // Ask the user to confirm deleting the logs - should only be shown once logs are verified to exist
    void showDeleteConfirmation();

    // Show a warning to the user about the device they are currently on.
    void showDeviceWarning();

    /**
     * Called by the presenter when the shared error state reports a timeout, including right after
     * start.
     */
    void showTimeoutError();
  }

  /**
   * Implemented by LogViewPresenter, which also observes the error state for timeouts.
   */
  interface Presenter extends BaseContract.Presenter<View>
  {
  }
}
