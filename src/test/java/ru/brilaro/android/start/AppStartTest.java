package ru.brilaro.android.start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import jsonrpc.ApiResponse;
import jsonrpc.ApiResponseCallback;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.server.ApiHostConfig;
import ru.brilaro.android.server.BrilaroApi;
import ru.brilaro.android.utils.ExperimentManager;

/**
 * A1: the app's start begins the experiments refresh loop (ApplicationEx.loadExperiments): a minute after a failed
 * try and every 30 minutes after a success it fetches the active experiments (RPC experiments.active.get) and keeps
 * them (ExperimentManager); a failed refresh drops them.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Rule public StubServerRule stub = new StubServerRule();

    @Test
    public void experimentSetOnTheServerIsAppliedAndDroppedWhenARefreshFails() {
        Context app = RuntimeEnvironment.getApplication();
        assignPushGroupC();
        assertFalse(ExperimentManager.INSTANCE.isPushPermissionGroupC(app));

        // the loop's next run (the first one, at start, went to the default host before the rule set the stub's)
        assertTrue(refreshed(() -> ExperimentManager.INSTANCE.isPushPermissionGroupC(app)));
        assertTrue(stub.server.calls("experiments.active.get") >= 1);

        ApiHostConfig.INSTANCE.saveHost(app, "http://127.0.0.1:1");
        assertTrue(refreshed(() -> !ExperimentManager.INSTANCE.isPushPermissionGroupC(app)));
    }

    /** The tester's experiment override on the server (BrilaroApi.setTestingExperiments) puts this device in group C of the push experiment. */
    static void assignPushGroupC() {
        boolean[] set = {false};
        BrilaroApi.setTestingExperiments("{\"push_permission_20230404\" : \"C\"}", new ApiResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                set[0] = true;
            }

            @Override
            public void onFailure(IOException e) {
            }
        });
        assertTrue(StubServerRule.settle(() -> set[0]));
    }

    /** Lets the app's clock run on (31 minutes at a time: past the 1-minute retry and the 30-minute refresh) until done holds. */
    static boolean refreshed(BooleanSupplier done) {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
            if (StubServerRule.settle(done)) {
                return true;
            }
        }
        return false;
    }
}
