package ru.brilaro.android.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.brilaro.android.R;
import ru.brilaro.android.ScreenText;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.screens.ExperimentsActivity;
import ru.brilaro.android.screens.MainActivity;
import ru.brilaro.android.server.ApiHostConfig;

/** H4: the tester's tools on the About screen (home drawer): the server's experiments, and the API host switch. */
@RunWith(RobolectricTestRunner.class)
public class DevToolsTest {

    @Rule public StubServerRule stub = new StubServerRule();

    @Test
    public void aboutListsTheTestServersAndExperimentsAndSwitchesTheHost() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.getNavigationView().getMenu().performIdentifierAction(R.id.menu_item_about, 0);
        assertTrue(StubServerRule.settle(() -> home.findViewById(R.id.sp_testings) != null
                && ((Spinner) home.findViewById(R.id.sp_testings)).getCount() == 3));
        Spinner servers = home.findViewById(R.id.sp_testings);
        assertEquals(stub.server.url(), servers.getSelectedItem());

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.findViewById(R.id.btn_exp).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ExperimentsActivity.class.getName(), next.getComponent().getClassName());
        Activity experiments = Robolectric.buildActivity(ExperimentsActivity.class, next).setup().get();
        assertTrue(StubServerRule.settle(() -> ScreenText.shows(experiments.getWindow().getDecorView(), "onboarding (control)")));
        assertEquals(2, ((ListView) experiments.findViewById(R.id.experimentsList)).getCount());

        servers.setSelection(2);
        assertTrue(StubServerRule.settle(() -> "https://127.0.0.1:1".equals(ApiHostConfig.INSTANCE.getHost())));
    }
}
