package com.k2.mobile.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.k2.mobile.domain.auth.services.DefaultLoginService;
import com.k2.mobile.domain.common.DraftsDataStore;
import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.K2ApiWebService;
import com.k2.mobile.domain.common.KeyValueStore;
import com.k2.mobile.domain.common.RequestCallback;
import com.k2.mobile.domain.common.RequestException;
import com.k2.mobile.domain.common.SyncItemDataStore;
import com.k2.mobile.domain.common.commands.ActionCommand;
import com.k2.mobile.domain.common.commands.AllocateCommand;
import com.k2.mobile.domain.common.commands.CommandInterface;
import com.k2.mobile.domain.common.commands.RedirectCommand;
import com.k2.mobile.domain.common.commands.ReleaseCommand;
import com.k2.mobile.domain.common.commands.ShareCommand;
import com.k2.mobile.domain.common.commands.SleepCommand;
import com.k2.mobile.domain.common.commands.SleepWakeCommand;
import com.k2.mobile.domain.common.dto.SyncItem;
import com.k2.mobile.domain.common.dto.TaskDTO;
import com.k2.mobile.domain.common.dto.UserDTO;
import com.k2.mobile.domain.drafts.DraftsDataInteractor;
import com.k2.mobile.domain.synchronisation.SyncRequestCallback;
import com.k2.mobile.domain.synchronisation.TaskSynchronizer;
import com.k2.mobile.domain.threading.PostExecutionThread;
import com.k2.mobile.presentation.tasklist.actions.sleep.SleepDateResolver;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Executor;

/** The rules the task actions rest on: the PUT body each queued command builds, failed syncs kept for retry, sleep dates. */
public class TaskSyncRulesTest {

    private final Map<String, SyncItem> store = new HashMap<>();
    private final Gson gson = new Gson();
    private TaskDTO sent;
    private RequestException answer;
    private boolean synced, pending;

    @SuppressWarnings("unchecked")
    private static <T> T fake(Class<T> type, java.lang.reflect.InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
    }

    @SuppressWarnings("unchecked")
    private TaskSynchronizer synchronizer() {
        Executor now = Runnable::run;
        PostExecutionThread main = fake(PostExecutionThread.class, (p, m, a) -> { ((Runnable) a[0]).run(); return null; });
        K2ApiWebService api = fake(K2ApiWebService.class, (p, m, a) -> {
            sent = (TaskDTO) a[0];
            RequestCallback<String> callback = (RequestCallback<String>) a[1];
            if (answer == null) callback.onSuccess("OK"); else callback.onError(answer);
            return null;
        });
        SyncItemDataStore items = fake(SyncItemDataStore.class, (p, m, a) -> {
            if (m.getName().equals("update")) store.put(((SyncItem) a[0]).itemKey, (SyncItem) a[0]);
            if (m.getName().equals("delete")) store.remove(a[0]);
            return null;
        });
        KeyValueStore keys = fake(KeyValueStore.class, (p, m, a) -> "DISP_NAME".equals(a == null ? null : a[0]) ? "Ann Lee" : null);
        EventBusProvider bus = new EventBusProvider();
        DraftsDataInteractor drafts = new DraftsDataInteractor(main, now, fake(DraftsDataStore.class, (p, m, a) -> null), null, bus);
        return new TaskSynchronizer(main, now, api, items, bus, new DefaultLoginService(keys, null, null, null), null, drafts);
    }

    private SyncItem queue(CommandInterface... commands) {
        TaskDTO task = gson.fromJson("{\"SerialNumber\":\"101_11\",\"Status\":\"Open\",\"AssignedToCollection\":[],\"DelegatesCollection\":[]}", TaskDTO.class);
        SyncItem item = new SyncItem("101_11", "Manager Approval", "EXP-0101", "Expense Claim", 1L, task, new ArrayList<>(Arrays.asList(commands)));
        store.put(item.itemKey, item);
        return item;
    }

    private JsonObject sync(SyncItem item) {
        synced = pending = false;
        synchronizer().synchronise(item, new SyncRequestCallback() {
            @Override public void onItemSynced(SyncItem i) { synced = true; }
            @Override public void onItemPending(SyncItem i) { pending = true; }
        });
        return gson.toJsonTree(sent).getAsJsonObject();
    }

    private static UserDTO bob() {
        UserDTO bob = new UserDTO();
        bob.setDisplayName("Bob Smith");
        bob.setEmail("bob@demo.example");
        bob.setFqn("WF:DEMO\\bob");
        return bob;
    }

