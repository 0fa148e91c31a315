package ru.brilaro.android.start;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.DialogFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.brilaro.android.R;
import ru.brilaro.android.ScreenText;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.screens.MainActivity;
import ru.brilaro.android.utils.ExperimentManager;

/**
 * A6: an experiment group the server assigns is applied: the fetched experiments (ExperimentManager) change what the
 * legacy home does on start (push_permission_20230404 group C: the frequency question instead of the system prompt),
 * and the home stores the common settings it fetches.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    @Rule public StubServerRule stub = new StubServerRule();

    @Test
    public void groupCOfThePushExperimentGetsTheFrequencyQuestion() {
        AppStartTest.assignPushGroupC();
        assertTrue(AppStartTest.refreshed(() -> ExperimentManager.INSTANCE.isPushPermissionGroupC(RuntimeEnvironment.getApplication())));

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        StubServerRule.settle(() -> home.getSupportFragmentManager().findFragmentByTag("TAG_PUSH_FREQUENTCY_DIALOG") != null);

        DialogFragment question = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("TAG_PUSH_FREQUENTCY_DIALOG");
        assertTrue(ScreenText.shows(question.getDialog().getWindow().getDecorView(), home.getString(R.string.push_frequency_dialog_message)));
        assertNull(shadowOf(home).getLastRequestedPermission());
        assertTrue(StubServerRule.settle(() -> Settings.getInstance().getCommonSettings().getExperiments() != null
                && Settings.getInstance().getCommonSettings().getExperiments().size() == 1));
    }
}
