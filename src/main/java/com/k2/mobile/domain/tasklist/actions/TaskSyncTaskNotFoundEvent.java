/*
 * Event type with no fields; subscribers can react only to its type.
 */
package com.k2.mobile.domain.tasklist.actions;

public class TaskSyncTaskNotFoundEvent {
}
