package ru.brilaro.android.settings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.analytics.ActionType;
import ru.brilaro.android.ScreenText;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.utils.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class ProbeSettingsTest {
    @Rule public StubServerRule stub = new StubServerRule();

    static void dump(FragmentManager fm, String ind) {
        for (Fragment f : fm.getFragments()) {
            System.out.println("PROBE " + ind + f.getClass().getName() + " added=" + f.isAdded() + " visible=" + f.isVisible() + " view=" + (f.getView() != null));
            dump(f.getChildFragmentManager(), ind + "  ");
        }
    }

    @Test
    public void probe() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtils.startAuthFlow(caller, ActionType.LOGIN);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("PROBE intent " + intent + " extras=" + intent.getExtras());
        Activity host = Robolectric.buildActivity(ru.brilaro.android.feature.main.MainActivity.class, intent).setup().get();
        StubServerRule.settle(() -> false);
        dump(((FragmentActivity) host).getSupportFragmentManager(), "");
        System.out.println("PROBE texts " + ScreenText.of(host.getWindow().getDecorView()));
        System.out.println("PROBE calls user.shortdata.get=" + stub.server.calls("user.shortdata.get"));
    }
}
