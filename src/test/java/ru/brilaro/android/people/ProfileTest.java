package ru.brilaro.android.people;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.brilaro.android.ScreenText;
import ru.brilaro.android.SignIn;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.feature.main.MainActivity;

/** F1: a user's profile (MainActivity.startProfile, as a tap on a user name opens it) with the user's posts. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Rule public StubServerRule stub = new StubServerRule();

    @Test
    public void showsTheUsersProfileAndPosts() {
        SignIn.signIn("alice", "alice123");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MainActivity.Companion.startProfile(caller, "bob");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        MainActivity profile = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        assertTrue(ScreenText.of(profile.getWindow().getDecorView()).toString(), Open.waitFor(profile, "Which editor do you use?"));
        assertTrue(Open.shows(profile, "bob"));
        assertTrue(stub.server.calls("user.profile.get") > 0);
    }
}
