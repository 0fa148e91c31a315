package ru.brilaro.android.settings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.analytics.ActionType;
import ru.brilaro.android.R;
import ru.brilaro.android.ScreenText;
import ru.brilaro.android.SignIn;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.data.AuthStorage;
import ru.brilaro.android.utils.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class ProbeSettingsTest {
    @Rule public StubServerRule stub = new StubServerRule();

    @Test
    public void probe() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtils.startAuthFlow(caller, ActionType.LOGIN);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity host = Robolectric.buildActivity(ru.brilaro.android.feature.main.MainActivity.class, intent).setup().get();
        StubServerRule.settle(() -> SignIn.shown(host, R.id.login_btn) != null);
        ((EditText) SignIn.shown(host, R.id.login)).setText("alice");
        ((EditText) SignIn.shown(host, R.id.password)).setText("alice123");
        SignIn.shown(host, R.id.login_btn).performClick();
        StubServerRule.settle(() -> false);
        System.out.println("PROBE user=" + new AuthStorage(RuntimeEnvironment.getApplication()).getUser() + " id=" + AppUtils.getUserId());
        System.out.println("PROBE calls auth=" + stub.server.calls("user.auth") + " short=" + stub.server.calls("user.shortdata.get") + " counters=" + stub.server.calls("user.counters") + " fcm=" + stub.server.calls("user.fcm.add") + " settings=" + stub.server.calls("settings.get") + " common=" + stub.server.calls("common.settings.get"));
        for (Intent n = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); n != null; n = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity())
            System.out.println("PROBE started " + n);
        System.out.println("PROBE texts " + ScreenText.of(host.getWindow().getDecorView()));
    }
}
