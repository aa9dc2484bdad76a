/*
 * Immutable event holding a single integer task id.
 */
package com.k2.mobile.domain.webform;

public class TaskFormTaskActionedEvent {

    public final int taskId;

    public TaskFormTaskActionedEvent(int taskId){
        this.taskId = taskId;
    }
}
