/*
 * Drives the tester tools reached from the legacy home: the About screen's spinner of test servers
 * and the experiments screen. The first test walks one long path: it opens About from the drawer,
 * checks the server list, opens the experiments list, puts the device in onboarding group gr2,
 * runs the clock with AppStartTest.refreshed until the group applies, checks that a new home
 * starts the onboarding and goes through its tag picker, and finally switches the API host from
 * the spinner. The second test checks that a group picked in one experiment survives opening
 * another before saving. pickGroup finds a group by its text in the newest window, the menu the
 * last tap opened.
 */
package ru.brilaro.android.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import ru.brilaro.android.R;
import ru.brilaro.android.ScreenText;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.screens.ExperimentsActivity;
import ru.brilaro.android.screens.MainActivity;
import ru.brilaro.android.screens.exp_onboarding.OnboardingActivity;
import ru.brilaro.android.server.ApiHostConfig;
import ru.brilaro.android.utils.ExperimentManager;

/**
 * H4: the tester's tools on the About screen (home drawer): the server's experiments, and the API host switch; E6:
 * the onboarding that a start opens for a device the tester put in its experiment.
 */
@RunWith(RobolectricTestRunner.class)
public class DevToolsTest {

    @Rule public StubServerRule stub = new StubServerRule();

    @Test
    public void aboutListsTheTestServersSetsAnExperimentAndSwitchesTheHost() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Acts as if the About item of the drawer's menu were chosen.
        home.getNavigationView().getMenu().performIdentifierAction(R.id.menu_item_about, 0);
        assertTrue(StubServerRule.settle(() -> home.findViewById(R.id.sp_testings) != null
                && ((Spinner) home.findViewById(R.id.sp_testings)).getCount() == 3));
        Spinner servers = home.findViewById(R.id.sp_testings);
        assertEquals(stub.server.url(), servers.getSelectedItem());

        // Clearing the recorded starts makes the next read return the start this tap causes.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.findViewById(R.id.btn_exp).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ExperimentsActivity.class.getName(), next.getComponent().getClassName());
        Activity experiments = Robolectric.buildActivity(ExperimentsActivity.class, next).setup().get();
        ListView list = experiments.findViewById(R.id.experimentsList);
        // Two rows, one per experiment the stub server returns.
        assertTrue(StubServerRule.settle(() -> list.getChildCount() == 2));

        // E6: the tester puts this device in group gr2 of the onboarding experiment; the next start shows the onboarding
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The result is ignored; the call just gives the tap's group menu time to appear before
        // its window is read.
        StubServerRule.settle(() -> true);
        // The group menu is its own window; Robolectric's window manager lists the views, and the
        // last one is the newest.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(experiments.getWindowManager())).getViews();
        View group = ScreenText.find(windows.get(windows.size() - 1), "gr2");
        // Walks up from the text view to the row that is the ListView's direct child, as
        // performItemClick needs that row and its position.
        while (!(group.getParent() instanceof ListView)) {
            group = (View) group.getParent();
        }
        ListView groups = (ListView) group.getParent();
        groups.performItemClick(group, groups.getPositionForView(group), 0);
        experiments.findViewById(R.id.save).performClick();
        // The saved choice shows as the experiment's name with its group in parentheses.
        assertTrue(StubServerRule.settle(() -> ScreenText.shows(experiments.getWindow().getDecorView(), "onboarding20072021 (gr2)")));
        ListView current = experiments.findViewById(R.id.experimentsCurrentList);
        assertTrue(StubServerRule.settle(() -> current.getChildCount() == 1 && current.getBottom() <= list.getTop())); // the set above the list, not over it
        // The saved group reaches the app only through the refresh loop, so the clock runs on
        // until ExperimentManager reports group 2.
        assertTrue(AppStartTest.refreshed(() -> ExperimentManager.INSTANCE.isOnboardingGroup2(experiments)));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // A new legacy home built now is expected to start the onboarding screen.
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent onboarding = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), onboarding.getComponent().getClassName());
        Activity tags = Robolectric.buildActivity(OnboardingActivity.class, onboarding).setup().get();
        RecyclerView tagList = tags.findViewById(R.id.tag_list);
        assertTrue(StubServerRule.settle(() -> tagList.getChildCount() > 0));
        assertTrue(ScreenText.shows(tags.getWindow().getDecorView(), "Пропустить"));
        assertNotNull(((ImageView) tags.findViewById(R.id.image)).getDrawable());
        // Before any tag is picked the label is hidden, and the done button's text color is kept
        // to compare after the pick.
        assertFalse(tags.findViewById(R.id.label_great_choice).isShown());
        int disabledText = ((TextView) tags.findViewById(R.id.done_btn)).getCurrentTextColor();
        // One tap on the first tag must enable done, change its text color and show the label's
        // text.
        tagList.getChildAt(0).performClick();
        assertTrue(tags.findViewById(R.id.done_btn).isEnabled());
        assertNotEquals(disabledText, ((TextView) tags.findViewById(R.id.done_btn)).getCurrentTextColor());
        assertTrue(ScreenText.shows(tags.getWindow().getDecorView(), "Отличный выбор!"));
        tags.findViewById(R.id.done_btn).performClick();
        // Done finishes the onboarding screen.
        assertTrue(tags.isFinishing());

        // Position 2 is the spinner's third entry; picking it must set ApiHostConfig's host to
        // that entry's URL.
        servers.setSelection(2);
        assertTrue(StubServerRule.settle(() -> "https://127.0.0.1:1".equals(ApiHostConfig.INSTANCE.getHost())));
    }

    /** Taps the group of this name in the experiment's group menu that the last tap opened. */
    private static void pickGroup(Activity experiments, String name) {
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(experiments.getWindowManager())).getViews();
        View group = ScreenText.find(windows.get(windows.size() - 1), name);
        while (!(group.getParent() instanceof ListView)) {
            group = (View) group.getParent();
        }
        ListView groups = (ListView) group.getParent();
        groups.performItemClick(group, groups.getPositionForView(group), 0);
    }

    /** A group picked in one experiment is saved there, though another experiment (with fewer groups) was opened after. */
    @Test
    public void savesThePickedGroupAfterAnotherExperimentWasOpened() {
        // Built directly rather than through About, as only the experiments screen matters here.
        Activity experiments = Robolectric.buildActivity(ExperimentsActivity.class).setup().get();
        ListView list = experiments.findViewById(R.id.experimentsList);
        assertTrue(StubServerRule.settle(() -> list.getChildCount() == 2));

        list.performItemClick(list.getChildAt(1), 1, 1); // push_permission_20230404: A, B, C, D
        StubServerRule.settle(() -> true);
        pickGroup(experiments, "D");
        // Opening an experiment with fewer groups, and picking nothing there, must not clear or
        // replace the D chosen above.
        list.performItemClick(list.getChildAt(0), 0, 0); // onboarding20072021: gr1, gr2, gr3; no group picked
        StubServerRule.settle(() -> true);
        experiments.findViewById(R.id.save).performClick();

        // The saved summary must still name group D for the first experiment.
        assertTrue(StubServerRule.settle(() -> ScreenText.shows(experiments.getWindow().getDecorView(), "push_permission_20230404 (D)")));
    }
}
