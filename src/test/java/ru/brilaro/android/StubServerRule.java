package ru.brilaro.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import ru.brilaro.android.server.ApiHostConfig;
import stubserver.StubServer;

/**
 * Starts the stub server from its seed for one test and points the app's host setting at it, as the tester's
 * server choice in the About screen does.
 */
public final class StubServerRule extends ExternalResource {

    public StubServer server;

    @Override
    protected void before() throws Throwable {
        server = StubServer.start(0, "stubs/server/stubserver/seed.json");
        ApiHostConfig.INSTANCE.saveHost(RuntimeEnvironment.getApplication(), server.url());
    }

    @Override
    protected void after() {
        server.stop();
    }

    /**
     * Runs the main looper, and lets the network threads post to it, until done holds (true) or ten seconds
     * pass (false).
     */
    public static boolean settle(BooleanSupplier done) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }
}
