package com.k2.mobile.datastore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.k2.mobile.domain.common.dto.DraftDTO;
import com.k2.mobile.domain.common.dto.TaskDTO;
import com.k2.mobile.domain.logging.Logger;
import com.snappydb.DB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The stores the app's jobs rest on, through the app's own database manager: objects round-trip,
 * missing keys and deletes behave, prefix listings only see their own kind, and the cached database
 * stays usable after log-out clears it.
 */
@RunWith(RobolectricTestRunner.class)
public class DataStoreTest {

    private static final Logger QUIET = new Logger() {
        @Override public void log(String event, String value) {}
        @Override public void logInfo(String m, String u, String... p) {}
        @Override public void logError(String m, String u, String... p) {}
        @Override public void logDebug(String m, String u, String... p) {}
    };

    private SnappyDBDataStoreManager manager;
    private DB db;
    private SnappyDBTaskDataStoreService tasks;
    private SnappyDBDraftsDataStore drafts;

    @Before
    public void openStores() {
        Context context = RuntimeEnvironment.getApplication();
        manager = new SnappyDBDataStoreManager();
        db = manager.getDb(context);
        tasks = new SnappyDBTaskDataStoreService(db, QUIET, new SnappyDBOfflineFormsDataStore(db, QUIET, context));
        drafts = new SnappyDBDraftsDataStore(db, QUIET);
    }

    private static TaskDTO task(String serial, String status) {
        TaskDTO task = new TaskDTO();
        task.setSerialNumber(serial);
        task.setStatus(status);
        task.setActivityName("Approve " + serial);
        return task;
    }

    @Test
    public void tasksRoundTripAndDelete() throws Exception {
        tasks.saveTasks(Arrays.asList(task("1_1", "Open"), task("2_1", "Sleep")));

        assertEquals("Approve 1_1", tasks.getTask("1_1").getActivityName());
        assertNull(tasks.getTask("9_9"));
        assertEquals(1, tasks.getAllTasks().size());
        assertEquals("2_1", tasks.getCompletedTasks().get(0).getSerialNumber());
        assertTrue(tasks.hasTask("1_1"));

        tasks.deleteTask("1_1");
        tasks.deleteTask("1_1");
        assertFalse(tasks.hasTask("1_1"));
        assertEquals(0, tasks.getTaskCount());
    }

    @Test
    public void draftsAreListedApartFromTasksAndFoundById() throws Exception {
        tasks.saveTask(task("1_1", "Open"));
        DraftDTO draft = new DraftDTO();
        draft.setId("draft-1");
        draft.setDraftData("{}");
        draft.setDraftableObject(task("1_1", "Open"));
        drafts.saveDraft(draft);

        assertEquals(1, drafts.getDraftCount());
        assertEquals("draft-1", drafts.getDrafts(true).get(0).getId());
        assertEquals("1_1", ((TaskDTO) drafts.getDraft("draft-1").getDraftableObject()).getSerialNumber());

        drafts.deleteDraft("draft-1");
        assertEquals(0, drafts.getDraftCount());
        assertEquals(1, tasks.getTaskCount());
    }

    @Test
    public void clearingDataEmptiesTheCachedDatabaseWhichStaysUsable() throws Exception {
        tasks.saveTask(task("1_1", "Open"));
        manager.clearData();

        assertEquals(0, tasks.getTaskCount());
        tasks.saveTask(task("3_1", "Open"));
        assertEquals("Approve 3_1", tasks.getTask("3_1").getActivityName());
    }
}
