package ru.brilaro.android.start;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.startup.AppInitializer;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkManagerInitializer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.screens.MainActivity;

/**
 * A5: the legacy home queues its analytics events (session start, device events); when the app goes to background
 * (last activity paused) the unique work "SendAnalytics" (AnalyticsWorker) uploads them to POST /v1/events.
 * NATIVE graphics gives this class its own sandbox, so Clickhouse's once-per-JVM client is built against this test's
 * stub server. The device's start-up (androidx.startup) initializes WorkManager and the network comes up: done here.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnalyticsUploadTest {

    @Rule public StubServerRule stub = new StubServerRule();

    @Test
    public void backgroundingTheAppUploadsTheQueuedEvents() {
        Application app = RuntimeEnvironment.getApplication();
        AppInitializer.getInstance(app).initializeComponent(WorkManagerInitializer.class);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(StubServerRule.settle(() -> Settings.getInstance().getCommonSettings().getExperiments() != null));
        int before = stub.server.eventCount();

        home.pause();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        assertTrue(StubServerRule.settle(() -> {
            for (ConnectivityManager.NetworkCallback c : new ArrayList<>(shadowOf(cm).getNetworkCallbacks())) {
                c.onCapabilitiesChanged(cm.getActiveNetwork(), caps);
            }
            return stub.server.eventCount() > before;
        }));
        assertTrue(StubServerRule.settle(() -> sendAnalytics(app) == WorkInfo.State.SUCCEEDED));
    }

    private static WorkInfo.State sendAnalytics(Application app) {
        try {
            List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("SendAnalytics").get();
            return work.size() == 1 ? work.get(0).getState() : null;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
