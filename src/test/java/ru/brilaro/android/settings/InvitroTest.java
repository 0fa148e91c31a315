/*
 * Opens InvitroActivity through its show method from a fragment, builds the started intent into a
 * real screen and works its phone form against the stub server. Each test is signed in as alice by
 * the Before method. The send test counts settings.set calls relative to the count just before the
 * click, so calls made while opening don't matter. A phone typed as 89161234567 must raise an
 * error and send nothing. A later run must show the previous phone.
 */
package ru.brilaro.android.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.brilaro.android.R;
import ru.brilaro.android.SignIn;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.screens.InvitroActivity;

/**
 * H6: the partner offer, started by its own InvitroActivity.show(fragment, phone, previous phone, first run,
 * request code): the user takes the account's phone, agrees and sends it; the server keeps it in the settings
 * and the screen returns them.
 */
@RunWith(RobolectricTestRunner.class)
public class InvitroTest {

    @Rule public StubServerRule stub = new StubServerRule();

    @Before
    public void signIn() {
        SignIn.signIn("alice", "alice123");
    }

    private static InvitroActivity open(String phone, String previousPhone, boolean firstRun) {
        // show takes a Fragment, so a host activity is built and an empty fragment is added with
        // commitNow, attaching it before show runs.
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        caller.getSupportFragmentManager().beginTransaction().add(fragment, "caller").commitNow();
        // 7 is the request code; the intent show starts is taken from the application shadow.
        InvitroActivity.show(fragment, phone, previousPhone, firstRun, 7);
        return Robolectric.buildActivity(InvitroActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    @Test
    public void sendsAccountPhone() {
        InvitroActivity screen = open("+79161234567", null, true);
        // Tapping the account-phone shortcut copies the phone into the input field.
        screen.findViewById(R.id.tvInvitroUserPhone).performClick();
        assertEquals("+79161234567", ((EditText) screen.findViewById(R.id.etInvitroPhone)).getText().toString());
        // Send is disabled here, while the agreement box is still unchecked.
        assertFalse(screen.findViewById(R.id.flInvitroSend).isEnabled());
        screen.findViewById(R.id.cbInvitroAgreement).performClick();
        int before = stub.server.calls("settings.set");

        screen.findViewById(R.id.flInvitroSend).performClick();

        // The success view turning visible is the sign that the send finished.
        assertTrue(StubServerRule.settle(() -> screen.findViewById(R.id.clInvitroSuccess).getVisibility() == View.VISIBLE));
        assertEquals(before + 1, stub.server.calls("settings.set"));
        screen.findViewById(R.id.flInvitroClose).performClick();
        // Close must finish the screen with RESULT_OK and a userSettings extra in the result
        // intent.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertNotNull(shadowOf(screen).getResultIntent().getSerializableExtra("userSettings"));
    }

    @Test
    public void phoneWithoutPlusIsNotSent() {
        InvitroActivity screen = open("+79161234567", null, true);
        ((EditText) screen.findViewById(R.id.etInvitroPhone)).setText("89161234567");
        // The agreement is checked so that only the phone's format can stop the send.
        screen.findViewById(R.id.cbInvitroAgreement).performClick();
        int before = stub.server.calls("settings.set");

        screen.findViewById(R.id.flInvitroSend).performClick();

        // String.valueOf turns a missing error into "null", so no error fails as a plain text
        // mismatch.
        assertEquals(screen.getString(R.string.invitro_phone_incorrect),
                String.valueOf(((TextInputLayout) screen.findViewById(R.id.tilInvitroPhone)).getError()));
        // Settled once more, so a send started by the click would show up in the count before the
        // comparison.
        StubServerRule.settle(() -> true);
        assertEquals(before, stub.server.calls("settings.set"));
    }

    /** A later run brings back the phone sent before and hides the account-phone shortcut. */
    @Test
    public void laterRunRestoresPreviousPhone() {
        // A previous phone and firstRun false stand for a later run.
        InvitroActivity screen = open("+79161234567", "+79990001122", false);

        assertEquals("+79990001122", ((EditText) screen.findViewById(R.id.etInvitroPhone)).getText().toString());
        // The account-phone shortcut is hidden on a later run.
        assertEquals(View.GONE, screen.findViewById(R.id.tvInvitroUserPhone).getVisibility());
    }
}
