package ru.brilaro.android.people;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import ru.brilaro.android.R;
import ru.brilaro.android.ScreenText;
import ru.brilaro.android.SignIn;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.screens.IgnoreSettingsActivity;

/**
 * F6: the drawer's "Ignore list" (IgnoreListPagerFragment on the legacy home) shows my ignore rules; its "add" opens
 * the rule editor (IgnoreSettingsActivity), which saves a new rule with the period picked.
 */
@RunWith(RobolectricTestRunner.class)
public class IgnoreTest {

    @Rule public StubServerRule stub = new StubServerRule();

    @Test
    public void listsMyRuleForAnAuthor() {
        // an earlier session of alice's made a rule hiding bob's posts
        stub.call("ignore.stories.add", "{\"user_id\":1,\"authors\":[2],\"period\":\"0\"}");

        SignIn.signIn("alice", "alice123");
        Activity home = Open.drawer(R.id.menu_item_ignores);

        assertTrue(Open.waitFor(home, "bob"));
    }

    @Test
    public void theRuleEditorSavesAKeywordRuleForAWeek() {
        stub.call("ignore.stories.add", "{\"user_id\":1,\"authors\":[2],\"period\":\"0\"}");
        SignIn.signIn("alice", "alice123");
        Activity home = Open.drawer(R.id.menu_item_ignores);
        assertTrue(Open.waitFor(home, "bob"));
        Open.tap(home, "Добавить"); // the toolbar item of the list page
        ShadowActivity.IntentForResult started = Open.startedForResult(home, IgnoreSettingsActivity.class);
        Activity editor = Robolectric.buildActivity(IgnoreSettingsActivity.class, started.intent).setup().get();

        assertTrue(Open.onScreen(editor, "Неделю"));
        ScreenText.find(editor.getWindow().getDecorView(), "Неделю").performClick();
        Open.tap(editor, "Добавить слово");
        StubServerRule.settle(() -> true);
        List<Fragment> shown = ((FragmentActivity) editor).getSupportFragmentManager().getFragments();
        Dialog keyword = ((DialogFragment) shown.get(shown.size() - 1)).getDialog();
        ((EditText) keyword.findViewById(R.id.etKeyword)).setText("spoiler");
        keyword.findViewById(R.id.btnOk).performClick();
        shadowOf(editor).clickMenuItem(R.id.menuConvert);
        assertTrue(StubServerRule.settle(editor::isFinishing));

        // the server keeps the rule with an end date (a week), not forever (no end date)
        Matcher rule = Pattern.compile("\"keywords\":\\[\"spoiler\"\\],\"authors\":\\[\\],\"valid_until\":(\\d+)")
                .matcher(stub.call("ignore.stories.get_list", "{\"user_id\":1}"));
        assertTrue(rule.find());
        assertTrue(Long.parseLong(rule.group(1)) > 0);
    }
}
