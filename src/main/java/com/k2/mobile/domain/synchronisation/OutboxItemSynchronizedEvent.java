/*
 * Empty event that FormSynchronizer posts each time it reports an item through onItemSynced.
 */
package com.k2.mobile.domain.synchronisation;

public class OutboxItemSynchronizedEvent {
}
