package com.k2.mobile.domain;

import static org.junit.Assert.assertEquals;

import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.NetworkStateChangedEvent;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class EventBusProviderTest {

    private final List<Object> received = new ArrayList<>();

    @Subscribe
    public void onEvent(NetworkStateChangedEvent event) {
        received.add(event);
    }

    @Test
    public void postReachesARegisteredSubscriberUntilItUnregisters() {
        EventBusProvider bus = new EventBusProvider();
        bus.register(this);
        NetworkStateChangedEvent event = new NetworkStateChangedEvent(true);
        bus.post(event);
        bus.unregister(this);
        bus.post(new NetworkStateChangedEvent(false));
        assertEquals(1, received.size());
        assertEquals(event, received.get(0));
    }
}
