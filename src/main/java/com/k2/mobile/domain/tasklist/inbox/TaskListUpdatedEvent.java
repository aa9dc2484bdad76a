/*
 * Carries a task count, fixed at construction in a final field.
 */
package com.k2.mobile.domain.tasklist.inbox;

public class TaskListUpdatedEvent {
    public final int taskCount;

    public TaskListUpdatedEvent(int taskCount) {
        this.taskCount = taskCount;
    }
}
