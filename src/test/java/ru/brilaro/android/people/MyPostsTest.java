/*
 * Signs in, opens the drawer's my-posts page and checks that the user's own post appears while two
 * posts by others do not.
 */
package ru.brilaro.android.people;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.brilaro.android.R;
import ru.brilaro.android.SignIn;
import ru.brilaro.android.StubServerRule;

/** F2: the drawer's "My posts" (MyPostsFragment on the legacy home) lists the signed-in user's own posts. */
@RunWith(RobolectricTestRunner.class)
public class MyPostsTest {

    @Rule public StubServerRule stub = new StubServerRule();

    @Test
    public void listsOnlyMyPosts() {
        SignIn.signIn("alice", "alice123");
        Activity home = Open.drawer(R.id.menu_item_my_posts);

        assertTrue(Open.waitFor(home, "My cat learned to open doors"));
        // The absence checks run only after waitFor saw the own post, so the list has loaded
        // before absence is judged.
        assertFalse(Open.shows(home, "Which editor do you use?"));
        assertFalse(Open.shows(home, "City lights"));
    }
}
