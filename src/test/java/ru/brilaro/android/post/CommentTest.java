package ru.brilaro.android.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.brilaro.android.R;
import ru.brilaro.android.SignIn;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.screens.PostActivity;

/** D2: the comment writer of the post screen (WriterView, opened by its send button) sends a comment (comment.create). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h10000dp")
public class CommentTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void sendsTheWrittenComment() {
        SignIn.signIn("alice", "alice123");
        PostActivity post = PostScreen.open(10);
        write(post, "Doors are no match for her");
        assertTrue(StubServerRule.settle(() -> stub.server.calls("comment.create") == 1));
    }

    @Test
    public void anEmptyCommentIsNotSent() {
        SignIn.signIn("alice", "alice123");
        PostActivity post = PostScreen.open(10);
        write(post, "");
        PostScreen.pause(500);
        assertEquals(0, stub.server.calls("comment.create"));
    }

    /** Opens the writer with the send button, types the text and sends it. */
    private static void write(PostActivity post, String text) {
        post.findViewById(R.id.fab_send).performClick();
        PostScreen.pause(500);
        EditText field = post.findViewById(R.id.et_text);
        field.setText(text);
        post.findViewById(R.id.btn_send).performClick();
    }
}
