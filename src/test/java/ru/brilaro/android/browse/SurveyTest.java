/*
 * Runs the survey screen against the stub server and checks that a vote is sent once and then
 * stays on the screen. The screen is opened with survey id "s1" and polled until the "Phone"
 * option shows. The test then picks that option, votes and checks the participated message and the
 * server's call count. A second, fresh instance of the screen must rebuild the same state from the
 * server's answer alone.
 */
package ru.brilaro.android.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.brilaro.android.R;
import ru.brilaro.android.ScreenText;
import ru.brilaro.android.SignIn;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.screens.SurveyActivity;

/** C14: the survey screen opened as DeepLinkRouter opens it (SurveyActivity.show: extra "id"). */
@RunWith(RobolectricTestRunner.class)
public class SurveyTest {

    /**
     * Each test gets this rule's server, whose per-method call counts are read after voting.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    private SurveyActivity open() {
        // The "id" extra is the only input the screen gets, so "s1" decides which survey the stub
        // server returns.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SurveyActivity.class).putExtra("id", "s1");
        SurveyActivity activity = Robolectric.buildActivity(SurveyActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // Fails the test unless the option text appears, so callers always act on a loaded screen.
        assertTrue(StubServerRule.settle(() -> ScreenText.shows(root, "Phone")));
        return activity;
    }

    @Test
    public void voteIsKeptAndTheScreenShowsItAsDone() {
        SignIn.signIn("alice", "alice123");
        SurveyActivity activity = open();
        View root = activity.getWindow().getDecorView();
        ScreenText.find(root, "Phone").performClick();
        // The vote is clicked only once the button reports enabled after the option was chosen.
        assertTrue(StubServerRule.settle(() -> activity.findViewById(R.id.btn_vote).isEnabled()));
        activity.findViewById(R.id.btn_vote).performClick();
        String done = activity.getString(R.string.survey_results_already_participated);
        assertTrue(StubServerRule.settle(() -> ScreenText.shows(root, done)));
        // Exactly one vote call is expected, so a repeated request would fail here.
        assertEquals(1, stub.server.calls("survey.vote"));

        // opened again, the server's answer shows the kept vote: checked, locked, no vote button
        SurveyActivity again = open();
        View root2 = again.getWindow().getDecorView();
        // No wait is needed here because open() already settled until the options were shown.
        assertTrue(ScreenText.shows(root2, done));
        TextView phone = ScreenText.find(root2, "Phone");
        assertTrue(((android.widget.RadioButton) phone).isChecked());
        assertTrue(!phone.isEnabled());
        // Null means the vote button is absent from the view tree, not merely disabled.
        assertEquals(null, again.findViewById(R.id.btn_vote));
    }
}
