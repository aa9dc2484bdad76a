package com.k2.mobile.domain.tasklist.actions;

/** UserActionedTaskEvent is posted whenever task commands have been queued for sync or a
 * sync item has been processed.**/
public class UserActionedTaskEvent {
}
