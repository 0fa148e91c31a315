/*
 * Runs the report flows against the stub server and counts the API calls they make. Comment
 * reports start ReportActivity from a bare host activity, wait until the reasons load, pick one
 * and send. User reports go through the profile's menu dialog on the new host. After a sent
 * report, the ignore checkbox and the close action fire a second, separate ignore call. Failure
 * cases stop the stub server, either before the reasons load or just before the send, and expect
 * the connection error text.
 */
package ru.brilaro.android.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import ru.brilaro.android.R;
import ru.brilaro.android.ScreenText;
import ru.brilaro.android.SignIn;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.feature.main.MainActivity;
import ru.brilaro.android.screens.report.ReportActivity;

/**
 * F7: reporting a comment (ReportActivity, as a comment's "report" opens it) and a user (the profile's "more"
 * menu): reason, send (a reason that needs a note says so when sent without one), ignore the author and close;
 * the report screen's toolbar arrow leads back.
 * Native graphics keep focus as a touch screen does: after a send clears the note's focus, the note does not
 * take it back (which would hide the alert).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportTest {

    @Rule public StubServerRule stub = new StubServerRule();

    /** alice reports bob's comment 50 on post 10, as CommentHolder.showReport starts it. */
    private Activity reportBobsComment() {
        SignIn.signIn("alice", "alice123");
        // A bare activity stands in for the comment list that would start the report; the next
        // line takes the screen this start asked for.
        ReportActivity.Companion.start(Robolectric.buildActivity(Activity.class).setup().get(), "2", "50", "2", "10");
        Activity report = SignIn.openStarted();
        // "Insult" is a reason served by the stub, so seeing it means the reason list has loaded.
        assertTrue(Open.waitFor(report, "Insult"));
        return report;
    }

    @Test
    public void reportsACommentAndIgnoresItsAuthor() {
        Activity report = reportBobsComment();

        Open.tap(report, "Insult");
        report.findViewById(R.id.report_send).performClick();
        assertTrue(StubServerRule.settle(() -> stub.server.calls("report.create") == 1));

        // The ignore checkbox shows only after the report call succeeds, so the test waits for it
        // rather than tapping at once.
        assertTrue(StubServerRule.settle(() -> SignIn.shown(report, R.id.report_ignore_checkbox) != null));
        SignIn.shown(report, R.id.report_ignore_checkbox).performClick();
        Open.tap(report, report.getString(R.string.close_X));
        // The checkbox alone sends nothing; the ignore call is expected once the screen is closed.
        assertTrue(StubServerRule.settle(() -> stub.server.calls("ignore.comments.add") == 1));
    }

    @Test
    public void aReasonThatNeedsANoteIsSentOnlyWithOne() {
        Activity report = reportBobsComment();

        Open.tap(report, "Other");
        report.findViewById(R.id.report_send).performClick();
        // The result is ignored: this only lets enough time pass for a wrongly sent report to
        // reach the server before the count is checked.
        StubServerRule.settle(() -> stub.server.calls("report.create") > 0);
        assertEquals(0, stub.server.calls("report.create"));
        // "Other" needs a note, so the send is held back and this alert is shown instead.
        assertTrue(Open.shows(report, report.getString(R.string.report_empty_note)));

        ((EditText) report.findViewById(R.id.report_reason_note)).setText("Rude to a newcomer");
        report.findViewById(R.id.report_send).performClick();
        assertTrue(StubServerRule.settle(() -> stub.server.calls("report.create") == 1));
    }

    @Test
    public void reasonsThatCannotBeLoadedSaySo() {
        SignIn.signIn("alice", "alice123");
        // Stopped before the screen starts, so the reason list itself fails to load.
        stub.server.stop(); // the network is gone
        ReportActivity.Companion.start(Robolectric.buildActivity(Activity.class).setup().get(), "2", "50", "2", "10");
        Activity report = SignIn.openStarted();
        assertTrue(Open.waitFor(report, report.getString(R.string.connection_error)));
    }

    @Test
    public void aReportThatCannotBeSentSaysSo() {
        Activity report = reportBobsComment();
        Open.tap(report, "Insult");
        // Stopped after the reasons loaded, so only the send fails.
        stub.server.stop(); // the network is gone
        report.findViewById(R.id.report_send).performClick();
        assertTrue(Open.waitFor(report, report.getString(R.string.connection_error)));
    }

    @Test
    public void theToolbarsBackArrowLeavesTheScreen() {
        Activity report = reportBobsComment();
        Toolbar bar = report.findViewById(R.id.toolbar);
        // The navigation arrow is an ImageButton child of the Toolbar without an id of its own, so
        // every ImageButton child is clicked.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) {
                bar.getChildAt(i).performClick();
            }
        }
        assertTrue(report.isFinishing());
    }

    @Test
    public void reportsAUserFromTheProfileAndIgnoresThem() {
        SignIn.signIn("alice", "alice123");
        MainActivity.Companion.startProfile(Robolectric.buildActivity(Activity.class).setup().get(), "bob");
        Activity profile = SignIn.openStarted();
        assertTrue(Open.waitFor(profile, "Ещё"));
        Open.tap(profile, "Ещё");
        // Gives queued main-thread work a turn, so the menu dialog exists before it is read.
        StubServerRule.settle(() -> true);
        // The menu is a separate dialog window, so its item is found under that dialog's decor
        // view and not the profile's.
        ScreenText.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Пожаловаться").performClick();
        assertTrue(Open.waitFor(profile, "Fake account"));

        // the report screen covers the profile rather than sitting below its content
        View submit = SignIn.shown(profile, R.id.report_user_submit);
        int[] at = new int[2];
        submit.getLocationInWindow(at);
        // A top edge above the window's height means the button lies inside the window and has not
        // been pushed below the profile content.
        assertTrue(at[1] < profile.getWindow().getDecorView().getHeight());
        submit.performClick();
        assertTrue(StubServerRule.settle(() -> stub.server.calls("report.create") == 1));

        assertTrue(StubServerRule.settle(() -> SignIn.shown(profile, R.id.report_user_close) != null));
        SignIn.shown(profile, R.id.ignore_user_check_box).performClick();
        SignIn.shown(profile, R.id.report_user_close).performClick();
        // Ignoring a user calls ignore.stories.add, while the comment flow calls
        // ignore.comments.add.
        assertTrue(StubServerRule.settle(() -> stub.server.calls("ignore.stories.add") == 1));
    }
}
