package ru.brilaro.android.people;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.brilaro.android.R;
import ru.brilaro.android.SignIn;
import ru.brilaro.android.StubServerRule;

/** F6: the drawer's "Ignore list" (IgnoreListPagerFragment on the legacy home) shows my ignore rules. */
@RunWith(RobolectricTestRunner.class)
public class IgnoreTest {

    @Rule public StubServerRule stub = new StubServerRule();

    @Test
    public void listsMyRuleForAnAuthor() throws Exception {
        // an earlier session of alice's made a rule hiding bob's posts
        HttpURLConnection c = (HttpURLConnection) new URL(stub.server.url() + "/v1/ignore.stories.add").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write("{\"user_id\":1,\"authors\":[2],\"period\":\"0\"}".getBytes(StandardCharsets.UTF_8));
        }
        c.getInputStream().readAllBytes();

        SignIn.signIn("alice", "alice123");
        Activity home = Open.drawer(R.id.menu_item_ignores);

        assertTrue(Open.waitFor(home, "bob"));
    }
}
