package ru.brilaro.android.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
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

/** C4: the poll block of a post (VoteHolder): its status from the server, a vote for an option, the voted state kept. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h10000dp")
public class PollTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Before
    public void forgetPolls() {
        // the app keeps poll states in a static map for its process; each test is a fresh process
        PostsFragment.statusDataMap.clear();
    }

    @Test
    public void votesForAnOptionAndShowsThePollAsVoted() {
        SignIn.signIn("alice", "alice123");
        PostActivity post = PostScreen.open(11);
        assertTrue(PostScreen.waitFor(post, "emacs"));
        assertTrue(ScreenText.of(PostScreen.root(post)).toString(), PostScreen.waitFor(post, "vim"));
        assertEquals(1, stub.server.calls("story.poll.status.get"));

        PostScreen.tap(post, "emacs");
        assertTrue(StubServerRule.settle(() -> stub.server.calls("story.poll.vote") == 1));
        assertTrue(ScreenText.of(PostScreen.root(post)).toString(), PostScreen.waitFor(post, "Переголосовать"));

        PostsFragment.statusDataMap.clear();
        PostActivity again = PostScreen.open(11);
        assertTrue(ScreenText.of(PostScreen.root(again)).toString(), PostScreen.waitFor(again, "Переголосовать"));
        assertTrue(PostScreen.waitFor(again, "Всего проголосовали: 1"));
    }
}
