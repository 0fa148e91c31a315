/*
 * Checks the notifications screen's delete-all. A subscription made through the stub server gives
 * the signed-in user one notification. The test deletes all through the screen and its
 * confirmation dialog, then expects the empty message both on that screen and on a newly opened
 * one.
 */
package ru.brilaro.android.people;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ru.brilaro.android.R;
import ru.brilaro.android.SignIn;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.screens.UserNotificationsActivity;

/** F5: the notifications list (UserNotificationsActivity, opened by the drawer bell): see, then delete all. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    @Rule public StubServerRule stub = new StubServerRule();

    private Activity openBell() {
        // show() is called from a throwaway activity, and the test then takes the screen that call
        // started, the same route the drawer bell uses.
        UserNotificationsActivity.show(Robolectric.buildActivity(Activity.class).setup().get());
        return SignIn.openStarted();
    }

    @Test
    public void deleteAllEmptiesTheList() {
        // carol subscribes to alice from her own session: the server gives alice a notification
        stub.call("user.subscribe.set", "{\"user_id\":3,\"subscribe_user_id\":1,\"action\":\"add\"}");
        SignIn.signIn("alice", "alice123");
        Activity bell = openBell();
        assertTrue(Open.waitFor(bell, "carol subscribed to you"));

        // The tap opens a confirmation, and the next line confirms it through the latest dialog's
        // positive button.
        Open.tap(bell, "Удалить все");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(Open.waitFor(bell, bell.getString(R.string.notifications_empty_message)));
        assertFalse(Open.shows(bell, "carol subscribed to you"));

        // A fresh screen loads from the server again, so the empty message here shows the deletion
        // was kept there and not only cleared on screen.
        Activity again = openBell();
        assertTrue(Open.waitFor(again, bell.getString(R.string.notifications_empty_message)));
        assertFalse(Open.shows(again, "carol subscribed to you"));
    }
}
