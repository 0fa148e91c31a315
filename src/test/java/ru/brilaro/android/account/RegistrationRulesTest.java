/*
 * Each test starts from the registration form, which openRegistration reaches through the login
 * form before every test, and shares that screen through the host field. The rule gives every test
 * its own stub server, whose per-method call counts show what the screen actually sent. Waits go
 * through settle, which polls a condition and reports whether it came true, because screens and
 * server answers arrive asynchronously.
 */
package ru.brilaro.android.account;

import ru.brilaro.android.SignIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.analytics.ActionType;
import ru.brilaro.android.R;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.utils.AppUtils;

/** E2 branches: a taken nickname brings free ones to pick; a pasted login loses its extra dots; bad fields stop the registration. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationRulesTest {

    @Rule public StubServerRule stub = new StubServerRule();

    private Activity host;

    @Before
    public void openRegistration() {
        // Ui.caller builds a bare activity to start the auth flow from, so the flow opens on its
        // login form as it would from another screen.
        AppUtils.startAuthFlow(Ui.caller(), ActionType.LOGIN);
        host = SignIn.openStarted();
        // Setup fails here if the registration button never shows, rather than failing later with
        // a missing view.
        assertTrue(Ui.waitFor(host, R.id.registration_btn));
        Ui.tap(host, R.id.registration_btn);
        assertTrue(Ui.waitFor(host, R.id.createAccountBtn));
    }

    @Test
    public void takenNicknameOffersFreeOnes() {
        Ui.type(host, R.id.login, "alice");

        // The suggestion "alice1" only counts as offered by the server if at least one name check
        // call reached the stub, which the next line confirms.
        assertTrue(StubServerRule.settle(() -> Ui.shows(host, "alice1")));
        assertTrue(stub.server.calls("user.name.check") > 0);
    }

    @Test
    public void pastedLoginWithTwoDotsLosesThem() {
        EditText login = (EditText) Ui.view(host, R.id.login);
        login.requestFocus();
        // The whole string goes in with one insert at position 0, as a paste would, instead of
        // through setText; both dots must be gone from the field afterwards.
        login.getText().insert(0, "john.smith.jr");

        assertEquals("johnsmithjr", login.getText().toString());
    }

    @Test
    public void badFieldsStopRegistration() {
        Ui.type(host, R.id.login, "dave");
        // The e-mail has no "@", so the first tap on create must put an error on the e-mail
        // container.
        Ui.type(host, R.id.email, "dave-at-mail");
        Ui.type(host, R.id.password, "dave1234");
        Ui.tap(host, R.id.agreementCheckBox);
        Ui.tap(host, R.id.createAccountBtn);

        assertTrue(StubServerRule.settle(() -> ((TextInputLayout) Ui.view(host, R.id.emailContainer)).getError() != null));
        Ui.type(host, R.id.email, "dave@mail.example");
        Ui.type(host, R.id.password, "short");
        Ui.tap(host, R.id.createAccountBtn);

        assertTrue(StubServerRule.settle(() -> ((TextInputLayout) Ui.view(host, R.id.passwordContainer)).getError() != null));
        // Neither rejected attempt may reach the server: zero register calls proves both refusals
        // happened on the screen.
        assertEquals(0, stub.server.calls("user.register"));
    }
}