    @Test
    public void eachQueuedCommandShapesThePutBodyAndASentItemLeavesTheQueue() {
        JsonObject put = sync(queue(new AllocateCommand(1)));
        assertEquals("Open", put.get("Status").getAsString());
        assertTrue(put.get("AllocateItem").getAsBoolean());
        assertFalse(put.get("ReleaseItem").getAsBoolean());
        assertTrue(synced);
        assertTrue(store.isEmpty());

        put = sync(queue(new ReleaseCommand(1)));
        assertEquals("Available", put.get("Status").getAsString());
        assertTrue(put.get("ReleaseItem").getAsBoolean());

        put = sync(queue(new SleepCommand(1, "2030-01-01T08:00:00.000Z")));
        assertEquals("Sleep", put.get("Status").getAsString());
        assertEquals("2030-01-01T08:00:00.000Z", put.get("SleepUntil").getAsString());

        put = sync(queue(new SleepWakeCommand(1)));
        assertEquals("Allocated", put.get("Status").getAsString());
        assertEquals("1990-05-14T17:30:20.100Z", put.get("SleepUntil").getAsString());

        put = sync(queue(new RedirectCommand(1, bob())));
        assertEquals("Bob Smith", put.getAsJsonObject("RedirectTo").get("DisplayName").getAsString());

        put = sync(queue(new ShareCommand(1, bob())));
        assertEquals("Bob Smith", put.getAsJsonArray("AssignedToCollection").get(0).getAsJsonObject().getAsJsonObject("User").get("DisplayName").getAsString());
        assertEquals("WF:DEMO\\bob", put.getAsJsonArray("DelegatesCollection").get(0).getAsJsonObject().getAsJsonObject("UserDetail").get("Fqn").getAsString());

        // Commands queued together go in one PUT, in queue order.
        put = sync(queue(new AllocateCommand(1), new ActionCommand(2, "Approve")));
        assertEquals("Open", put.get("Status").getAsString());
        assertEquals("Approve", put.get("SelectedCustomAction").getAsString());
        assertTrue(store.isEmpty());
    }

    @Test
    public void aFailedSyncIsKeptWithItsReasonForRetryUnlessTheServerSaysTheUserAlreadyDidIt() {
        SyncItem item = queue(new AllocateCommand(1));
        answer = new RequestException(2, "{\"Message\":\"busy\"}", null);
        sync(item);
        assertTrue(synced);
        SyncItem kept = store.get("101_11");
        assertEquals(1, kept.pendingCommands.size());
        assertEquals(2, kept.getSyncFailReason().getErrorCode());

        // Offline (9) never hides the server's earlier reason.
        answer = new RequestException(9, "offline", null);
        sync(kept);
        assertEquals(2, store.get("101_11").getSyncFailReason().getErrorCode());

        answer = null;
        sync(store.get("101_11"));
        assertNull(store.get("101_11"));

        // 404 naming the signed-in user: the task was already actioned by them, so the item is done.
        answer = new RequestException(3, "The worklist item 101_11 has already been actioned by Ann Lee.", null);
        sync(queue(new ActionCommand(1, "Approve")));
        assertTrue(store.isEmpty());
        answer = new RequestException(3, "The worklist item 101_11 is not available.", null);
        sync(queue(new ActionCommand(1, "Approve")));
        assertEquals(3, store.get("101_11").getSyncFailReason().getErrorCode());
    }

    private static String sleep(int option, int year, int month, int day, int hour, int minute) {
        return sleep(option, year, month, day, hour, minute, java.util.Locale.US);
    }

    private static String sleep(int option, int year, int month, int day, int hour, int minute, java.util.Locale locale) {
        Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"), locale);
        calendar.clear();
        calendar.set(year, month, day, hour, minute);
        SleepDateResolver resolver = new SleepDateResolver();
        resolver.setCalendar(calendar);
        resolver.applyOption(option);
        return resolver.formatUtc();
    }

    @Test
    public void sleepChoicesResolveToUtcTimes() {
        // Wednesday 2024-02-14 10:30.
        assertEquals("2024-02-14T14:30:00.000Z", sleep(0, 2024, Calendar.FEBRUARY, 14, 10, 30));
        assertEquals("2024-02-15T08:00:00.000Z", sleep(1, 2024, Calendar.FEBRUARY, 14, 10, 30));
        assertEquals("2024-02-16T08:00:00.000Z", sleep(2, 2024, Calendar.FEBRUARY, 14, 10, 30));
        assertEquals("2024-02-19T08:00:00.000Z", sleep(3, 2024, Calendar.FEBRUARY, 14, 10, 30));
        assertEquals("2024-02-29T08:00:00.000Z", sleep(4, 2024, Calendar.FEBRUARY, 14, 10, 30));
        // End of week on a Friday, or end of month on its last day, snoozes four hours; Saturday goes to next Friday.
        assertEquals("2024-02-16T14:30:00.000Z", sleep(2, 2024, Calendar.FEBRUARY, 16, 10, 30));
        assertEquals("2024-02-23T08:00:00.000Z", sleep(2, 2024, Calendar.FEBRUARY, 17, 10, 30));
        // Sunday goes forward to Friday, also where the week starts on Monday.
        assertEquals("2024-02-23T08:00:00.000Z", sleep(2, 2024, Calendar.FEBRUARY, 18, 10, 30, java.util.Locale.UK));
        assertEquals("2024-02-29T14:30:00.000Z", sleep(4, 2024, Calendar.FEBRUARY, 29, 10, 30));
        // Monday goes to the next Monday; a custom date (5) is kept as chosen.
        assertEquals("2024-02-26T08:00:00.000Z", sleep(3, 2024, Calendar.FEBRUARY, 19, 10, 30));
        assertEquals("2024-02-19T10:30:00.000Z", sleep(5, 2024, Calendar.FEBRUARY, 19, 10, 30));
    }
}
