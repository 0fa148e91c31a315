/*
 * Requests a recovery code through the shared restore steps, then submits a code that cannot be
 * the server's, and checks that the refusal leaves the form open and the old password working.
 */
package ru.brilaro.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.brilaro.android.R;
import ru.brilaro.android.SignIn;
import ru.brilaro.android.StubServerRule;

/** E3 branch: a wrong code is refused, the screen stays and the old password still works. */
@RunWith(RobolectricTestRunner.class)
public class RestorePasswordRulesTest {

    @Rule public StubServerRule stub = new StubServerRule();

    @Test
    public void wrongCodeIsRefused() {
        Activity host = RestorePasswordTest.RestoreSteps.requestCode(stub, "alice@mail.example");
        // The wrong code always differs from the server's last one: "1111" when the server sent
        // "0000", otherwise "0000".
        String wrong = "0000".equals(stub.server.lastCode()) ? "1111" : "0000";
        Ui.type(host, R.id.code, wrong);
        Ui.type(host, R.id.password, "newpass1");
        Ui.type(host, R.id.confirm_password, "newpass1");
        Ui.tap(host, R.id.send_password_btn);

        assertTrue(StubServerRule.settle(() -> Ui.shows(host, "Wrong confirmation code")));
        assertNotNull(Ui.view(host, R.id.confirm_password));
        // Two recovery calls: one from requestCode asking for the code, one for this refused
        // submission.
        assertEquals(2, stub.server.calls("user.password.recovery"));
        // Signing in with the old password shows that the refused code changed nothing.
        SignIn.signIn("alice", "alice123");
    }
}
