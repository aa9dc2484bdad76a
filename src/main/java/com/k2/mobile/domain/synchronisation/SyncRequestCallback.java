/*
 * Lets a synchronizer report an item as finished, or as still holding pending commands.
 */
package com.k2.mobile.domain.synchronisation;

import com.k2.mobile.domain.common.dto.SyncItem;

public interface SyncRequestCallback {
    void onItemSynced(SyncItem item);

    void onItemPending(SyncItem item);
}
