package ru.brilaro.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.brilaro.android.R;
import ru.brilaro.android.SignIn;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.data.AuthStorage;
import ru.brilaro.android.feature.main.MainActivity;
import ru.brilaro.android.model.managers.Settings;

/** E5: signing out from the user menu tells the server, forgets the stored user and closes the menu. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Rule public StubServerRule stub = new StubServerRule();

    @Test
    public void userMenuSignsOut() {
        SignIn.signIn("alice", "alice123");
        MainActivity.Companion.startSettings(Ui.caller(), MainActivity.ReturnScreen.MAIN, 0);
        MainActivity host = (MainActivity) SignIn.openStarted();
        host.getRouter().openUserMenuFlow();
        assertTrue(Ui.waitFor(host, R.id.exit));

        Ui.tap(host, R.id.exit);

        // the menu closes once the sign-out is done (the stored user is cleared before the settings' copy of it)
        assertTrue(StubServerRule.settle(() -> Ui.view(host, R.id.exit) == null));
        assertNull(new AuthStorage(RuntimeEnvironment.getApplication()).getUser());
        assertEquals(1, stub.server.calls("user.logout"));
        assertNull(Settings.getInstance().getUser());
    }
}
