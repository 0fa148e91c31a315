package ru.brilaro.android.people;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.brilaro.android.ScreenText;
import ru.brilaro.android.SignIn;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.feature.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Rule public StubServerRule stub = new StubServerRule();

    @Test
    public void showsProfile() {
        Application app = RuntimeEnvironment.getApplication();
        SignIn.signIn("bob", "bob123");
        MainActivity.Companion.startProfile(app, "alice");
        Intent intent = shadowOf(app).getNextStartedActivity();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        boolean ok = StubServerRule.settle(() -> ScreenText.shows(activity.getWindow().getDecorView(), "My cat learned"));
        System.out.println("TEXTS: " + ScreenText.of(activity.getWindow().getDecorView()));
        System.out.println("CALLS profile=" + stub.server.calls("user.profile.get") + " feed=" + stub.server.calls("story.profile.get"));
        assertTrue(ok);
    }
}
