package ru.brilaro.android.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.briletec.utils.DialogUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import ru.brilaro.android.R;
import ru.brilaro.android.ScreenText;
import ru.brilaro.android.SignIn;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.dialogs.addeddata.AddToIgnoredCommentsDialog;
import ru.brilaro.android.feature.ignore_post_list.presentation.IgnoreCategoryListItem;
import ru.brilaro.android.feature.ignore_user_list.presentation.IgnoreUserListItem;
import ru.brilaro.android.fragments.toolbar.IgnoreListPagerFragment;
import ru.brilaro.android.feature.main.MainActivity;
import ru.brilaro.android.screens.IgnoreSettingsActivity;

/**
 * F6: the drawer's "Ignore list" (IgnoreListPagerFragment on the legacy home) shows my ignore rules; its "add" opens
 * the rule editor (IgnoreSettingsActivity), which saves a new rule with the period picked. The user menu's ignore
 * lists (the new host) show the rules too, under their category tabs, and ask for no more when the user comes back.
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

    @Test
    public void clearingASubmittedSearchReloadsTheCommentsTabToo() {
        stub.call("ignore.comments.add", "{\"user_id\":1,\"ignore_id\":2}");
        stub.call("ignore.comments.add", "{\"user_id\":1,\"ignore_id\":3}");
        SignIn.signIn("alice", "alice123");
        Activity home = Open.drawer(R.id.menu_item_ignores);
        IgnoreListPagerFragment lists = (IgnoreListPagerFragment) ((FragmentActivity) home).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        ((ViewPager) lists.getView().findViewById(R.id.vp_tabs)).setCurrentItem(1, false); // the comments tab
        assertTrue(Open.waitFor(home, "carol"));
        SearchView search = (SearchView) lists.getToolbar().getMenu().findItem(R.id.menu_search).getActionView();
        search.setQuery("bob", true);
        for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; ) {
            StubServerRule.settle(() -> true);
        }
        int asked = stub.server.calls("ignore.comments.get_list");

        search.setQuery("", false);

        // the comments tab asks for its whole list again, as the posts tab does
        assertTrue(StubServerRule.settle(() -> stub.server.calls("ignore.comments.get_list") > asked));
    }

    /** The new host, as the legacy home starts it; its user menu's "ignore" row opens its ignore lists. */
    private static ActivityController<MainActivity> userMenuIgnoreLists() {
        MainActivity.Companion.startSettings(Robolectric.buildActivity(Activity.class).setup().get(),
                MainActivity.ReturnScreen.MAIN, 0);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class, started).setup();
        host.get().getRouter().openUserMenuFlow();
        assertTrue(StubServerRule.settle(() -> SignIn.shown(host.get(), R.id.menu_ignore) != null));
        SignIn.shown(host.get(), R.id.menu_ignore).performClick();
        assertTrue(StubServerRule.settle(() -> SignIn.shown(host.get(), R.id.categoryList) != null));
        return host;
    }

    @Test
    public void theNewHostListsMyRuleForAnAuthor() {
        stub.call("ignore.stories.add", "{\"user_id\":1,\"authors\":[2],\"period\":\"0\"}");
        SignIn.signIn("alice", "alice123");

        assertTrue(Open.waitFor(userMenuIgnoreLists().get(), "bob"));
    }

    @Test
    public void tappingTheSelectedCategoryKeepsEachCategoryOnce() {
        SignIn.signIn("alice", "alice123");
        Activity list = userMenuIgnoreLists().get();
        RecyclerView tabs = (RecyclerView) SignIn.shown(list, R.id.categoryList);
        assertTrue(StubServerRule.settle(() -> tabs.getChildCount() == 5));

        tabs.getChildAt(0).performClick(); // "all", the selected one

        assertTrue(StubServerRule.settle(() -> !currentTabs(tabs).get(0).isSelected()));
        assertEquals(5, currentTabs(tabs).size());
    }

    @SuppressWarnings("unchecked")
    private static List<IgnoreCategoryListItem> currentTabs(RecyclerView tabs) {
        return ((ListAdapter<IgnoreCategoryListItem, ?>) tabs.getAdapter()).getCurrentList();
    }

    @Test
    public void leavingAndReturningAsksForNoFurtherPage() {
        SignIn.signIn("alice", "alice123");
        ActivityController<MainActivity> host = userMenuIgnoreLists();
        ((ViewPager2) SignIn.shown(host.get(), R.id.ignoreScreenContainer)).setCurrentItem(1, false); // the users' list
        assertTrue(StubServerRule.settle(() -> stub.server.calls("ignore.comments.get_list") == 1));
        int rulePages = stub.server.calls("ignore.stories.get_list");

        host.pause().stop().restart().start().resume();

        for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; ) {
            StubServerRule.settle(() -> true);
        }
        assertEquals(1, stub.server.calls("ignore.comments.get_list"));
        assertEquals(rulePages, stub.server.calls("ignore.stories.get_list"));
    }

    /** Toggling an author on the users' list after its second page came keeps the first page's authors listed. */
    @Test
    public void togglingAnAuthorAfterTheSecondPageKeepsTheFirstPage() {
        // alice hides the comments of bob and of 20 new authors: a page of 20 and one more
        stub.call("ignore.comments.add", "{\"user_id\":1,\"ignore_id\":2}");
        for (int i = 0; i < 20; i++) {
            Matcher id = Pattern.compile("\"user_id\":(\\d+)").matcher(stub.call("user.register",
                    "{\"user_name\":\"reader" + i + "\",\"email\":\"reader" + i + "@example.com\",\"password\":\"pass" + i + "\"}"));
            assertTrue(id.find());
            stub.call("ignore.comments.add", "{\"user_id\":1,\"ignore_id\":" + id.group(1) + "}");
        }
        SignIn.signIn("alice", "alice123");
        ActivityController<MainActivity> host = userMenuIgnoreLists();
        ((ViewPager2) SignIn.shown(host.get(), R.id.ignoreScreenContainer)).setCurrentItem(1, false); // the users' list
        assertTrue(StubServerRule.settle(() -> SignIn.shown(host.get(), R.id.user_list) != null
                && listedAuthors(SignIn.shown(host.get(), R.id.user_list)).size() == 20));
        RecyclerView users = (RecyclerView) SignIn.shown(host.get(), R.id.user_list);
        users.scrollToPosition(19);
        StubServerRule.settle(() -> true);
        users.smoothScrollBy(0, 1); // the list's end: the second page
        assertTrue(StubServerRule.settle(() -> listedAuthors(users).size() == 21));
        users.scrollToPosition(20);
        StubServerRule.settle(() -> true);

        users.findViewHolderForAdapterPosition(20).itemView.findViewById(R.id.action).performClick(); // reader19

        // the toggled author leaves the ignore list, and the list is asked for again
        assertTrue(StubServerRule.settle(() -> stub.server.calls("ignore.comments.get_list") == 3
                && !listedAuthors(users).contains("reader19")));
        assertTrue(listedAuthors(users).contains("bob"));
    }

    @SuppressWarnings("unchecked")
    private static List<String> listedAuthors(android.view.View list) {
        List<String> names = new java.util.ArrayList<>();
        for (IgnoreUserListItem item : ((ListAdapter<IgnoreUserListItem, ?>) ((RecyclerView) list).getAdapter()).getCurrentList()) {
            if (item instanceof IgnoreUserListItem.IgnoreUserItem) names.add(((IgnoreUserListItem.IgnoreUserItem) item).getName());
        }
        return names;
    }

    /** An author added from the "add" dialog of the drawer page's comments tab joins the authors already listed. */
    @Test
    public void anAuthorAddedOnTheCommentsTabJoinsTheListedOnes() {
        // an earlier session of alice's hid bob's comments
        stub.call("ignore.comments.add", "{\"user_id\":1,\"ignore_id\":2}");
        SignIn.signIn("alice", "alice123");
        Activity home = Open.drawer(R.id.menu_item_ignores);
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(1).select();
        assertTrue(Open.waitFor(home, "bob"));

        Open.tap(home, "Добавить");
        assertTrue(StubServerRule.settle(() -> DialogUtils.findDialog(home, AddToIgnoredCommentsDialog.class) != null));
        Dialog add = DialogUtils.findDialog(home, AddToIgnoredCommentsDialog.class).getDialog();
        AutoCompleteTextView input = add.findViewById(R.id.atv_added_item);
        input.setText("carol");
        // the server's suggestion for the typed name is what "add" takes
        assertTrue(StubServerRule.settle(() -> input.getAdapter() != null && input.getAdapter().getCount() > 0));
        add.findViewById(R.id.btn_add).performClick();

        assertTrue(Open.waitFor(home, "carol"));
        assertTrue(Open.shows(home, "bob"));
    }
}
