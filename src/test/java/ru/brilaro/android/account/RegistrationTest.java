package ru.brilaro.android.account;

import ru.brilaro.android.SignIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.analytics.ActionType;
import ru.brilaro.android.R;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.data.AuthStorage;
import ru.brilaro.android.screens.auth.CreateNicknameActivity;
import ru.brilaro.android.screens.auth.RegisterActivity;
import ru.brilaro.android.utils.AppUtils;

/** E2: from the login form the user opens registration and creates an account. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    @Rule public StubServerRule stub = new StubServerRule();

    @Test
    public void createsAccount() {
        register("dave");

        assertEquals("dave", new AuthStorage(RuntimeEnvironment.getApplication()).getUser().getUserName());
        assertEquals(1, stub.server.calls("user.register"));
        assertTrue(StubServerRule.settle(() -> "ru.brilaro.android.screens.MainActivity".equals(Ui.nextStarted())));
    }

    /** The legacy registration screen's VK sign-in leads to the nickname screen and registers nothing by itself. */
    @Test
    public void legacyVkSignUpAsksForANickname() {
        Ui.caller();
        Activity form = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The VK sign-in page (outside service) ends by redirecting to its blank page with the token.
        WebView page = form.findViewById(R.id.vkWeb);
        shadowOf(page).getWebViewClient().onPageStarted(page, "https://oauth.vk.com/blank.html#access_token=vk-nick&user_id=77", null);

        assertTrue(StubServerRule.settle(() -> CreateNicknameActivity.class.getName().equals(Ui.nextStarted())));
        StubServerRule.settle(() -> stub.server.calls("user.social.register") > 0);
        assertEquals(0, stub.server.calls("user.social.register"));
    }

    /** Registers name (e-mail name@mail.example, password name + "1234") through the auth flow's form. */
    static void register(String name) {
        AppUtils.startAuthFlow(Ui.caller(), ActionType.LOGIN);
        Activity host = SignIn.openStarted();
        assertTrue(Ui.waitFor(host, R.id.registration_btn));
        Ui.tap(host, R.id.registration_btn);
        assertTrue(Ui.waitFor(host, R.id.createAccountBtn));

        Ui.type(host, R.id.login, name);
        Ui.type(host, R.id.email, name + "@mail.example");
        Ui.type(host, R.id.password, name + "1234");
        Ui.tap(host, R.id.agreementCheckBox);
        Ui.tap(host, R.id.createAccountBtn);

        assertTrue(StubServerRule.settle(() -> new AuthStorage(RuntimeEnvironment.getApplication()).getUser() != null));
    }
}
