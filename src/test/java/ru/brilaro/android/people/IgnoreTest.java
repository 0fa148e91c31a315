package ru.brilaro.android.people;

import static org.junit.Assert.assertTrue;

import android.app.Activity;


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
    public void listsMyRuleForAnAuthor() {
        // an earlier session of alice's made a rule hiding bob's posts
        stub.call("ignore.stories.add", "{\"user_id\":1,\"authors\":[2],\"period\":\"0\"}");

        SignIn.signIn("alice", "alice123");
        Activity home = Open.drawer(R.id.menu_item_ignores);

        assertTrue(Open.waitFor(home, "bob"));
    }
}
