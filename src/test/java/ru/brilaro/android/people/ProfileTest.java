/*
 * Opens user profiles through startProfile against the stub server and checks four cases. A
 * profile must show the user's name and posts. Its rating tab must reorder the posts. Once the
 * header collapses, the posts must be inside the window. For an unknown user, tapping retry must
 * send another profile request. The helpers below read the posts list, whose first row is used to
 * judge sort order.
 */
package ru.brilaro.android.people;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.brilaro.android.R;
import ru.brilaro.android.ScreenText;
import ru.brilaro.android.SignIn;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.feature.main.MainActivity;

/**
 * F1: a user's profile (MainActivity.startProfile, as a tap on a user name opens it) with the user's posts, which
 * take the screen below the toolbar once the header scrolls away; a user that does not exist gets the error view,
 * whose retry asks again.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Rule public StubServerRule stub = new StubServerRule();

    /**
     * Builds the activity from the intent startProfile started, so the test covers the same extras
     * a real caller sends.
     */
    private static MainActivity open(String user) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MainActivity.Companion.startProfile(caller, user);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** The title of the first post in the profile's list, or null. */
    private static String firstPost(MainActivity profile) {
        // The posts list is looked up inside the postList view, which narrows the search to that
        // part of the screen.
        RecyclerView posts = profile.findViewById(R.id.postList).findViewById(R.id.rv_posts);
        // Child 0 is the first laid-out row; an empty list yields null, so polling callers just
        // keep waiting.
        View title = posts.getChildCount() == 0 ? null : posts.getChildAt(0).findViewById(R.id.tv_title);
        // The instanceof check also covers a null title, returning null instead of throwing.
        return title instanceof TextView ? ((TextView) title).getText().toString() : null;
    }

    @Test
    public void showsTheUsersProfileAndPosts() {
        SignIn.signIn("alice", "alice123");
        MainActivity profile = open("bob");

        assertTrue(ScreenText.of(profile.getWindow().getDecorView()).toString(), Open.waitFor(profile, "Which editor do you use?"));
        assertTrue(Open.shows(profile, "bob"));
        // At least one profile request must have reached the stub server to build this screen.
        assertTrue(stub.server.calls("user.profile.get") > 0);
    }

    @Test
    public void ratingTabSortsThePostsByRating() {
        // The user is signed in as someone else, so this is another user's profile, not one's own.
        SignIn.signIn("carol", "carol123");
        MainActivity profile = open("alice");
        // In the default order this post comes first; the rating tab must move "Cats and boxes" to
        // the top.
        assertTrue(StubServerRule.settle(() -> "My cat learned to open doors".equals(firstPost(profile))));

        ((TabLayout) profile.findViewById(R.id.profile_posts_sort_tabs)).getTabAt(1).select();

        assertTrue(StubServerRule.settle(() -> "Cats and boxes".equals(firstPost(profile))));
    }

    @Test
    public void postsShowBelowTheToolbarOnceTheHeaderScrollsAway() {
        SignIn.signIn("alice", "alice123");
        MainActivity profile = open("bob");
        assertTrue(Open.waitFor(profile, "Which editor do you use?"));

        ((AppBarLayout) profile.findViewById(R.id.profile_appBarLayout)).setExpanded(false, false);

        // Unlike shows, onScreen also needs a visible rectangle inside the window, so a list
        // hidden under the header would fail.
        assertTrue(StubServerRule.settle(() -> Open.onScreen(profile, "Which editor do you use?")));
    }

    @Test
    public void aMissingUserShowsTheErrorWithItsRetry() {
        SignIn.signIn("alice", "alice123");
        // "nobody" is a name the stub server has no user for, which leads to the error view.
        MainActivity profile = open("nobody");
        assertTrue(StubServerRule.settle(() -> Open.onScreen(profile, "Повторить")));
        // Counting before the tap makes the check below prove that the retry itself sent a new
        // request.
        int asked = stub.server.calls("user.profile.get");

        Open.tap(profile, "Повторить");

        assertTrue(StubServerRule.settle(() -> stub.server.calls("user.profile.get") > asked));
    }
}
