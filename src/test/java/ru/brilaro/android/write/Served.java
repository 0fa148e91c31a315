package ru.brilaro.android.write;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import ru.brilaro.android.StubServerRule;

/** What the stub server serves for one v1 call (a JSON body), read as text: the check after a job changed it. */
final class Served {

    private Served() {
    }

    static String call(StubServerRule stub, String method, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(stub.server.url() + "/v1/" + method).openConnection();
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
}
