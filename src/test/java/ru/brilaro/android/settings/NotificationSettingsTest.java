/*
 * Starts the settings flow through MainActivity.Companion.startSettings from a bare activity and
 * builds the started intent into the feature.main MainActivity. The test reads the title of the
 * "post in hot" row shown from the server. It then unchecks the push switch in the row's dialog
 * and confirms. Afterwards it expects the bell text, one settings.set call, and the same text on a
 * newly opened settings screen.
 */
package ru.brilaro.android.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ru.brilaro.android.R;
import ru.brilaro.android.SignIn;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.feature.main.MainActivity;

/**
 * G2: the notifications screen's settings button (MainActivity.startSettings(NOTIFICATIONS, 3)) opens the
 * settings flow on its notifications tab, which shows the server's settings; one is changed in its dialog
 * and kept by the server.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsTest {

    @Rule public StubServerRule stub = new StubServerRule();

    private static MainActivity open() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MainActivity.Companion.startSettings(caller, MainActivity.ReturnScreen.NOTIFICATIONS, 3);
        return Robolectric.buildActivity(MainActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    /** The "post in hot" row (a SettingsText) shows text in its title. */
    private void assertShows(Activity host, String text) {
        // The status is read again on each try, so a row that appears or changes late still
        // passes. A missing row becomes "null", which never matches.
        boolean ok = StubServerRule.settle(() -> text.equals(String.valueOf(status(host))));
        // On failure the message gives the shown text, the number of settings.get calls and the
        // wanted text.
        assertTrue("status '" + status(host) + "', settings.get calls " + stub.server.calls("user.notification.settings.get")
                + ", want '" + text + "'", ok);
    }

    private static CharSequence status(Activity host) {
        // Null while the row is not shown; the title is read only when it is a TextView.
        View row = SignIn.shown(host, R.id.story_in_hot_label);
        View title = row == null ? null : row.findViewById(R.id.settings_text_title);
        return title instanceof TextView ? ((TextView) title).getText() : null;
    }

    @Test
    public void showsAndStoresPostInHotSetting() {
        SignIn.signIn("alice", "alice123");
        MainActivity host = open();
        assertShows(host, host.getString(R.string.common_all));

        SignIn.shown(host, R.id.story_in_hot_label).performClick();
        // Running the main looper lets the click's dialog be created before the latest dialog is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CompoundButton) dialog.findViewById(R.id.setting_push)).setChecked(false);
        // With push off, confirming is expected to turn the shown value into the bell text.
        dialog.findViewById(R.id.notificationSettingsOk).performClick();

        String bell = host.getString(R.string.settings_account_notification_bell);
        assertShows(host, bell);
        assertEquals(1, stub.server.calls("user.notification.settings.set"));
        // A second settings screen must show the bell text as well, so the value is kept beyond
        // this screen.
        assertShows(open(), bell);
    }
}
