package ru.brilaro.android.account;

import ru.brilaro.android.SignIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Collections;

import org.junit.After;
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

/**
 * E4: a VK account that no user has yet leads from the login form to "bind account", where a
 * nickname creates the account bound to it. Yandex's sign-in ends at its profile lookup, which goes to Yandex itself.
 */
@RunWith(RobolectricTestRunner.class)
public class BindAccountTest {

    @Rule public StubServerRule stub = new StubServerRule();

    @After
    public void signOutOfVk() {
        System.clearProperty("stub.signin.account");
    }

    /** The login form's VK sign-in of a new account, ended on the "bind account" form. */
    private Activity bindAccountForm() {
        System.setProperty("stub.signin.account", "Nick Newman");
        AppUtils.startAuthFlow(Ui.caller(), ActionType.LOGIN);
        Activity host = SignIn.openStarted();
        assertTrue(Ui.waitFor(host, R.id.btn_vk));
        Ui.tap(host, R.id.btn_vk);
        // The VK sign-in page (outside service) ends by redirecting to its blank page with the token.
        WebView page = host.findViewById(R.id.webView);
        shadowOf(page).getWebViewClient().onPageStarted(page, "https://oauth.vk.com/blank.html#access_token=vk-nick&user_id=77", null);

        assertTrue(Ui.waitFor(host, R.id.bind_account_btn));
        assertEquals(1, stub.server.calls("user.social.auth"));
        return host;
    }

    @Test
    public void newVkAccountGetsNickname() {
        Activity host = bindAccountForm();
        Ui.type(host, R.id.login, "nickvk");
        Ui.tap(host, R.id.bind_account_btn);

        assertTrue(StubServerRule.settle(() -> new AuthStorage(RuntimeEnvironment.getApplication()).getUser() != null));
        assertEquals("nickvk", new AuthStorage(RuntimeEnvironment.getApplication()).getUser().getUserName());
        assertEquals(1, stub.server.calls("user.social.register"));
    }

    /** A nickname of spaces only is refused on the form: no account is created with it. */
    @Test
    public void aNicknameOfSpacesIsNotSent() {
        Activity host = bindAccountForm();
        Ui.type(host, R.id.login, "    ");
        Ui.tap(host, R.id.bind_account_btn);

        TextInputLayout login = host.findViewById(R.id.login_container);
        StubServerRule.settle(() -> login.getError() != null || stub.server.calls("user.social.register") > 0);
        assertEquals(0, stub.server.calls("user.social.register"));
        assertNotNull(login.getError());
    }

    /** The Yandex button: the profile lookup that follows its sign-in passes the host setting by, and nothing crashes. */
    @Test
    public void yandexSignInDoesNotCrash() {
        // the lookup runs on OkHttp's threads (the analytics uploads run on others)
        assertEquals(Collections.emptyList(), StubServerRule.uncaughtOn("OkHttp", () -> {
            System.setProperty("stub.signin.account", "Nick Newman");
            AppUtils.startAuthFlow(Ui.caller(), ActionType.LOGIN);
            Activity host = SignIn.openStarted();
            assertTrue(Ui.waitFor(host, R.id.btn_yandex));
            Ui.tap(host, R.id.btn_yandex);
        }));
    }
}
