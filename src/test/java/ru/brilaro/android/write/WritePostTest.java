/*
 * Drives the post editor through the screens a user would see. Each next screen is built from the
 * intent the previous activity's shadow recorded, through startedForResult. openEditor and write
 * are the shared setup: they open the editor through AppUtils.openWritePost, wait until it is
 * ready and fill in the title and an optional text block. The tests cover publishing with tags,
 * refusing a post with no text, keeping the draft on back, the edit hint before a third block, the
 * duplicates screen, the new editor's video picker and two formatting spans. Call counts and data
 * served by the stub server are the server-side evidence.
 */
package ru.brilaro.android.write;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import ru.brilaro.android.R;
import ru.brilaro.android.ScreenText;
import ru.brilaro.android.SignIn;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.controls.FontSpan;
import ru.brilaro.android.controls.TextFormatBar;
import ru.brilaro.android.feature.main.MainActivity;
import ru.brilaro.android.model.posteditor.PostBlockItem;
import ru.brilaro.android.model.posteditor.PostBlockTextItem;
import ru.brilaro.android.screens.DuplicatesActivity;
import ru.brilaro.android.screens.writepost.PostPreviewActivity;
import ru.brilaro.android.screens.writepost.WritePostActivity;
import ru.brilaro.android.screens.writepost.WritePostSettingsActivity;
import ru.brilaro.android.utils.AppUtils;

/** D1: write a post in the editor the "add post" button opens (AppUtils.openWritePost), tag it, preview and publish. */
@RunWith(RobolectricTestRunner.class)
public class WritePostTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void writesTagsPreviewsAndPublishes() {
        SignIn.signIn("alice", "alice123");
        WritePostActivity editor = openEditor();
        write(editor, "Dogs in the snow", "Dogs are loyal friends and love snow.");

        // clickMenuItem calls the editor's options-item handler without a toolbar tap; the
        // settings screen it starts is then taken from the for-result queue.
        shadowOf(editor).clickMenuItem(R.id.action_settings);
        WritePostSettingsActivity settings = (WritePostSettingsActivity) startedForResult(editor);
        addTag(settings, "pets");
        addTag(settings, "photo");
        // the user taps the actions the screens' toolbars show
        settings.findViewById(R.id.done).performClick();
        PostPreviewActivity preview = (PostPreviewActivity) startedForResult(settings);
        assertTrue(StubServerRule.settle(() -> ScreenText.shows(root(preview), "Dogs in the snow")));

