package ru.brilaro.android.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;

import ru.brilaro.android.R;
import ru.brilaro.android.ScreenText;
import ru.brilaro.android.SignIn;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.dialogs.DeleteCommentDialog;
import ru.brilaro.android.screens.PostActivity;

/** D2: the comment writer of the post screen (WriterView) sends a comment (comment.create); an own comment is deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h10000dp")
public class CommentTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void writesACommentThatStaysUnderThePost() {
        SignIn.signIn("alice", "alice123");
        PostActivity post = PostScreen.open(10);
        write(post, "Doors are no match for her");
        assertTrue(StubServerRule.settle(() -> stub.server.calls("comment.create") == 1));
        assertTrue(PostScreen.waitFor(post, "Doors are no match for her"));

        PostActivity again = PostScreen.open(10);
        assertTrue(PostScreen.waitFor(again, "Doors are no match for her"));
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
    public void anOwnCommentIsDeletedAfterConfirmation() {
        SignIn.signIn("alice", "alice123");
        PostActivity post = PostScreen.open(10);
        assertTrue(PostScreen.waitFor(post, "Thanks, @bob"));
        PostScreen.in(PostScreen.row(post, "Thanks, @bob"), R.id.btnActions).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertNotNull("no comment menu", menu);
        MenuItem delete = menu.getMenu().findItem(R.id.delete);
        assertNotNull("no delete item", delete);
        org.robolectric.Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(delete);
        StubServerRule.settle(() -> dialog(post) != null);
        Dialog dialog = dialog(post).getDialog();
        dialog.findViewById(R.id.btnOk).performClick();
        assertTrue(StubServerRule.settle(() -> stub.server.calls("comment.delete") == 1));
        assertTrue(StubServerRule.settle(() -> ScreenText.find(PostScreen.root(post), "Thanks, @bob") == null));

        PostActivity again = PostScreen.open(10);
        assertTrue(PostScreen.waitFor(again, "Smart cat!"));
        assertNull(ScreenText.find(PostScreen.root(again), "Thanks, @bob"));
    }

    /** Opens the writer with the send button, types the text and sends it. */
    private static void write(PostActivity post, String text) {
        post.findViewById(R.id.fab_send).performClick();
        PostScreen.pause(500);
        EditText field = post.findViewById(R.id.et_text);
        field.setText(text);
        post.findViewById(R.id.btn_send).performClick();
    }

    private static DialogFragment dialog(PostActivity post) {
        for (Fragment f : post.getSupportFragmentManager().getFragments()) {
            if (f instanceof DeleteCommentDialog) {
                return (DialogFragment) f;
            }
        }
        return null;
    }
}
