/*
 * Opens MovePostDialog on a bare AppCompatActivity through the show helper, which returns the
 * fragment registered under the dialog's class name. In the first test the post has community id
 * 0, and the dialog lists the moderator's communities. A tap on one and on OK must dismiss the
 * dialog, send one community.move, and make story.get report community 101. In the second test the
 * post is already in community 100, so no communities.get goes out, and OK alone must put it back
 * at community 0.
 */
package ru.brilaro.android.write;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.brilaro.android.R;
import ru.brilaro.android.ScreenText;
import ru.brilaro.android.SignIn;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.dialogs.MovePostDialog;

/** D4: a moderator moves a post into one of her communities, or out of one (MovePostDialog). */
@RunWith(RobolectricTestRunner.class)
public class MovePostTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void moderatorMovesPostIntoHerCommunity() {
        SignIn.signIn("carol", "carol123");
        DialogFragment dialog = show(11, 0);
        assertTrue(StubServerRule.settle(() -> ScreenText.shows(root(dialog), "Night photos")));

        tap(dialog, "Night photos");
        dialog.getDialog().findViewById(R.id.btn_ok).performClick();
        // isAdded turns false once the dialog is dismissed, and that dismissal is what the test
        // waits for.
        assertTrue(StubServerRule.settle(() -> !dialog.isAdded()));
        assertEquals(1, stub.server.calls("community.move"));
        String served = stub.call("story.get", "{\"story_id\":11}");
        assertTrue(served, served.contains("\"community_id\":101"));
    }

    @Test
    public void postInACommunityIsTakenBackToTheCommonFeed() {
        SignIn.signIn("carol", "carol123");
        DialogFragment dialog = show(10, 100);
        // With a condition that is already true, this settle has nothing to wait for, so the count
        // below reflects whatever went out while the dialog opened.
        StubServerRule.settle(() -> true);
        assertEquals(0, stub.server.calls("communities.get"));

        dialog.getDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(StubServerRule.settle(() -> !dialog.isAdded()));
        String served = stub.call("story.get", "{\"story_id\":10}");
        assertTrue(served, served.contains("\"community_id\":0"));
        assertFalse(served, served.contains("\"community_id\":100"));
    }

    private static DialogFragment show(int postId, int communityId) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MovePostDialog.show(host, postId, communityId);
        StubServerRule.settle(() -> true);
        return (DialogFragment) host.getSupportFragmentManager().findFragmentByTag(MovePostDialog.class.getName());
    }

    private static View root(DialogFragment dialog) {
        return dialog.getDialog().getWindow().getDecorView();
    }

    /**
     * Taps the view showing the given text, asserting first that the text is on screen at all.
     */
    private static void tap(DialogFragment dialog, String text) {
        View view = ScreenText.find(root(dialog), text);
        assertTrue(text + " not in " + ScreenText.of(root(dialog)), view != null);
        // The matched view is often a label whose row holds the listener, so the loop climbs
        // parents until one has a listener or the top is reached, and clicks that view even if
        // none had one.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
