/*
 * Drives the post screen against the stub server and checks votes on the post itself. A click on
 * the rating view or the minus button changes the shown pluses count at once. Exactly one vote.new
 * call must reach the server. A fresh PostActivity for the same post must then show the kept count
 * and the button states. The guest test skips signing in and expects a start of MainActivity with
 * no call sent.
 */
package ru.brilaro.android.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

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

/** C3: plus and minus on the post screen's post (PostActionsView) through vote.new, kept by the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h10000dp")
public class VoteTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void aPlusOnThePostIsSentOnceAndKept() {
        SignIn.signIn("alice", "alice123");
        PostActivity post = PostScreen.open(13);
        // A click on the rating view is the plus, and the count is read right after it, before the
        // server call is waited for.
        PostScreen.inList(post, R.id.post_rating_view).performClick();
        assertEquals("1", pluses(post));
        PostScreen.pause(1000);
        // Exactly one vote.new is required, so a repeated send fails the test as surely as a
        // missing one.
        assertTrue(StubServerRule.settle(() -> stub.server.calls("vote.new") == 1));

        // The post is opened anew, so the count and the disabled upvote button come from what the
        // server kept.
        PostActivity again = PostScreen.open(13);
        assertEquals("1", pluses(again));
        assertFalse(PostScreen.inList(again, R.id.post_upvote_btn).isEnabled());
    }

    @Test
    public void minusAfterAPlusCancelsTheVote() {
        SignIn.signIn("alice", "alice123");
        PostActivity post = PostScreen.open(12);
        // Post 12 shows 3 before the minus and 2 right after it.
        assertEquals("3", pluses(post));
        PostScreen.inList(post, R.id.post_downvote_btn).performClick();
        assertEquals("2", pluses(post));
        PostScreen.pause(1000);
        assertTrue(StubServerRule.settle(() -> stub.server.calls("vote.new") == 1));

        PostActivity again = PostScreen.open(12);
        assertEquals("2", pluses(again));
        // Reopened, both vote buttons are enabled, unlike the disabled upvote after the plus in
        // the first test.
        assertTrue(PostScreen.inList(again, R.id.post_upvote_btn).isEnabled());
        assertTrue(PostScreen.inList(again, R.id.post_downvote_btn).isEnabled());
    }

    @Test
    public void aGuestsVoteAsksForLoginAndSendsNothing() {
        // With no sign-in before it, this click is made as a guest.
        PostActivity post = PostScreen.open(13);
        PostScreen.inList(post, R.id.post_rating_view).performClick();
        PostScreen.pause(1000);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the login was not asked for", next);
        // The expected class is the feature.main MainActivity, named in full because it is a
        // different class from the screens one.
        assertEquals(ru.brilaro.android.feature.main.MainActivity.class.getName(), next.getComponent().getClassName());
        // The guest's click must leave the vote.new count at zero.
        assertEquals(0, stub.server.calls("vote.new"));
    }

    /**
     * Reads the pluses count as text from the post's own row in the screen's list.
     */
    private static String pluses(PostActivity post) {
        return ((TextView) PostScreen.inList(post, R.id.pluses_count_text)).getText().toString();
    }
}
