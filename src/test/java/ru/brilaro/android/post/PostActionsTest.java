/*
 * Opens seeded posts against the stub server and checks the post's action bar: the view count, the
 * share chooser with the call it triggers, compact formatting of a very large plus count, and the
 * community card's subscribe button. The plus-count test uses reflection to fill the private votes
 * map of the stub's stored post before the screen opens, so the screen loads the inflated number.
 */
package ru.brilaro.android.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.brilaro.android.R;
import ru.brilaro.android.SignIn;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.screens.PostActivity;

/** C5: the post's action bar (PostActionsView): its views count from the statistics service, and share. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h10000dp")
public class PostActionsTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void showsTheViewsAndSharesThePostLink() {
        PostActivity post = PostScreen.open(10);
        // this opening is the post's first view (story.get counts it); the statistics service reports it
        assertTrue(StubServerRule.settle(() -> PostScreen.inList(post, R.id.views_text) != null));
        // The first opening is the only view counted, so the text is exactly "1".
        assertEquals("1", ((TextView) PostScreen.inList(post, R.id.views_text)).getText().toString());

        PostScreen.inList(post, R.id.share).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no share sheet", chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT; the link it carries is
        // checked for the post id 10 after an underscore.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).contains("_10"));
        // The share call is checked separately from the chooser, because it reaches the server on
        // another thread.
        assertTrue(StubServerRule.settle(() -> stub.server.calls("story.share") == 1));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void showsAMillionPlusesAsMillions() throws Exception {
        // the seed's two pluses of post 10, plus 999998 from other users, make one million
        Object story = stub.storedPost(10);
        Field votesField = story.getClass().getDeclaredField("votes");
        votesField.setAccessible(true);
        Map<Integer, Integer> votes = (Map<Integer, Integer>) votesField.get(story);
        // Each put with a new key adds one entry until the map holds 1,000,000; a key already
        // present would just mean one more turn of the loop.
        for (int user = 1000; votes.size() < 1000000; user++) {
            votes.put(user, 1);
        }

        PostActivity post = PostScreen.open(10);
        // Read right after open, which has already waited for the rating row, so 1,000,000 pluses
        // must read as "1M".
        assertEquals("1M", ((TextView) PostScreen.inList(post, R.id.pluses_count_text)).getText().toString());
    }

    @Test
    public void subscribingFromTheCommunityCardTellsTheServer() {
        SignIn.signIn("alice", "alice123");
        PostActivity post = PostScreen.open(12);
        assertTrue(PostScreen.waitFor(post, "Подписаться"));

        PostScreen.tap(post, "Подписаться");

        // Exactly one call: a single tap must send one subscribe request.
        assertTrue(StubServerRule.settle(() -> stub.server.calls("community.subscribe.set") == 1));
    }
}
