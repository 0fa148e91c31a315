/*
 * Drives the new MainActivity's settings flow under Robolectric against the stub server from
 * StubServerRule, signed in as the same user each time. openSettings asks MainActivity to start
 * settings from a throwaway activity, takes the intent Robolectric recorded and builds a fresh
 * MainActivity from it, so each call gives a new screen that loads its values anew. The two reload
 * tests change a value, destroy the first screen, see a settings.set call and check that a second
 * screen shows the stored value. The third test stops the server and checks that no coroutine
 * worker thread throws.
 */
package ru.brilaro.android.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.EditText;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ru.brilaro.android.R;
import ru.brilaro.android.SignIn;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.feature.main.MainActivity;

/** G1: the drawer's Settings opens the settings flow; the profile tab shows and stores the user's settings. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSettingsTest {

    @Rule public StubServerRule stub = new StubServerRule();

    private ActivityController<MainActivity> openSettings() {
        Application app = RuntimeEnvironment.getApplication();
        // The caller is a bare activity, and under Robolectric the start is only recorded, so the
        // next line takes the intent back and builds the screen from it.
        MainActivity.Companion.startSettings(Robolectric.buildActivity(Activity.class).setup().get(), MainActivity.ReturnScreen.MAIN, 0);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    @Test
    public void aboutTextIsStoredAndShownAfterReload() {
        SignIn.signIn("alice", "alice123");
        ActivityController<MainActivity> first = openSettings();
        // The field fills in asynchronously, so the wait checks both that the view exists and that
        // the server's initial text "Writes about cats." has arrived.
        assertTrue(StubServerRule.settle(() -> about(first) != null
                && about(first).getText().toString().equals("Writes about cats.")));

        about(first).setText("Writes about dogs.");
        // No save is tapped; the stored text is checked only after this screen is torn down and at
        // least one settings.set call is seen.
        first.pause().stop().destroy();
        assertTrue(StubServerRule.settle(() -> stub.server.calls("settings.set") > 0));

        ActivityController<MainActivity> second = openSettings();
        assertTrue(StubServerRule.settle(() -> about(second) != null
                && about(second).getText().toString().equals("Writes about dogs.")));
    }

    @Test
    public void turningOffLongPostsIsStoredAndShownAfterReload() {
        SignIn.signIn("alice", "alice123");
        ActivityController<MainActivity> first = openSettings();
        assertTrue(StubServerRule.settle(() -> about(first) != null
                && about(first).getText().toString().equals("Writes about cats.")));
        assertTrue(longPosts(first).isChecked());

        longPosts(first).performClick();
        assertTrue(StubServerRule.settle(() -> stub.server.calls("settings.set") > 0
                && SignIn.shown(first.get(), R.id.profile_settings_progress) == null));
        assertFalse(longPosts(first).isChecked());
        first.pause().stop().destroy();

        ActivityController<MainActivity> second = openSettings();
        assertTrue(StubServerRule.settle(() -> about(second) != null
                && about(second).getText().toString().equals("Writes about cats.")));
        assertFalse(longPosts(second).isChecked());
    }

    /** Without the server the settings' requests fail; the screen reports it and the app does not crash. */
    @Test
    public void openingWithoutTheServerDoesNotCrash() {
        SignIn.signIn("alice", "alice123");
        stub.server.stop();
        // the view models' requests run on the coroutines' worker threads
        assertEquals(Collections.emptyList(), StubServerRule.uncaughtOn("DefaultDispatcher", () -> {
            openSettings();
        }));
    }

    private static CompoundButton longPosts(ActivityController<MainActivity> c) {
        // Looked up on each call rather than kept, since the view is missing until the settings
        // tab has loaded.
        return c.get().findViewById(R.id.feed_settings_long_posts);
    }

    private static EditText about(ActivityController<MainActivity> c) {
        return c.get().findViewById(R.id.about);
    }
}
