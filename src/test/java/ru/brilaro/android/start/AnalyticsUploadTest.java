package ru.brilaro.android.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.clickhouse.YandexEventHelperKt;
import ru.brilaro.android.clickhouse.db.EventsDatabaseInstance;
import ru.brilaro.android.screens.MainActivity;

/**
 * A5: the analytics the app queues while used (here: the home's start events) are uploaded by the background
 * "SendAnalytics" work (AnalyticsWorker.doWork runs sendAllClickHouseEvent) to the events endpoint, then cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsUploadTest {

    @Rule public StubServerRule stub = new StubServerRule();

    @Test
    public void queuedEventsAreUploadedAndCleared() {
        Context app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(StubServerRule.settle(() -> stub.server.calls("common.settings.get") == 1));
        int queued = EventsDatabaseInstance.getInstance().getEventsDao().readAll(false).size();
        assertTrue(queued > 0);
        int before = stub.server.eventCount();

        YandexEventHelperKt.sendAllClickHouseEvent(app);

        assertTrue(stub.server.eventCount() >= before + queued);
        assertEquals(0, EventsDatabaseInstance.getInstance().getEventsDao().readAll(false).size());
    }
}
