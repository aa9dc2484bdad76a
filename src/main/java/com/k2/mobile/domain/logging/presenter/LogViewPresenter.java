/*
 * Drives the log screen. attachView shows a tablet warning, turns loading on and asks
 * LogInteractor for logs; logCallback then stores the result in logs and shows either the list or
 * an empty state. sendLogs and checkLogsAvailable read that stored list. deleteLogs empties the
 * list and asks the interactor to clear the store, and onCleared then shows the empty state. start
 * and stop add and remove this presenter as a StateHandler observer, which reports timeouts
 * through onErrorStateChanged.
 */
package com.k2.mobile.domain.logging.presenter;

import com.k2.mobile.domain.common.DeviceDetailsManager;
import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.logging.EmailClient;
import com.k2.mobile.domain.logging.LogContract;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.logging.interactor.LogInteractor;
import com.k2.mobile.domain.services.observers.ErrorStates;
import com.k2.mobile.domain.services.observers.Observer;
import com.k2.mobile.domain.services.observers.StateHandler;
import com.k2.mobile.domain.threading.PostExecutionThread;

import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Inject;

/**
 * Presenter for the log view: loads, deletes and sends the device logs
 */
public class LogViewPresenter implements LogContract.Presenter, Observer
{
  private final DeviceDetailsManager deviceDetailsManager;
  private final LogInteractor logInteractor;
  private final StringResourceAtm stringResources;
  private final PostExecutionThread postExecutionThread;
  private final Executor executor;
  private final StateHandler<LogViewPresenter> stateHandler;
  private final Logger logger;
  private final EmailClient emailClient;

  private LogContract.View view;
  /**
   * Last list delivered by logCallback; null before the first load and after deleteLogs, and read
   * by sendLogs on a background thread.
   */
  private List<String> logs;

  /**
   * Prevent multiple in-flight sends
   */
  private boolean sending;

  /**
   * LogCallback for interaction with interactor.
   * Respond on main thread and handle empty list or no events loaded with supplied view.
   */
  private final LogInteractor.LogCallback logCallback = new LogInteractor.LogCallback()
  {
    @Override
    public void onCleared()
    {
      if (view != null)
      {
        view.showEmpty();
      }
    }

    @Override
    public void onLogsLoaded(List<String> logs)
    {
      if (view != null)
      {
        // Stored before the empty check, so a null or empty result also resets logs and later
        // sends or delete checks report no logs.
        LogViewPresenter.this.logs = logs;

        if (logs == null || logs.size() == 0)
        {
          view.showEmpty();
        }
        else
        {
          view.showLogs(logs);
        }

        // Loading is turned off only after a load; onCleared leaves the loading state as it is.
        view.setLoading(false);
      }
    }
  };

  @Inject
  public LogViewPresenter(
          LogInteractor logInteractor, DeviceDetailsManager manager,
          StringResourceAtm stringResources,
          Executor executor, PostExecutionThread postExecutionThread,
          StateHandler stateHandler,
          Logger logger,
          EmailClient emailClient)
  {
    this.logInteractor = logInteractor;
    this.deviceDetailsManager = manager;
    this.stringResources = stringResources;
    this.postExecutionThread = postExecutionThread;
    this.executor = executor;
    this.stateHandler = stateHandler;
    this.logger = logger;
    this.emailClient = emailClient;
  }

  private void logEvent(String eventName)
  {
    if (logger != null)
    {
      logger.log("Logs", eventName);
    }
  }

  @Override
  public void onErrorStateChanged()
  {
    // The handler's state is an int, so it is compared with the ordinal of ErrorStates.TIMEOUT.
    if(stateHandler.getState() == ErrorStates.TIMEOUT.ordinal())
    {
      view.showTimeoutError();
    }
  }

  public void start()
  {
    stateHandler.addObserver(this);
    // Checked at once, so a timeout set before registering is shown without waiting for the next
    // change.
    onErrorStateChanged();
  }

  @Override
  public void attachView(LogContract.View v)
  {
    this.view = v;

    if (deviceDetailsManager.isTablet())
    {
      this.view.showDeviceWarning();
    }

    this.view.setLoading(true);

    // setLoading(true) comes first, so the spinner covers the wait until logCallback turns it off.
    logInteractor.loadLogs(logCallback);
  }

  public void stop()
  {
    stateHandler.removeObserver(this);
  }

  /**
   * Sends the logs via the email client.
   */
  public void sendLogs()
  {
    if(!sending)
    {
      if (logs != null && logs.size() > 0)
      {
        logEvent("Send Logs Tapped");
        sending = true;

        executor.execute(new Runnable()
        {
          @Override
          public void run()
          {
            final StringBuilder sb = new StringBuilder();

            // The field is read once into a local, so the list being joined stays the same even if
            // deleteLogs sets logs to null meanwhile. Each line ends with a newline, so ["a", "b"]
            // becomes "a\nb\n".
            final List<String> currentLogs = logs;
            if (currentLogs != null)
            {
              for (String s : currentLogs)
              {
                sb.append(s).append("\n");
              }
            }

            postExecutionThread.post(new Runnable()
            {
              @Override
              public void run()
              {
                emailClient.sendEmail(sb.toString(), new EmailClient.EmailClientCallback()
                {
                  @Override
                  public void onSent(String msg)
                  {
                    view.showMessage(msg);
                  }
                });
              }
            });
            // Reset on the executor thread right after posting, before the email is sent or onSent
            // runs, so another send may start as soon as the text is built.
            sending = false;
          }
        });
      }
      else
      {
        view.showMessage(stringResources.noLogsSendMessage());
      }
    }
  }

  /**
   * Check that logs exist, if so ask the user to confirm deleting them
   */
  public void checkLogsAvailable()
  {
    if (logs==null || logs.isEmpty())
    {
      view.showMessage(stringResources.noLogsDeleteText());
    }
    else
    {
      view.showDeleteConfirmation();
    }
  }

  public void deleteLogs()
  {
    logEvent("Delete Logs Tapped");

    // Cleared at once so sends and delete checks see no logs before the store finishes clearing.
    logs = null;
    logInteractor.clearLogs(logCallback);
  }
}
