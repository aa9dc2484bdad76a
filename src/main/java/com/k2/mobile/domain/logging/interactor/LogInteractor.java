/*
 * Runs log loading and clearing on the injected Executor, then hands results to the LogCallback
 * through postExecutionThread. loadLogs and clearLogs each store their callback in the shared
 * callback field before queueing a fixed Runnable. Because of this, whichever callback was set
 * last receives the next posted result. Loading reads ERROR and INFO entries from LogDataStore and
 * formats them with LogFormatter.
 */
package com.k2.mobile.domain.logging.interactor;

import com.k2.mobile.domain.common.DataStoreException;
import com.k2.mobile.domain.common.LogDataStore;
import com.k2.mobile.domain.logging.LogFormatter;
import com.k2.mobile.domain.logging.LogLevel;
import com.k2.mobile.domain.threading.PostExecutionThread;

import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Inject;

/**
 * Handles all loading/delete actions on the device logs
 */
public class LogInteractor
{
  private final PostExecutionThread postExecutionThread;
  private final Executor executor;
  private final LogDataStore logDataStore;
  /**
   * Overwritten by every loadLogs or clearLogs call and read only inside the posted Runnables.
   */
  private LogCallback callback;

  /**
   * Callback
   */
  public interface LogCallback
  {
    void onLogsLoaded(List<String> logs);
    void onCleared();
  }

  /**
   * Async runnable for operation loadLogs
   */
  private final Runnable loadLogsTask = new Runnable()
  {
    @Override
    public void run()
    {
      // Only ERROR and INFO entries are requested, so DEBUG and ANALYTIC entries never reach the
      // callback.
      List<String> logs = new LogFormatter().format(logDataStore.getLogs(LogLevel.ERROR, LogLevel.INFO));
      notifyLogsLoaded(logs);
    }
  };

  /**
   * Async runnable for operation clearLogs
   */
  private final Runnable clearLogsTask = new Runnable()
  {
    @Override
    public void run()
    {
      try
      {
        logDataStore.clearLogs();
        notifyCleared();
      }
      catch (DataStoreException e)
      {
        // A failed clear only prints the stack trace and posts no callback, so the caller gets no
        // reply.
        e.printStackTrace();
      }
    }
  };

  @Inject
  public LogInteractor(PostExecutionThread postExecutionThread, Executor executor, LogDataStore logDataStore)
  {
    this.postExecutionThread = postExecutionThread;
    this.executor = executor;
    this.logDataStore = logDataStore;
  }

  private void notifyCleared()
  {
    // Posted rather than called directly, so the callback runs on the post-execution thread and
    // not on the executor thread.
    postExecutionThread.post(new Runnable()
    {
      @Override
      public void run()
      {
        callback.onCleared();
      }
    });
  }

  private void notifyLogsLoaded(final List<String> logs)
  {
    postExecutionThread.post(new Runnable()
    {
      @Override
      public void run()
      {
        callback.onLogsLoaded(logs);
      }
    });
  }

  /**
   * Loads logs and report to the supplied callback
   * @param callback to receive the logs
   */
  public void loadLogs(LogCallback callback)
  {
    this.callback = callback;
    executor.execute(loadLogsTask);
  }

  /**
   * Clears logs from the LogDataStore (implementation specific)
   */
  public void clearLogs(LogCallback callback)
  {
    this.callback = callback;
    executor.execute(clearLogsTask);
  }
}
