package ru.brilaro.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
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
        // The app's requests still in flight are answered before the server goes: a failure that came later, after
        // the test, would reach the main looper while the next test's set-up runs it.
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        server.stop();
    }

    /**
     * Calls one v1 method of the server directly (a JSON body), as another session or the check after a job would,
     * and answers what it serves, as text.
     */
    public String call(String method, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/v1/" + method).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The server's own stored post (the store's posts map), for a test that needs data no v1 method can make. */
    public Object storedPost(int postId) throws ReflectiveOperationException {
        Field storeField = server.getClass().getDeclaredField("store");
        storeField.setAccessible(true);
        Object store = storeField.get(server);
        Field postsField = store.getClass().getDeclaredField("posts");
        postsField.setAccessible(true);
        return ((Map<?, ?>) postsField.get(store)).get(postId);
    }

    /** Runs the steps, lets the app settle, and returns what was thrown, uncaught, on threads whose names start with threadPrefix. */
    public static List<Throwable> uncaughtOn(String threadPrefix, Runnable steps) {
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            if (thread.getName().startsWith(threadPrefix)) {
                crashes.add(e);
            }
        });
        try {
            steps.run();
            settle(() -> !crashes.isEmpty());
            return crashes;
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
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
