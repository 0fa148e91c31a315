package ru.brilaro.android.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ru.brilaro.android.ApplicationEx;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.screens.SplashActivity;

/**
 * A1: what the app's start sets up: its activity tracker queues the analytics upload ("SendAnalytics") when the
 * last screen leaves the foreground, and not when that screen is the launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Rule public StubServerRule stub = new StubServerRule();

    /** The tracker counts resumed screens in a static field: a new process starts at 0, but earlier tests in this JVM leave screens resumed. */
    @Before
    public void freshProcess() throws Exception {
        Field count = ApplicationEx.class.getDeclaredField("startedActivityCount");
        count.setAccessible(true);
        count.setInt(null, 0);
    }

    @Test
    public void leavingTheAppQueuesOneAnalyticsUpload() throws Exception {
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        second.pause();
        assertTrue(upload().isEmpty());

        first.pause();
        assertEquals(1, upload().size());
    }

    @Test
    public void theLauncherLeavingQueuesNothing() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup().pause();
        assertTrue(upload().isEmpty());
    }

    static List<WorkInfo> upload() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        return WorkManager.getInstance(app).getWorkInfosForUniqueWork("SendAnalytics").get();
    }
}
