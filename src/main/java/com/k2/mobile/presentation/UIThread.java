package com.k2.mobile.presentation;

import android.os.Handler;
import android.os.Looper;

import com.k2.mobile.domain.threading.PostExecutionThread;

import javax.inject.Inject;

/**
 * Main (UI) thread implementation based on a {@link Handler} which posts runnables to the main
 * thread's message queue.
 */
public class UIThread implements PostExecutionThread {

  @Inject
  public UIThread() {}

  /**
   * The handler is tied to the main looper whatever thread constructs this, so runnables posted
   * from any thread run on the main thread.
   */
  private final Handler handler = new Handler(Looper.getMainLooper());

  @Override public void post(Runnable runnableImpl) {
    this.handler.post(runnableImpl);
  }
}
