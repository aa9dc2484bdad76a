/*
 * Reads every stored SyncItem on the executor and hands the result to an
 * ItemDataInteractorCallback. fetchItems stores the callback and queues this runnable, so the
 * callback runs on the executor's thread. A second fetchItems before the first run replaces the
 * callback. A store failure, a null list and null entries all count as no data, so the callback
 * sees either a non-empty list or onNoItems.
 */
package com.k2.mobile.domain.synchronisation;

import com.k2.mobile.domain.common.DataStoreException;
import com.k2.mobile.domain.common.SyncItemDataStore;
import com.k2.mobile.domain.common.dto.SyncItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Inject;

public class SyncDataProvider implements Runnable {

  private final Executor executor;
  private final SyncItemDataStore itemStore;
  private ItemDataInteractorCallback callback;

  @Inject
  public SyncDataProvider(Executor executor, SyncItemDataStore itemStore) {
    this.executor = executor;
    this.itemStore = itemStore;
  }

  private List<SyncItem> readItems() {
    List<SyncItem> list = new ArrayList<SyncItem>();
    List<SyncItem> returnList = new ArrayList<SyncItem>();
    try {
      // A DataStoreException is printed, and the list falls back to the empty list made above.
      list = itemStore.getAll();
    } catch (DataStoreException e) {
      e.printStackTrace();
    }

    if (list == null) list = new ArrayList<SyncItem>();

    for (SyncItem item : list) {
      // Null entries are skipped. Example: [a, null, b] yields [a, b].
      if (item != null) returnList.add(item);
    }

    return returnList;
  }

  public void fetchItems(ItemDataInteractorCallback callback) {
    this.callback = callback;
    executor.execute(this);
  }

  @Override
  public void run() {
    List<SyncItem> list = new ArrayList<SyncItem>();
    list.addAll(readItems());

    if (list.size() > 0) {
      // The list passed on is a new ArrayList, so the receiver may remove items from it.
      callback.onItemsLoaded(list);
    } else {
      callback.onNoItems();
    }
  }

  public interface ItemDataInteractorCallback {
    void onNoItems();

    void onItemsLoaded(List<SyncItem> items);
  }
}
