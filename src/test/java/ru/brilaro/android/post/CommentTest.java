package ru.brilaro.android.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import ru.brilaro.android.R;
import ru.brilaro.android.ScreenText;
import ru.brilaro.android.SignIn;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.feature.main.MainActivity;
import ru.brilaro.android.screens.CommentEditActivity;
import ru.brilaro.android.screens.PostActivity;

/**
 * D2: the comment writer of the post screen (WriterView, a bar at the bottom while closed, opened by its send button)
 * sends a comment (comment.create) that then shows in the post's comment tree; my own comment's menu edits it
 * (CommentEditActivity, comment.edit) and deletes it (DeleteCommentDialog, comment.delete).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h10000dp")
public class CommentTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void theWrittenCommentShowsInTheTree() {
        SignIn.signIn("alice", "alice123");
        PostActivity post = PostScreen.open(10);
        RecyclerView list = post.findViewById(R.id.rvComments);
        int rows = list.getAdapter().getItemCount();
        // closed, the writer keeps to its bar at the bottom and leaves the post and its comments readable above it
        Rect writer = new Rect();
        post.findViewById(R.id.wvComment).getGlobalVisibleRect(writer);
        assertTrue("the closed writer covers " + writer, writer.height() < 100 * post.getResources().getDisplayMetrics().density);
        assertTrue("the send button does not take a tap", post.findViewById(R.id.fab_send).isEnabled());
        write(post, "Doors are no match for her");
        assertTrue(StubServerRule.settle(() -> stub.server.calls("comment.create") == 1));
        // the new comment is the list's new last row; the rows are tall, so the user scrolls down to it
        assertTrue(StubServerRule.settle(() -> list.getAdapter().getItemCount() == rows + 1));
        list.scrollToPosition(rows);
        assertTrue(ScreenText.of(list).toString(), inTree(post, "Doors are no match for her"));
    }

    @Test
    public void myCommentsMenuEditsAndDeletesIt() {
        SignIn.signIn("alice", "alice123");
        PostActivity post = PostScreen.open(10);
        assertTrue(PostScreen.waitFor(post, "Thanks, @bob"));

        menu(post, "Thanks, @bob", R.id.edit);
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CommentEditActivity edit = Robolectric.buildActivity(CommentEditActivity.class, request).setup().get();
        assertTrue(ScreenText.shows(PostScreen.root(edit), "Thanks, @bob"));
        ((EditText) edit.findViewById(R.id.et_text)).setText("Thanks, @carol");
        edit.findViewById(R.id.btn_send).performClick();
        assertTrue(StubServerRule.settle(edit::isFinishing));
        shadowOf(post).receiveResult(request, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals(1, stub.server.calls("comment.edit"));
        assertTrue(inTree(post, "Thanks, @carol"));

        menu(post, "Thanks, @carol", R.id.delete);
        assertTrue(StubServerRule.settle(() -> ShadowDialog.getLatestDialog() != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertTrue(StubServerRule.settle(() -> stub.server.calls("comment.delete") == 1));
        assertTrue(StubServerRule.settle(() -> !ScreenText.shows(post.findViewById(R.id.rvComments), "Thanks, @carol")));
        assertTrue(inTree(post, "Smart cat!"));
    }

    @Test
    public void anEmptyCommentIsNotSent() {
        SignIn.signIn("alice", "alice123");
        PostActivity post = PostScreen.open(10);
        write(post, "");
        PostScreen.pause(500);
        assertEquals(0, stub.server.calls("comment.create"));
    }

    @Test
    public void theNewPostFlowsWriterOpensTheGalleryForTheGalleryChoice() {
        SignIn.signIn("alice", "alice123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity host = SignIn.openNewHost();
        host.getRouter().openPostFlow(10);
        assertTrue(StubServerRule.settle(() -> SignIn.shown(host, R.id.commentAttachImage) != null));

        // the writer's image button offers camera and gallery; the gallery asks for images to pick
        SignIn.shown(host, R.id.commentAttachImage).performClick();
        assertTrue(StubServerRule.settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().findViewById(R.id.source_gallery).performClick();
        StubServerRule.settle(() -> true);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertTrue("nothing was started", started != null);
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.getAction());
    }

    /** Opens the writer with the send button, types the text and sends it. */
    private static void write(PostActivity post, String text) {
        post.findViewById(R.id.fab_send).performClick();
        PostScreen.pause(500);
        EditText field = post.findViewById(R.id.et_text);
        field.setText(text);
        post.findViewById(R.id.btn_send).performClick();
    }

    /** Waits until the comment list (not the writer) shows this text. */
    private static boolean inTree(PostActivity post, String text) {
        return StubServerRule.settle(() -> ScreenText.shows(post.findViewById(R.id.rvComments), text));
    }

    /** Opens the menu of the comment that shows this text and taps the item of this id. */
    private static void menu(PostActivity post, String text, int item) {
        PostScreen.in(PostScreen.row(post, text), R.id.btnActions).performClick();
        PostScreen.pause(300);
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(post.getWindowManager())).getViews();
        ListView list = list(windows.get(windows.size() - 1));
        for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
            if (((MenuItem) list.getAdapter().getItem(i)).getItemId() == item) {
                list.performItemClick(list.getChildAt(i), i, list.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("the menu of \"" + text + "\" has no " + post.getResources().getResourceEntryName(item));
    }

    private static ListView list(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
