/*
 * Thin wrapper that sends post, register and unregister to the greenrobot EventBus default
 * instance. Because of this, every caller shares one process-wide bus and subscribers receive
 * events posted from anywhere.
 */
package com.k2.mobile.domain.common;

import org.greenrobot.eventbus.EventBus;

public class EventBusProvider {

    private EventBus getEventBus() {
        return EventBus.getDefault();
    }

    public void post(Object event) {
        getEventBus().post(event);
    }

    public void register(Object object) {
        getEventBus().register(object);
    }

    public void unregister(Object object){
        getEventBus().unregister(object);
    }
}
