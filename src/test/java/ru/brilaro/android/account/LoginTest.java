package ru.brilaro.android.account;

import ru.brilaro.android.SignIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.analytics.ActionType;
import ru.brilaro.android.R;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.data.AuthStorage;
import ru.brilaro.android.utils.AppUtils;

/** E1: a screen that needs an account opens the auth flow; the user logs in with a password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule public StubServerRule stub = new StubServerRule();

    @Test
    public void signsInWithPassword() {
        AppUtils.startAuthFlow(Ui.caller(), ActionType.LOGIN);
        Activity host = SignIn.openStarted();
        assertTrue(Ui.waitFor(host, R.id.login_btn));
        Ui.type(host, R.id.login, "alice");
        Ui.type(host, R.id.password, "alice123");
        Ui.tap(host, R.id.login_btn);

        assertTrue(StubServerRule.settle(() -> "ru.brilaro.android.screens.MainActivity".equals(Ui.nextStarted())));
        // the home opens in a cleared task, so the screens under it are gone
        int flags = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getFlags();
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                flags & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertEquals("alice", new AuthStorage(RuntimeEnvironment.getApplication()).getUser().getUserName());
        assertEquals(1, AppUtils.getUserId());
        assertEquals(1, stub.server.calls("user.auth"));
    }
}
