package ru.brilaro.android.start;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.work.WorkInfo;

import java.lang.reflect.Field;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import ru.brilaro.android.ApplicationEx;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.screens.MainActivity;

/** A5: when the app goes to the background, the queued AnalyticsWorker uploads the stored analytics events (POST /v1/events). */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsUploadTest {

    @Rule public StubServerRule stub = new StubServerRule();

    @Test
    public void backgroundUploadSendsTheStoredEvents() throws Exception {
        Field count = ApplicationEx.class.getDeclaredField("startedActivityCount");
        count.setAccessible(true);
        count.setInt(null, 0);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(StubServerRule.settle(() -> stub.server.calls("common.settings.get") == 1));
        home.pause();
        int before = stub.server.eventCount();

        online();
        assertTrue(StubServerRule.settle(() -> {
            try {
                return AppStartTest.upload().get(0).getState() == WorkInfo.State.SUCCEEDED;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
        assertTrue(stub.server.eventCount() > before);
    }

    /** The device reports a working connection (the upload waits for one), as the system does to network callbacks. */
    private static void online() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(ShadowNetwork.newInstance(1));
            callback.onCapabilitiesChanged(ShadowNetwork.newInstance(1), caps);
        }
    }
}