        // Finishing the preview is the signal the test waits for; after it, exactly one
        // story.create must have gone out.
        preview.findViewById(R.id.post_preview_publication).performClick();
        assertTrue(StubServerRule.settle(() -> preview.isFinishing()));
        assertEquals(1, stub.server.calls("story.create"));
        // The post is looked up in the author's profile list on the stub, and the check covers the
        // title and the second tag.
        String served = stub.call("story.profile.get", "{\"user_name\":\"alice\"}");
        assertTrue(served, served.contains("Dogs in the snow") && served.contains("photo"));
    }

    @Test
    public void postWithoutTextIsRefused() {
        SignIn.signIn("alice", "alice123");
        WritePostActivity editor = openEditor();
        write(editor, "Only a title", null);

        shadowOf(editor).clickMenuItem(R.id.action_settings);
        StubServerRule.settle(() -> true);
        // With only a title, the settings item must start nothing, and the latest toast must carry
        // the refusal text.
        assertNull(shadowOf(editor).getNextStartedActivityForResult());
        assertEquals(editor.getString(2131887245), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingKeepsTheDraft() {
        SignIn.signIn("alice", "alice123");
        WritePostActivity editor = openEditor();
        write(editor, "Half-written story", "To be continued tomorrow.");

        // Back must save the draft to the server, and a second editor opened afterwards must load
        // both the title and the text again.
        editor.onBackPressed();
        assertTrue(StubServerRule.settle(() -> stub.server.calls("story.draft.set") > 0));

        WritePostActivity again = openEditor();
        assertTrue(StubServerRule.settle(() -> ScreenText.shows(root(again), "Half-written story")
                && ScreenText.shows(root(again), "To be continued tomorrow.")));
    }

    @Test
    public void aThirdBlockComesAfterTheEditHint() {
        SignIn.signIn("alice", "alice123");
        // The image permission is granted up front, so a permission request does not come between
        // the hint and the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        WritePostActivity editor = openEditor();
        write(editor, "Snow dogs", "They run around.");
        // The divider adds the second block, so the next add would be the third, the case that
        // shows the hint.
        editor.findViewById(R.id.btnDivider).performClick();
        StubServerRule.settle(() -> true);

        // with two blocks written, "add photo" first shows the hint on the edit action; tapping it goes on
        editor.findViewById(R.id.btnAddPhoto).performClick();
        StubServerRule.settle(() -> true);
        // The hint is not in the activity's view tree but in a window of its own, so the newest
        // view the window manager's shadow holds is taken as the hint.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(editor.getWindowManager())).getViews();
        View hint = windows.get(windows.size() - 1);
        assertTrue(ScreenText.of(hint).toString(), ScreenText.shows(hint, editor.getString(R.string.discovery_post_edit_dialog_title)));
        // The first clickable view in the hint is tapped, and the editor must then start a
        // for-result picker with ACTION_GET_CONTENT.
        tapped(hint).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        assertTrue(picker != null && Intent.ACTION_GET_CONTENT.equals(picker.intent.getAction()));
    }

    /** The duplicates screen (its one opener is the pre-AndroidX settings copy) lists the server's duplicates of the blocks. */
    @Test
    public void duplicatesScreenListsTheServersDuplicates() {
        SignIn.signIn("alice", "alice123");
        Activity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ArrayList<PostBlockItem> blocks = new ArrayList<>();
        blocks.add(new PostBlockTextItem(home, "She jumps and hangs on the handle."));
        // DuplicatesActivity.start only records an intent on the caller's shadow; the screen is
        // built from that intent.
        DuplicatesActivity.start(home, "Door cat", "cats,pets", false, false, null, blocks);
        ActivityController<DuplicatesActivity> screen =
                Robolectric.buildActivity(DuplicatesActivity.class, shadowOf(home).getNextStartedActivity()).setup();

        // Waits for both the block text and the 100% match figure the stub returns for it.
        assertTrue(StubServerRule.settle(() -> ScreenText.shows(root(screen.get()), "She jumps and hangs on the handle.")
                && ScreenText.shows(root(screen.get()), "100%")));
        assertEquals(1, stub.server.calls("story.duplicates.search"));
        screen.pause().stop().destroy(); // its receiver listens until onStop
    }

    /** The new editor (the main router's openWritePostFlow) shows its bottom bar; its video button opens the video source sheet, whose gallery opens the video picker. */
    @Test
    public void newEditorVideoButtonOpensTheVideoPicker() {
        SignIn.signIn("alice", "alice123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // openNewHost gives a MainActivity whose router opens the newer editor flow.
        MainActivity host = SignIn.openNewHost();
        host.getRouter().openWritePostFlow();
        assertTrue(StubServerRule.settle(() -> SignIn.shown(host, R.id.add_image) != null));
        // Drains every for-result start made while the editor opened, so the later peek sees only
        // what the gallery tap starts.
        while (shadowOf(host).getNextStartedActivityForResult() != null) { }

        View video = SignIn.shown(host, R.id.add_image);
        // performClick works even on a view laid out outside the window, so the visible rect is
        // checked first to prove a user could reach the button.
        assertTrue("the bar lies off screen", video.getGlobalVisibleRect(new Rect()));
        video.performClick();
        StubServerRule.settle(() -> true);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue("no source sheet: " + ScreenText.of(root(host)), sheet != null && sheet.isShowing());
        sheet.findViewById(R.id.source_gallery).performClick();
        assertTrue(StubServerRule.settle(() -> {
            // peek leaves the entry in the queue, so each repeated check sees the same start.
            ShadowActivity.IntentForResult picker = shadowOf(host).peekNextStartedActivityForResult();
            return picker != null && "video/*".equals(picker.intent.getType());
        }));
    }

    @Test
    public void selectedTextGetsTheFormatBarsStyle() {
        SignIn.signIn("alice", "alice123");
        WritePostActivity editor = openEditor();
        write(editor, "Dogs in the snow", "Dogs are loyal");
        EditText text = editor.findViewById(R.id.etText);
        // The range 0 to 4 covers the word "Dogs", so exactly one font span over that range is
        // expected after bold.
        text.setSelection(0, 4);
        // selecting text shows the formatting bar; the user taps its bold button
        tapFormat(editor, TextFormatBar.TextFormat.BOLD);
        assertEquals(1, text.getText().getSpans(0, 4, FontSpan.class).length);
    }

    /** Bold on a word of a quote keeps the quote's colour on that word, as on the rest of the quote. */
    @Test
    public void aBoldWordOfAQuoteKeepsTheQuotesColour() {
        SignIn.signIn("alice", "alice123");
        WritePostActivity editor = openEditor();
        write(editor, "Dogs in the snow", "Dogs are loyal");
        EditText text = editor.findViewById(R.id.etText);
        // The whole text is quoted first, and bold is then applied to "Dogs" inside the quote.
        text.setSelection(0, text.length());
        tapFormat(editor, TextFormatBar.TextFormat.QUOTE);
        text.setSelection(0, 4);
        tapFormat(editor, TextFormatBar.TextFormat.BOLD);
        // Index 9 is the "l" of "loyal", outside the bold word, so it carries the plain quote
        // colour that the bold word must match.
        assertEquals(colour(text, 9), colour(text, 0));
    }

    /** Waits for the formatting bar, which selecting text shows, and taps its button of this format. */
    private static void tapFormat(Activity editor, TextFormatBar.TextFormat format) {
        // findViewWithTag matches by equals, so each button of the bar must carry its TextFormat
        // value as its tag.
        assertTrue(StubServerRule.settle(() -> root(editor).findViewWithTag(format) != null));
        root(editor).findViewWithTag(format).performClick();
    }

    /** The colour the font span at this index draws its text in. */
    private static int colour(EditText text, int index) {
        android.text.TextPaint paint = new android.text.TextPaint();
        // Takes the first font span covering the single character at index; if no span covers it,
        // the array access throws and the test fails.
        text.getText().getSpans(index, index + 1, FontSpan.class)[0].updateDrawState(paint);
        return paint.getColor();
    }

    private static WritePostActivity openEditor() {
        // A bare AppCompatActivity serves as the caller; only its shadow's record of the start is
        // used.
        Activity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppUtils.openWritePost(home);
        Intent intent = shadowOf(home).getNextStartedActivity();
        shadowOf(home).getNextStartedActivityForResult(); // the same start, also listed there
        WritePostActivity editor = Robolectric.buildActivity(WritePostActivity.class, intent).setup().get();
        // the add buttons wait for the user's permissions
        assertTrue(StubServerRule.settle(() -> editor.findViewById(R.id.btnAddText).isEnabled()));
        return editor;
    }

    /** Types the title and, when text is given, adds a text block and types it, as the user does. */
    private static void write(WritePostActivity editor, String title, String text) {
        assertTrue(StubServerRule.settle(() -> editor.findViewById(R.id.postTitle) != null));
        ((EditText) editor.findViewById(R.id.postTitle)).setText(title);
        // A null text leaves a post with a title only, which postWithoutTextIsRefused relies on.
        if (text == null) {
            return;
        }
        editor.findViewById(R.id.btnAddText).performClick();
        assertTrue("no text block: " + ScreenText.of(root(editor)),
                StubServerRule.settle(() -> editor.findViewById(R.id.etText) != null));
        ((EditText) editor.findViewById(R.id.etText)).setText(text);
        StubServerRule.settle(() -> true);
    }

    private static void addTag(WritePostSettingsActivity settings, String tag) {
        settings.findViewById(R.id.btnAddTag).performClick();
        StubServerRule.settle(() -> true);
        // The tag dialog is taken to be the last fragment in the settings screen's manager.
        List<Fragment> shown = settings.getSupportFragmentManager().getFragments();
        DialogFragment dialog = (DialogFragment) shown.get(shown.size() - 1);
        ((EditText) dialog.getDialog().findViewById(R.id.atvTag)).setText(tag);
        // OK takes only a tag the server offered for the typed text
        android.view.View ok = dialog.getDialog().findViewById(R.id.btnOk);
        assertTrue("tag " + tag + " not offered: " + ScreenText.of(dialog.getDialog().getWindow().getDecorView()),
                StubServerRule.settle(() -> {
                    // OK is clicked again on every check, so the dialog is retried until the
                    // server's offer for the typed text has arrived and OK is accepted.
                    ok.performClick();
                    return !dialog.isAdded();
                }));
    }

    /** The first view under root that takes taps, or null. */
    private static View tapped(View root) {
        // Depth-first, with the parent before its children: the first view with a click listener
        // in tree order wins, and a subtree with none returns null.
        if (root.hasOnClickListeners()) {
            return root;
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            View found = tapped(((android.view.ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Activity startedForResult(Activity from) {
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertTrue("nothing started from " + from + ": " + ScreenText.of(root(from)), next != null);
        try {
            // The class is loaded from the component name, so one helper can build whichever
            // screen was started; a class that cannot be found becomes a test failure.
            Class<? extends Activity> screen = Class.forName(next.intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(screen, next.intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static android.view.View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }
}
