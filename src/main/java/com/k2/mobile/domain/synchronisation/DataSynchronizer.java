package com.k2.mobile.domain.synchronisation;

/**
 * Contract for performing data synchronization.
 */

public interface DataSynchronizer {
	/**
	 * The item is untyped. CommentsSynchronizer casts it to SyncItem.
	 */
	void synchronise(final Object itemToSynchronise, final SyncRequestCallback callback);
}
