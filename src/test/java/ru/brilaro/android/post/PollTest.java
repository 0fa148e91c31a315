package ru.brilaro.android.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.brilaro.android.ScreenText;
import ru.brilaro.android.SignIn;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.fragments.PostsFragment;
import ru.brilaro.android.screens.PostActivity;

/** C4: the poll block of a post (VoteHolder): its options, a vote the server records, the results shown. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h10000dp")
public class PollTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void votesForAnOptionAndShowsTheResults() {
        PostsFragment.statusDataMap.clear(); // poll states live in a static map that other tests in this JVM may fill
        // carol and ShopCo voted before alice: vim and emacs
        stub.call("story.poll.vote", "{\"user_id\":3,\"story_id\":11,\"block_id\":\"1101\",\"option\":0}");
        stub.call("story.poll.vote", "{\"user_id\":4,\"story_id\":11,\"block_id\":\"1101\",\"option\":1}");
        SignIn.signIn("alice", "alice123");
        PostActivity post = PostScreen.open(11);
        assertTrue(ScreenText.of(PostScreen.root(post)).toString(), PostScreen.waitFor(post, "emacs"));
        assertTrue(PostScreen.waitFor(post, "vim"));
        assertEquals(1, stub.server.calls("story.poll.status.get"));

        PostScreen.tap(post, "emacs");
        assertTrue(StubServerRule.settle(() -> stub.server.calls("story.poll.vote") == 3));
        assertTrue(ScreenText.of(PostScreen.root(post)).toString(), PostScreen.waitFor(post, "Переголосовать"));
        // the results drawn at once count all three voters
        assertTrue(ScreenText.of(PostScreen.root(post)).toString(), PostScreen.waitFor(post, "Всего проголосовали: 3"));

        // opened again, the poll reads the recorded vote back from the server
        PostsFragment.statusDataMap.clear();
        PostActivity again = PostScreen.open(11);
        assertTrue(ScreenText.of(PostScreen.root(again)).toString(), PostScreen.waitFor(again, "Всего проголосовали: 3"));
        assertTrue(PostScreen.waitFor(again, "Переголосовать"));
    }

    /** A guest who opened the poll, then signed in, votes with the next tap instead of being asked to log in again. */
    @Test
    public void aVoteAfterSigningInIsSent() {
        PostsFragment.statusDataMap.clear();
        PostActivity post = PostScreen.open(11);
        assertTrue(PostScreen.waitFor(post, "emacs"));
        SignIn.signIn("alice", "alice123");

        PostScreen.tap(post, "emacs");
        assertTrue(StubServerRule.settle(() -> stub.server.calls("story.poll.vote") == 1));
    }
}
