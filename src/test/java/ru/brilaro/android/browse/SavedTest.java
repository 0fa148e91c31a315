package ru.brilaro.android.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import ru.brilaro.android.R;
import ru.brilaro.android.ScreenText;
import ru.brilaro.android.SignIn;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.fragments.UserCommentsFragment;
import ru.brilaro.android.fragments.toolbar.SavedFragment;
import ru.brilaro.android.model.Search;
import ru.brilaro.android.screens.CategoriesActivity;
import ru.brilaro.android.screens.MainActivity;

/**
 * C8: a post's save button asks for a category (SaveDialog); the drawer's "Saved" page (SavedFragment) then counts
 * and lists the post in that category, and its header's button (CategoriesActivity) switches the listed category.
 * A tall screen: the category header alone fills Robolectric's default one, leaving no room for a post row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SavedTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void aPostSavedIntoACategoryIsCountedOnTheSavedPage() {
        confirm(saveDialog());

        // the Saved page's category bar counts it in "Favourites"
        Screen.Host saved = Screen.host(new SavedFragment());
        assertTrue(Screen.waitFor(saved, "Favourites"));
        assertEquals("1", ScreenText.of(Screen.root(saved)).get(ScreenText.of(Screen.root(saved)).indexOf("Favourites") + 1));
        assertTrue(Screen.shows(saved, "City lights"));
    }

    @Test
    public void theSavedListShowsThePostsOfTheCategoryPickedInItsHeader() {
        Dialog dialog = saveDialog();
        ScreenText.find(dialog.getWindow().getDecorView(), "Travel").performClick();
        confirm(dialog);

        // the drawer's "Saved" opens on the first category, which does not hold the post
        MainActivity home = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("menuId", R.id.menu_item_saves)).setup().get();
        assertTrue(Screen.waitFor(home, "Favourites"));
        assertFalse(Screen.shows(home, "City lights"));

        // the header's button picks the category (CategoriesActivity); its result reaches the page
        SignIn.shown(home, R.id.btnSelectCategory).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        Activity categories = Robolectric.buildActivity(CategoriesActivity.class, pick.intent).setup().get();
        Screen.tap(categories, "Travel");
        shadowOf(categories).clickMenuItem(R.id.menu_apply);
        assertEquals(Activity.RESULT_OK, shadowOf(categories).getResultCode());
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(categories).getResultIntent());
        assertTrue(Screen.waitFor(home, "City lights"));
        assertTrue(Screen.shows(home, "Travel"));
    }

    /** The page's feed may answer before its list is given its rows (180 ms after the page is made): the bar still shows. */
    @Test
    public void theCategoryBarShowsWhenTheFeedAnswersFirst() throws InterruptedException {
        SignIn.signIn("alice", "alice123");
        ShadowChoreographer.setPaused(true); // drawing frames no longer moves the clock
        MainActivity home = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("menuId", R.id.menu_item_saves)).setup().get();
        for (int i = 0; i < 100 && stub.server.calls("feed") == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(20);
        }
        for (int i = 0; i < 20; i++) { // the answer arrives while the clock stands still
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(Screen.waitFor(home, "Favourites"));
    }

    @Test
    public void theSecondTabListsTheSavedComments() {
        SignIn.signIn("alice", "alice123");
        stub.call("saved.comment.set", "{\"user_id\":1,\"comment_id\":50,\"action\":\"add\"}"); // saved on the post screen
        SavedFragment page = new SavedFragment();
        Screen.host(page);
        ((TabLayout) page.requireView().findViewById(R.id.tabs)).getTabAt(1).select();
        assertTrue(StubServerRule.settle(() -> page.getCurrentFragment() instanceof UserCommentsFragment
                && ScreenText.shows(page.getCurrentFragment().requireView(), "Smart cat!")));
    }

    /** The categories screen's "add category" asks for a name (CategoryDialog); applying sends it to the server. */
    @Test
    public void aCategoryAddedOnTheCategoriesScreenIsKept() {
        SignIn.signIn("alice", "alice123");
        MainActivity home = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("menuId", R.id.menu_item_saves)).setup().get();
        assertTrue(Screen.waitFor(home, "Favourites"));
        SignIn.shown(home, R.id.btnSelectCategory).performClick();
        Activity categories = Robolectric.buildActivity(CategoriesActivity.class,
                shadowOf(home).getNextStartedActivityForResult().intent).setup().get();

        Screen.tap(categories, "Добавить категорию");
        assertTrue(StubServerRule.settle(() -> ShadowDialog.getLatestDialog() != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etCategory)).setText("Books");
        dialog.findViewById(R.id.btnOk).performClick();
        assertTrue(Screen.waitFor(categories, "Books"));
        shadowOf(categories).clickMenuItem(R.id.menu_apply);
        assertTrue(StubServerRule.settle(categories::isFinishing));
        assertTrue(stub.call("saved.categories.get", "{\"user_id\":1}").contains("\"Books\""));
    }

    /** The new host's saved flow (PostFeedFragment) asks for no more pages once a page came back empty. */
    @Test
    public void theNewSavedListStopsLoadingAtItsEnd() {
        SignIn.signIn("alice", "alice123");
        stub.call("saved.story.set", "{\"user_id\":1,\"story_id\":13,\"action\":\"add\",\"cat_id\":900}");
        ru.brilaro.android.feature.main.MainActivity host = SignIn.openNewHost();
        host.getRouter().openSavedFlow(true);
        assertTrue(Screen.waitFor(host, "Our new store is open"));

        RecyclerView list = (RecyclerView) SignIn.shown(host, R.id.rv_post_feed);
        int shown = stub.server.calls("feed");
        list.smoothScrollBy(0, 1); // the list's end: the next page, which is empty
        assertTrue(StubServerRule.settle(() -> stub.server.calls("feed") > shown));
        Screen.pause(1000);
        int atEnd = stub.server.calls("feed");
        list.smoothScrollBy(0, 1);
        Screen.pause(2000);
        assertEquals(atEnd, stub.server.calls("feed"));
    }

    /** The new host's post screen: its flag saves the post, and a second tap takes it out again. */
    @Test
    public void theNewPostScreensFlagUnsavesWhatItSaved() {
        SignIn.signIn("alice", "alice123");
        ru.brilaro.android.feature.main.MainActivity host = SignIn.openNewHost();
        host.getRouter().openPostFlow(10);
        assertTrue(Screen.waitFor(host, "She jumps and hangs on the handle."));

        Toolbar toolbar = host.findViewById(R.id.postToolbar);
        toolbar.getMenu().performIdentifierAction(R.id.post_save, 0);
        assertTrue(StubServerRule.settle(() -> stub.server.calls("saved.story.set") == 1));
        toolbar.getMenu().performIdentifierAction(R.id.post_save, 0);
        assertTrue(StubServerRule.settle(() -> stub.server.calls("saved.story.set") == 2));
        assertTrue(stub.call("story.get", "{\"user_id\":1,\"story_id\":10}").contains("\"is_saved_story\":false"));
    }

    /** The new host's saved comments keep their search: a pull to refresh lists what the search found, not all. */
    @Test
    public void aSavedCommentsSearchOutlastsARefresh() throws ReflectiveOperationException {
        SignIn.signIn("alice", "alice123");
        stub.call("saved.comment.set", "{\"user_id\":1,\"comment_id\":50,\"action\":\"add\"}");
        stub.call("saved.comment.set", "{\"user_id\":1,\"comment_id\":53,\"action\":\"add\"}");
        ru.brilaro.android.feature.main.MainActivity host = SignIn.openNewHost();
        host.getRouter().openSavedFlow(true);
        assertTrue(StubServerRule.settle(() -> host.findViewById(R.id.savedTabLayout) != null));
        ((TabLayout) host.findViewById(R.id.savedTabLayout)).getTabAt(1).select();
        assertTrue(StubServerRule.settle(() -> host.findViewById(R.id.rvComments) != null
                && ((RecyclerView) host.findViewById(R.id.rvComments)).getAdapter().getItemCount() > 0));
        RecyclerView.Adapter<?> list = ((RecyclerView) host.findViewById(R.id.rvComments)).getAdapter();
        int all = list.getItemCount();

        Toolbar toolbar = host.findViewById(R.id.savedToolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.search).getActionView()).setQuery("cat", true);
        assertTrue(StubServerRule.settle(() -> list.getItemCount() > 0 && list.getItemCount() < all));
        int found = list.getItemCount();

        int asked = stub.server.calls("saved.comments.get");
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(host.findViewById(R.id.swipeRefreshLayout))).onRefresh();
        assertTrue(StubServerRule.settle(() -> stub.server.calls("saved.comments.get") > asked));
        Screen.pause(1000);
        assertEquals(found, list.getItemCount());
    }

    /** A name of spaces only is refused in CategoryDialog: it stays open with its error, and no category is added. */
    @Test
    public void aCategoryNameOfSpacesIsRefused() {
        SignIn.signIn("alice", "alice123");
        MainActivity home = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("menuId", R.id.menu_item_saves)).setup().get();
        assertTrue(Screen.waitFor(home, "Favourites"));
        SignIn.shown(home, R.id.btnSelectCategory).performClick();
        Activity categories = Robolectric.buildActivity(CategoriesActivity.class,
                shadowOf(home).getNextStartedActivityForResult().intent).setup().get();

        Screen.tap(categories, "Добавить категорию");
        assertTrue(StubServerRule.settle(() -> ShadowDialog.getLatestDialog() != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etCategory)).setText("   ");
        dialog.findViewById(R.id.btnOk).performClick();
        TextInputLayout name = dialog.findViewById(R.id.ilCategory);
        StubServerRule.settle(() -> !dialog.isShowing() || name.getError() != null);
        assertTrue(dialog.isShowing());
        assertEquals(categories.getString(R.string.empty_category_title), String.valueOf(name.getError()));
    }

    /** Deleting a category that holds posts asks where they go (RemoveCategoryDialog); the chosen category takes them. */
    @Test
    public void theDeletedCategorysPostsGoToTheCategoryPicked() {
        Dialog save = saveDialog();
        ScreenText.find(save.getWindow().getDecorView(), "Travel").performClick();
        confirm(save);
        MainActivity home = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("menuId", R.id.menu_item_saves)).setup().get();
        assertTrue(Screen.waitFor(home, "Favourites"));
        SignIn.shown(home, R.id.btnSelectCategory).performClick();
        Activity categories = Robolectric.buildActivity(CategoriesActivity.class,
                shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        assertTrue(Screen.waitFor(categories, "Travel"));

        ((View) Screen.find(categories, "Travel").getParent()).findViewById(R.id.btn_remove).performClick();
        assertTrue(StubServerRule.settle(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null
                && ScreenText.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Favourites")));
        Dialog remove = ShadowDialog.getLatestDialog();
        ScreenText.find(remove.getWindow().getDecorView(), "Favourites").performClick();
        remove.findViewById(R.id.btn_ok).performClick();
        assertTrue(StubServerRule.settle(() -> !Screen.shows(categories, "Travel")));
        View favourites = (View) Screen.find(categories, "Favourites").getParent();
        assertEquals("1", ((TextView) favourites.findViewById(R.id.tv_number)).getText().toString());
    }

    /** alice, signed in, taps save on "City lights" in the search results: the dialog with her categories. */
    private static Dialog saveDialog() {
        SignIn.signIn("alice", "alice123");
        Activity list = SearchTest.results(new Search(1, "photo"));
        assertTrue(Screen.waitFor(list, "City lights"));
        SignIn.shown(list, R.id.save).performClick();
        assertTrue(StubServerRule.settle(() -> ShadowDialog.getLatestDialog() != null
                && ScreenText.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Favourites")
                && ScreenText.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Travel")));
        return ShadowDialog.getLatestDialog();
    }

    /** Saves into the ticked categories: the server gets the save once. */
    private void confirm(Dialog dialog) {
        dialog.findViewById(R.id.btnOk).performClick();
        assertTrue(StubServerRule.settle(() -> stub.server.calls("saved.story.set") == 1));
    }
}
