/*
 * Pairs a task list filter with a cleared flag; both fields are final and set only by the
 * constructor.
 */
package com.k2.mobile.domain.tasklist.filtering;

public class TaskListFilterChangedEvent {
    public final TaskListFilter filter;
    public final boolean cleared;

    public TaskListFilterChangedEvent(TaskListFilter filter, boolean cleared) {
        this.filter = filter;
        this.cleared = cleared;
    }
}
