package ru.brilaro.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.color.MaterialColors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.analytics.ActionType;
import ru.brilaro.android.R;
import ru.brilaro.android.SignIn;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.screens.auth.PasswordRecoveryActivity;
import ru.brilaro.android.utils.AppUtils;

/**
 * E3: "forgot password" sends a code to the e-mail; the code and a new password restore the account. The legacy
 * recovery screen leads back by its toolbar arrow.
 */
@RunWith(RobolectricTestRunner.class)
public class RestorePasswordTest {

    @Rule public StubServerRule stub = new StubServerRule();

    @Test
    public void restoresByEmailCode() {
        Activity host = RestoreSteps.requestCode(stub, "alice@mail.example");
        // the step's title is drawn in the colour meant for text on the primary-coloured bar
        Toolbar bar = host.findViewById(R.id.restore_password_toolbar);
        boolean readable = false;
        for (int i = 0; i < bar.getChildCount(); i++) {
            readable |= bar.getChildAt(i) instanceof TextView && ((TextView) bar.getChildAt(i)).getText().length() > 0
                    && ((TextView) bar.getChildAt(i)).getCurrentTextColor() == MaterialColors.getColor(bar, R.attr.colorOnPrimary);
        }
        assertTrue(readable);
        Ui.type(host, R.id.code, stub.server.lastCode());
        Ui.type(host, R.id.password, "newpass1");
        Ui.type(host, R.id.confirm_password, "newpass1");
        Ui.tap(host, R.id.send_password_btn);

        assertTrue(StubServerRule.settle(() -> stub.server.calls("user.password.recovery") == 2
                && Ui.view(host, R.id.confirm_password) == null));
        SignIn.signIn("alice", "newpass1");
    }

    /** The legacy recovery screen (as the phone change's "forgot password" opens it) leads back by its toolbar arrow. */
    @Test
    public void legacyScreenLeadsBackByItsArrow() {
        Activity legacy = Robolectric.buildActivity(PasswordRecoveryActivity.class).setup().get();
        Toolbar bar = legacy.findViewById(R.id.toolbar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) {
                bar.getChildAt(i).performClick();
            }
        }
        assertTrue(legacy.isFinishing());
    }

    /** The steps the recovery tests share: the login form, "forgot password", the e-mail, "send". */
    static final class RestoreSteps {
        static Activity requestCode(StubServerRule stub, String email) {
            AppUtils.startAuthFlow(Ui.caller(), ActionType.LOGIN);
            Activity host = SignIn.openStarted();
            assertTrue(Ui.waitFor(host, R.id.forgot_password));
            assertTrue(Ui.shows(host, "Забыли пароль?"));
            Ui.tap(host, R.id.forgot_password);
            assertTrue(Ui.waitFor(host, R.id.email_phone_input));
            Ui.type(host, R.id.email_phone_input, email);
            Ui.tap(host, R.id.send_password_btn);
            assertTrue(Ui.waitFor(host, R.id.confirm_password));
            assertEquals(1, stub.server.calls("user.password.recovery"));
            return host;
        }
    }
}
