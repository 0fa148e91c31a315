package ru.brilaro.android.account;

import ru.brilaro.android.SignIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.briletec.utils.DialogUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ru.brilaro.android.R;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.dialogs.guides.GuideStepDialog;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.screens.interesting_categories.FakeProgressActivity;

/**
 * E6: after registering, the home asks for the interest list and opens the interests screen; the
 * chosen interests are sent, a progress screen runs and the home opens again. A guide step opens and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class InterestsTest {

    @Rule public StubServerRule stub = new StubServerRule();

    private static final String INTERESTS = "ru.brilaro.android.screens.interesting_categories.InterestingCategoriesActivity";
    private static final String PROGRESS = "ru.brilaro.android.screens.interesting_categories.FakeProgressActivity";
    private static final String HOME = "ru.brilaro.android.screens.MainActivity";

    @Test
    public void newUserPicksInterests() {
        RegistrationTest.register("erin");
        assertTrue(StubServerRule.settle(() -> HOME.equals(Ui.nextStarted())));
        SignIn.openStarted();
        assertTrue(StubServerRule.settle(() -> INTERESTS.equals(Ui.nextStarted())));
        Activity interests = SignIn.openStarted();

        RecyclerView list = interests.findViewById(R.id.rv_interesting_categories);
        assertTrue(StubServerRule.settle(() -> list.getChildCount() > 0));
        list.getChildAt(0).performClick();
        assertTrue(StubServerRule.settle(() -> Ui.view(interests, R.id.button_continue).isEnabled()));
        Ui.tap(interests, R.id.button_continue);

        assertTrue(StubServerRule.settle(() -> PROGRESS.equals(Ui.nextStarted())));
        assertEquals(1, stub.server.calls("interests-list.set"));
        SignIn.openStarted();
        assertTrue(StubServerRule.settle(() -> HOME.equals(Ui.nextStarted())));
        assertTrue(Settings.getInstance().isInterestsSurveyFinished());
    }

    /** A step of the in-app guide, as its progress card opens it (GuideProgressView), shows and closes. */
    @Test
    public void guideStepShowsAndCloses() {
        AppCompatActivity feed = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GuideStepDialog.show(feed, 0);
        assertTrue(StubServerRule.settle(() -> DialogUtils.findDialog(feed, GuideStepDialog.class) != null));
        DialogFragment step = (DialogFragment) DialogUtils.findDialog(feed, GuideStepDialog.class);
        step.getDialog().findViewById(R.id.buttonClose).performClick();
        assertTrue(StubServerRule.settle(() -> !step.isAdded()));
    }

    /** The progress screen sent to the background and brought back runs on and opens the home. */
    @Test
    public void progressRunsOnAfterTheScreenComesBack() {
        ActivityController<FakeProgressActivity> progress = Robolectric.buildActivity(FakeProgressActivity.class).setup();
        progress.pause().stop().saveInstanceState(new Bundle());
        progress.restart().resume();
        assertTrue(StubServerRule.settle(() -> HOME.equals(Ui.nextStarted())));
    }
}
