package ru.brilaro.android.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.brilaro.android.R;
import ru.brilaro.android.ScreenText;
import ru.brilaro.android.SignIn;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.screens.PostActivity;

/** C2: a post opened as its link opens it (PostActivity.show): the post, then its comment tree in thread order (root comment, then its reply). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h10000dp")
public class PostTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void showsThePostWithItsCommentTree() {
        PostActivity post = PostScreen.open(10);
        assertTrue(PostScreen.waitFor(post, "Thanks, @bob"));
        List<String> texts = ScreenText.of(PostScreen.root(post));
        int title = indexOf(texts, "My cat learned to open doors");
        int body = indexOf(texts, "She jumps and hangs on the handle.");
        int root = indexOf(texts, "Smart cat!");
        int reply = indexOf(texts, "Thanks, @bob");
        assertTrue(texts.toString(), title <= body && body < root && root < reply);
        assertEquals(1, stub.server.calls("story.get"));
        // the list is on the screen, not in a pane slid off it
        assertTrue(post.findViewById(R.id.rvComments).getGlobalVisibleRect(new Rect()));
    }

    /** A code block in a comment shows its lines and their indentation as written. */
    @Test
    public void aCodeBlockInACommentKeepsItsLines() {
        stub.call("comment.create", "{\"user_id\":2,\"story_id\":10,\"desc\":\"<pre>if (cat) {\\n    open();\\n}</pre>\"}");
        PostActivity post = PostScreen.open(10);

        assertTrue(ScreenText.of(PostScreen.root(post)).toString(), PostScreen.waitFor(post, "if (cat) {\n    open();\n}"));
    }

    /** The new host's post screen (PostFlowFragment) keeps one divider's space below each of the post's blocks. */
    @Test
    public void theNewPostScreenSpacesItsBlocksByOneDivider() {
        SignIn.signIn("alice", "alice123");
        ru.brilaro.android.feature.main.MainActivity host = SignIn.openNewHost();
        host.getRouter().openPostFlow(10);
        assertTrue(PostScreen.waitFor(host, "She jumps and hangs on the handle."));

        RecyclerView blocks = (RecyclerView) SignIn.shown(host, R.id.postBlockList);
        int divider = ContextCompat.getDrawable(host, R.drawable.divider_transparent_6).getIntrinsicHeight();
        assertEquals(divider, blocks.getLayoutManager().getBottomDecorationHeight(blocks.getChildAt(0)));
    }

    private static int indexOf(List<String> texts, String text) {
        for (int i = 0; i < texts.size(); i++) {
            if (texts.get(i).contains(text)) {
                return i;
            }
        }
        throw new AssertionError("\"" + text + "\" is not shown: " + texts);
    }
}
