package ru.brilaro.android.account;

import ru.brilaro.android.SignIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import java.time.Duration;

import org.junit.Before;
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

/** E1 branches: a wrong password and a cancelled social sign-in leave the user on the login form. */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {

    @Rule public StubServerRule stub = new StubServerRule();

    private Activity host;

    @Before
    public void openLogin() {
        System.clearProperty("stub.signin.account");
        AppUtils.startAuthFlow(Ui.caller(), ActionType.LOGIN);
        host = SignIn.openStarted();
        assertTrue(Ui.waitFor(host, R.id.login_btn));
    }

    @Test
    public void wrongPasswordShowsError() {
        Ui.type(host, R.id.login, "alice");
        Ui.type(host, R.id.password, "wrong-pass");
        Ui.tap(host, R.id.login_btn);

        assertTrue(StubServerRule.settle(() -> Ui.shows(host, "Wrong login or password")));
        assertNull(new AuthStorage(RuntimeEnvironment.getApplication()).getUser());
        assertNotNull(Ui.view(host, R.id.login_btn));
    }

    @Test
    public void cancelledSocialSignInStaysOnLogin() {
        Ui.tap(host, R.id.btn_yandex);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertNotNull(Ui.view(host, R.id.login_btn));
        assertEquals(0, stub.server.calls("user.social.auth"));
        assertNull(new AuthStorage(RuntimeEnvironment.getApplication()).getUser());
    }

    /** A VK sign-in whose profile lookup then fails (no VK account answers it) tells the user so. */
    @Test
    public void failedVkProfileLookupShowsError() {
        Ui.tap(host, R.id.btn_vk);
        WebView page = host.findViewById(R.id.webView);
        shadowOf(page).getWebViewClient().onPageStarted(page, "https://oauth.vk.com/blank.html#access_token=vk-nick&user_id=77", null);

        assertTrue(StubServerRule.settle(() -> Ui.shows(host, host.getString(R.string.error_generic))));
        assertNull(new AuthStorage(RuntimeEnvironment.getApplication()).getUser());
    }
}
