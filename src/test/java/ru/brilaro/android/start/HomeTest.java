/*
 * Checks the legacy home the launcher opens: its feed from the stub server and its navigation
 * drawer, signed out and signed in. Signed out, the drawer header shows a welcome block and a tap
 * on it starts the new feature.main.MainActivity as the login; signed in, the header shows the
 * user's name, the welcome block is gone and the messages item opens its fragment. The last test
 * taps each visible drawer item in turn and passes if none of them throws.
 */
package ru.brilaro.android.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;

import androidx.core.view.GravityCompat;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.brilaro.android.R;
import ru.brilaro.android.ScreenText;
import ru.brilaro.android.SignIn;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.fragments.toolbar.MyMessagesFragment;
import ru.brilaro.android.screens.MainActivity;

/**
 * B1: the legacy home (screens.MainActivity, as the launcher opens it): the post feed, the drawer with its header,
 * and the drawer's items.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Rule public StubServerRule stub = new StubServerRule();

    @Test
    public void homeShowsTheFeedAndTheDrawerHeaderOpensTheLogin() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = home.getWindow().getDecorView();
        // The feed loads from the stub server after setup, so the post's title is waited for.
        assertTrue(StubServerRule.settle(() -> ScreenText.shows(root, "My cat learned to open doors")));

        // false opens the drawer without animation, so the header can be checked at once.
        home.getDrawerLayout().openDrawer(GravityCompat.START, false);
        StubServerRule.settle(() -> true);
        assertEquals(View.VISIBLE, home.getNavigationView().findViewById(R.id.ll_welcome).getVisibility());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.getNavigationView().getHeaderView(0).performClick();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The login is the new feature.main.MainActivity, not the legacy home that shares its
        // simple name.
        assertEquals(ru.brilaro.android.feature.main.MainActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void signedInDrawerHeaderShowsTheUser() {
        SignIn.signIn("alice", "alice123");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.getDrawerLayout().openDrawer(GravityCompat.START, false);

        assertTrue(StubServerRule.settle(() -> ScreenText.shows(home.getNavigationView(), "alice")));
        assertEquals(View.GONE, home.getNavigationView().findViewById(R.id.ll_welcome).getVisibility());

        // the answers row carries the new-messages badge
        home.getNavigationView().getMenu().performIdentifierAction(R.id.menu_messages, 0);
        // The fragment is checked straight after the tap, with no wait.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof MyMessagesFragment);
    }

    /** Every item the signed-out drawer shows opens without an account. */
    @Test
    public void signedOutDrawerItemsOpen() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Menu menu = home.getNavigationView().getMenu();
        for (int i = 0; i < menu.size(); i++) {
            // Hidden items are skipped, as the signed-out drawer does not show them.
            if (menu.getItem(i).isVisible()) {
                menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
                // Gives each item's work time to run before the next tap; a crash in any item
                // fails the test.
                StubServerRule.settle(() -> true);
            }
        }
    }
}
