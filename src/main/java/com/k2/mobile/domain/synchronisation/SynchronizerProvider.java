/*
 * Chooses the synchronizer for an item from its first pending command, checking for a task command
 * first, then a form command, then a comments command. It gives null for a null item, a null or
 * empty command list, or a first command that no check accepts. The same three injected instances
 * are returned every time, so all form items share one FormSynchronizer.
 */
package com.k2.mobile.domain.synchronisation;

import com.k2.mobile.domain.common.dto.SyncItem;

import javax.inject.Inject;

public class SynchronizerProvider {
  private final FormSynchronizer formSynchronizer;
  private final TaskSynchronizer taskSynchronizer;
  private final CommentsSynchronizer commentsSynchronizer;

  @Inject
  public SynchronizerProvider(
      FormSynchronizer formSynchronizer,
      TaskSynchronizer taskSynchronizer,
      CommentsSynchronizer commentsSynchronizer) {
    this.formSynchronizer = formSynchronizer;
    this.taskSynchronizer = taskSynchronizer;
    this.commentsSynchronizer = commentsSynchronizer;
  }

  private boolean isTaskItem(SyncItem item) {
    return item != null
        && item.pendingCommands != null
        && item.pendingCommands.size() > 0
        && TaskSynchronizer.isSyncCommand(item.pendingCommands.get(0));
  }

  private boolean isFormItem(SyncItem item) {
    return item != null
        && item.pendingCommands != null
        && item.pendingCommands.size() > 0
        && FormSynchronizer.isFormCommand(item.pendingCommands.get(0));
  }

  private boolean isCommentsItem(SyncItem item) {
    return item != null
        && item.pendingCommands != null
        && item.pendingCommands.size() > 0
        && CommentsSynchronizer.isSupportedCommand(item.pendingCommands.get(0));
  }

  /**
   * Order decides ties. A first command accepted by more than one check goes to the earliest, task
   * before form before comments. Example: a first command accepted only by
   * FormSynchronizer.isFormCommand returns formSynchronizer. Later commands in the list are never
   * looked at.
   */
  public DataSynchronizer getSynchronizer(SyncItem item) {
    return isTaskItem(item)
        ? taskSynchronizer
        : isFormItem(item)
            ? formSynchronizer
            : isCommentsItem(item) ? commentsSynchronizer : null;
  }
}
