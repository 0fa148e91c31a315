package ru.brilaro.android.people;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import ru.brilaro.android.R;
import ru.brilaro.android.ScreenText;
import ru.brilaro.android.SignIn;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.model.EntityData;
import ru.brilaro.android.model.managers.DataUpdater;
import ru.brilaro.android.screens.MainActivity;
import ru.brilaro.android.screens.SearchMyMessageActivity;

/**
 * F3: the drawer's "My comments" (with its sort dialog) and "My answers" (replies to my posts and comments) on the
 * legacy home; the answers' search item opens their search form (SearchMyMessageActivity), whose text filters the list.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCommentsTest {

    @Rule public StubServerRule stub = new StubServerRule();

    @Test
    public void myCommentsListsWhatIWrote() {
        SignIn.signIn("alice", "alice123");
        Activity home = Open.drawer(R.id.menu_item_my_comments);

        assertTrue(Open.waitFor(home, "Something else entirely"));

        // the sort menu's dialog names its choices
        shadowOf(home).clickMenuItem(R.id.menu_sort);
        StubServerRule.settle(() -> true);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(ScreenText.of(dialog).toString(), ScreenText.shows(dialog, home.getString(R.string.comment_sort_rating)));
    }

    /** A comment deleted on another screen while "My comments" is stopped is gone when it comes back (no new answer reloads the list). */
    @Test
    public void aCommentDeletedWhileTheListIsStoppedIsGoneOnReturn() {
        stub.call("story.get", "{\"user_id\":1,\"story_id\":10}"); // alice has read the answers on her post
        SignIn.signIn("alice", "alice123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("menuId", R.id.menu_item_my_comments);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, intent).setup();
        assertTrue(Open.waitFor(home.get(), "Something else entirely"));

        home.pause().stop();
        // what deleting it on its post's screen does: the server call, then Comment.emitToRemove
        stub.call("comment.delete", "{\"user_id\":1,\"comment_id\":53}");
        DataUpdater.emitToRemoveComment(new EntityData(53, 0, 0, 0, 0, 0, 0, false));
        home.restart().resume();
        StubServerRule.settle(() -> true);

        assertFalse(Open.shows(home.get(), "Something else entirely"));
        assertTrue(Open.shows(home.get(), "Smart cat!")); // the other comment's row, under the answer it replies to
    }

    @Test
    public void answersListRepliesToMe() {
        SignIn.signIn("alice", "alice123");
        Activity home = Open.drawer(R.id.menu_item_my_answers);

        assertTrue(ScreenText.of(home.getWindow().getDecorView()).toString(), Open.waitFor(home, "Smart cat!"));
        assertFalse(Open.shows(home, "Something else entirely"));
        assertTrue(Open.onScreen(home, "Ответы на посты")); // the tab headers, in FreshCommentType order
    }

    @Test
    public void answersSearchFormFiltersTheReplies() {
        SignIn.signIn("alice", "alice123");
        Activity home = Open.drawer(R.id.menu_item_my_answers);
        assertTrue(Open.waitFor(home, "Smart cat!"));

        shadowOf(home).clickMenuItem(R.id.menu_search);
        ShadowActivity.IntentForResult started = Open.startedForResult(home, SearchMyMessageActivity.class);
        Activity form = Robolectric.buildActivity(SearchMyMessageActivity.class, started.intent).setup().get();
        assertTrue(Open.onScreen(form, "Применить"));
        ((EditText) form.findViewById(R.id.etText)).setText("boxes");
        shadowOf(form).clickMenuItem(R.id.menu_apply);
        shadowOf(home).receiveResult(started.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());

        assertTrue(StubServerRule.settle(() -> !Open.shows(home, "Smart cat!")));
    }
}
