package ru.brilaro.android.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.brilaro.android.R;
import ru.brilaro.android.SignIn;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.screens.report.ReportActivity;

/** F7: reporting a comment (ReportActivity, as a comment's "report" opens it): reason, send, ignore the author. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    @Rule public StubServerRule stub = new StubServerRule();

    /** alice reports bob's comment 50 on post 10, as CommentHolder.showReport starts it. */
    private Activity reportBobsComment() {
        SignIn.signIn("alice", "alice123");
        ReportActivity.Companion.start(Robolectric.buildActivity(Activity.class).setup().get(), "2", "50", "2", "10");
        Activity report = SignIn.openStarted();
        assertTrue(Open.waitFor(report, "Insult"));
        return report;
    }

    @Test
    public void reportsACommentAndIgnoresItsAuthor() {
        Activity report = reportBobsComment();

        Open.tap(report, "Insult");
        report.findViewById(R.id.report_send).performClick();
        assertTrue(StubServerRule.settle(() -> stub.server.calls("report.create") == 1));

        assertTrue(StubServerRule.settle(() -> SignIn.shown(report, R.id.report_ignore_checkbox) != null));
        SignIn.shown(report, R.id.report_ignore_checkbox).performClick();
        report.findViewById(R.id.gray_button).performClick();
        assertTrue(StubServerRule.settle(() -> stub.server.calls("ignore.comments.add") == 1));
    }

    @Test
    public void aReasonThatNeedsANoteIsSentOnlyWithOne() {
        Activity report = reportBobsComment();

        Open.tap(report, "Other");
        report.findViewById(R.id.report_send).performClick();
        StubServerRule.settle(() -> stub.server.calls("report.create") > 0);
        assertEquals(0, stub.server.calls("report.create"));

        ((EditText) report.findViewById(R.id.report_reason_note)).setText("Rude to a newcomer");
        report.findViewById(R.id.report_send).performClick();
        assertTrue(StubServerRule.settle(() -> stub.server.calls("report.create") == 1));
    }
}
