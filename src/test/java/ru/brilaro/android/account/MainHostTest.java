package ru.brilaro.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.brilaro.android.R;
import ru.brilaro.android.ScreenText;
import ru.brilaro.android.SignIn;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.feature.main.MainActivity;

/**
 * B2: the new host, started by the legacy home, opens the user menu, which shows the signed-in user; its "answers"
 * row opens the answers flow (F3), showing the replies to her and no error; its other rows open their flows with
 * their lists (C13, C8 with their search items, F6, C10).
 */
@RunWith(RobolectricTestRunner.class)
public class MainHostTest {

    @Rule public StubServerRule stub = new StubServerRule();

    @Test
    public void userMenuShowsSignedInUser() {
        SignIn.signIn("alice", "alice123");
        MainActivity.Companion.startSettings(Ui.caller(), MainActivity.ReturnScreen.MAIN, 0);
        MainActivity host = (MainActivity) SignIn.openStarted();

        host.getRouter().openUserMenuFlow();

        assertTrue(Ui.waitFor(host, R.id.user_name));
        assertTrue(StubServerRule.settle(() -> "alice".contentEquals(((TextView) Ui.view(host, R.id.user_name)).getText())));
        assertNull(Ui.view(host, R.id.menu_label));

        ScreenText.find(host.getWindow().getDecorView(), host.getString(R.string.answers)).performClick();
        assertTrue(Ui.waitFor(host, R.id.answers_top_bar));
        assertNull(Ui.view(host, R.id.answers_error));
        // carol's reply to alice's comment
        assertTrue(StubServerRule.settle(() -> Ui.shows(host, "Mine does that too")));
    }

    @Test
    public void userMenuRowsOpenTheirLists() {
        SignIn.signIn("alice", "alice123");
        stub.call("saved.story.set", "{\"user_id\":1,\"story_id\":13,\"action\":\"add\",\"cat_id\":900}");
        MainActivity.Companion.startSettings(Ui.caller(), MainActivity.ReturnScreen.MAIN, 0);
        MainActivity host = (MainActivity) SignIn.openStarted();

        openRow(host, R.id.menu_rates);
        assertTrue(StubServerRule.settle(() -> Ui.shows(host, "City lights")));
        openRow(host, R.id.menu_saved);
        assertTrue(StubServerRule.settle(() -> Ui.shows(host, "Our new store is open")));
        openRow(host, R.id.menu_ignore);
        assertTrue(Ui.waitFor(host, R.id.categoryList));
        openRow(host, R.id.menu_tags);
        assertTrue(StubServerRule.settle(() -> Ui.shows(host, "shop")));
    }

    private static void openRow(MainActivity host, int row) {
        host.getRouter().openUserMenuFlow();
        assertTrue(Ui.waitFor(host, row));
        Ui.tap(host, row);
    }
}
