/*
 * Opens post 12 for alice and waits until the post screen has called story.get. It then opens the
 * visited-posts screen and waits until its PostsFragment lists exactly that post. A bare Activity
 * serves as caller, so the intents that both show methods start can be taken from its shadow and
 * built into real activities.
 */
package ru.brilaro.android.posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.brilaro.android.SignIn;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.fragments.PostsFragment;
import ru.brilaro.android.screens.PostActivity;
import ru.brilaro.android.screens.VisitedPostsActivity;

/** C7: the visited-posts screen (VisitedPostsActivity, as PostsFragment's menu opens it) lists the posts the user opened. */
@RunWith(RobolectricTestRunner.class)
public class VisitedPostsTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void listsThePostTheUserOpened() {
        SignIn.signIn("alice", "alice123");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // show only starts an intent; the next two lines build PostActivity from it so the post is
        // actually opened.
        PostActivity.show(caller, 12);
        Intent post = shadowOf(caller).getNextStartedActivity();
        Robolectric.buildActivity(PostActivity.class, post).setup();
        // The visited list is opened only after at least one story.get call.
        assertTrue(StubServerRule.settle(() -> stub.server.calls("story.get") > 0));

        VisitedPostsActivity.show(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        VisitedPostsActivity visited = Robolectric.buildActivity(VisitedPostsActivity.class, intent).setup().get();
        // The list fragment is found by its class's simple name used as the tag.
        PostsFragment list = (PostsFragment) visited.getSupportFragmentManager().findFragmentByTag(PostsFragment.class.getSimpleName());
        List<String> expected = Collections.singletonList("City lights");
        // The list must hold exactly one title, City lights, checked again on each try until it
        // matches.
        assertTrue(StubServerRule.settle(() -> expected.equals(FeedTest.titles(list))));
    }
}
