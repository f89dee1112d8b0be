/*
 * Checks that StatisticsEventWorker2 sends the rows of the statistics database's event table to
 * StatisticsRoutes and empties the table. Each test starts from an empty event table and a device
 * row, queues rows, runs the worker through upload(), then reads StatisticsRoutes.received and
 * counts the rows left with queued().
 */
package com.fenvaro.weather.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.TestWorkerBuilder;

import com.fenvaro.promotion.statistics.db.StatisticsDatabase;
import com.fenvaro.promotion.statistics.worker.StatisticsEventWorker2;
import com.fenvaro.weather.AppTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.Executors;

import standin.weather.StatisticsRoutes;
import standin.weather.WeatherStandIn;

/**
 * The promotion statistics upload: StatisticsEventWorker2, run by WorkManager's test builder on a worker thread as
 * WorkManager runs it, sends the queued events of the statistics database to the stand-in statistics service.
 */
@RunWith(AppTestRunner.class)
public class StatisticsUploadTest {
    private Application app;
    private SupportSQLiteDatabase db;

    @Before
    public void queueEvents() throws Exception {
        WeatherStandIn.shared();
        app = RuntimeEnvironment.getApplication();
        // Opens the same Room database the worker reads, writable, so tests can seed and count the
        // event table with plain SQL.
        db = StatisticsDatabase.getDatabase(app).getOpenHelper().getWritableDatabase();
        // the database stays open across the tests of this process: start each from an empty queue
        db.execSQL("DELETE FROM event");
        // 'device-1' is the value the list upload must send as uu.
        db.execSQL("INSERT OR REPLACE INTO device (auid) VALUES ('device-1')");
        // received is static, so without clearing it the size and get(0) checks would see an
        // earlier test's requests.
        StatisticsRoutes.received.clear();
    }

    @Test
    public void severalEventNamesGoAsOneListAndLeaveTheQueue() throws Exception {
        // Five rows of two names: the worker must count them per name, 3 and 2, and send one
        // request rather than five.
        queue("open_app", "open_app", "open_app", "show_alert", "show_alert");
        assertEquals(ListenableWorker.Result.success(), upload(new Data.Builder().putString("app_name", "weather").build()));
        assertEquals(1, StatisticsRoutes.received.size());
        Map<String, String> sent = StatisticsRoutes.received.get(0);
        assertEquals("/statistics/event_list", sent.get("path"));
        assertEquals("device-1", sent.get("uu"));
        assertEquals("weather", sent.get("ii"));
        assertEquals("{\"open_app\":3,\"show_alert\":2}", sent.get("data"));
        assertEquals(0, queued());
    }

    @Test
    public void oneEventNameGoesWithItsCountAndTheEventsUser() throws Exception {
        // Both rows have the same name and user_id, so the single-event route is taken with val 2,
        // and the row's user is sent as uu in place of the device id.
        db.execSQL("INSERT INTO event (name, user_id) VALUES ('open_app', 'user-7'), ('open_app', 'user-7')");
        assertEquals(ListenableWorker.Result.success(), upload(new Data.Builder().putString("app_name", "weather").build()));
        Map<String, String> sent = StatisticsRoutes.received.get(0);
        assertEquals("/statistics/event", sent.get("path"));
        assertEquals("open_app", sent.get("evn"));
        assertEquals("2", sent.get("val"));
        assertEquals("user-7", sent.get("uu"));
        assertEquals(0, queued());
    }

    @Test
    public void withoutAnAppNameNothingIsSentAndTheEventsStay() throws Exception {
        queue("open_app", "show_alert");
        // With no app_name the worker fails before sending, and the rows stay for a later run.
        assertEquals(ListenableWorker.Result.failure(), upload(Data.EMPTY));
        assertTrue(StatisticsRoutes.received.isEmpty());
        assertEquals(2, queued());
    }

    private void queue(String... names) {
        for (String name : names) {
            db.execSQL("INSERT INTO event (name) VALUES (?)", new Object[]{name});
        }
    }

    private int queued() {
        // COUNT(*) always yields exactly one row, so moveToFirst needs no check;
        // try-with-resources closes the cursor.
        try (android.database.Cursor cursor = db.query("SELECT COUNT(*) FROM event")) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    /** Runs the worker off the main thread, as WorkManager does (Room refuses the main thread). */
    private ListenableWorker.Result upload(Data input) throws Exception {
        Worker worker = TestWorkerBuilder.from(app, StatisticsEventWorker2.class, new SynchronousExecutor())
                .setInputData(input).build();
        // doWork runs on a new thread, and get() blocks until it returns or rethrows its exception
        // wrapped in an ExecutionException.
        return Executors.newSingleThreadExecutor().submit(worker::doWork).get();
    }
}
