/*
 * Holds an immutable pair of strings, a state key and a state value, carried as an event.
 */
package com.k2.mobile.domain.tasklist.actions;

public class TaskActionsViewRotationEvent {
	public final String stateKey;
	public final String stateValue;

	public TaskActionsViewRotationEvent(String stateKey, String stateValue) {
		this.stateKey = stateKey;
		this.stateValue = stateValue;
	}
}
