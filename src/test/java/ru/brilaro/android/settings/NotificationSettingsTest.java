package ru.brilaro.android.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ru.brilaro.android.R;
import ru.brilaro.android.ScreenText;
import ru.brilaro.android.SignIn;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.feature.main.MainActivity;

/**
 * G2: the notifications screen's settings button (MainActivity.startSettings(NOTIFICATIONS, 3)) opens the
 * settings flow on its notifications tab; a per-event setting is changed in its dialog and kept by the server.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsTest {

    @Rule public StubServerRule stub = new StubServerRule();

    @Before
    public void signIn() {
        SignIn.signIn("alice", "alice123");
    }

    static MainActivity open() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MainActivity.Companion.startSettings(caller, MainActivity.ReturnScreen.NOTIFICATIONS, 3);
        return Robolectric.buildActivity(MainActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    static boolean shows(Activity host, int id, String text) {
        return StubServerRule.settle(() -> {
            View v = SignIn.shown(host, id);
            return v instanceof TextView && text.contentEquals(((TextView) v).getText());
        });
    }

    /** Taps the setting's row, sets its push switch in the dialog and taps OK; returns the dialog. */
    private static Dialog setPush(Activity host, int id, boolean push) {
        SignIn.shown(host, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CompoundButton) dialog.findViewById(R.id.setting_push)).setChecked(push);
        dialog.findViewById(R.id.notificationSettingsOk).performClick();
        return dialog;
    }

    @Test
    public void postInHotGoesToBellOnly() {
        MainActivity host = open();
        assertTrue(shows(host, R.id.story_in_hot_label, host.getString(R.string.common_all)));

        Dialog dialog = setPush(host, R.id.story_in_hot_label, false);

        String bell = host.getString(R.string.settings_account_notification_bell);
        assertTrue(shows(host, R.id.story_in_hot_label, bell));
        assertEquals(1, stub.server.calls("user.notification.settings.set"));
        assertFalse(dialog.isShowing());
        assertTrue(ScreenText.shows(host.getWindow().getDecorView(), host.getString(R.string.settings_account_save_notify_warn_msg)));
        assertTrue(shows(open(), R.id.story_in_hot_label, bell));
    }

    /** A reply to a post offers push only: no bell switch, and without push it reads "none" (the bell stays on). */
    @Test
    public void pushOnlySettingReadsNoneWithoutPush() {
        MainActivity host = open();
        assertTrue(shows(host, R.id.story_reply_label, host.getString(R.string.common_all)));

        Dialog dialog = setPush(host, R.id.story_reply_label, false);

        assertNotEquals(View.VISIBLE, dialog.findViewById(R.id.setting_bell).getVisibility());
        String none = host.getString(R.string.common_none);
        assertTrue(shows(host, R.id.story_reply_label, none));
        assertTrue(shows(open(), R.id.story_reply_label, none));
    }
}
