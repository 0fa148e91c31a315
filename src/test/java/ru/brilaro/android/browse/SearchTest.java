package ru.brilaro.android.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.SeekBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import ru.brilaro.android.R;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.model.Search;
import ru.brilaro.android.screens.SearchActivity;
import ru.brilaro.android.screens.SearchSettingsActivity;

/**
 * C9: the search form (SearchSettingsActivity, opened for a result as the feeds' toolbar opens it) hands its
 * Search back; the caller opens the results (SearchActivity.show(activity, search, -1)).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SearchTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /** Fills the form as given, presses the keyboard's search key and returns the Search handed back. */
    static Search submit(SearchSettingsActivity form, String text) {
        EditText field = form.findViewById(R.id.et_search);
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        return (Search) shadowOf(form).getResultIntent().getSerializableExtra("search");
    }

    static SearchSettingsActivity form() {
        return Robolectric.buildActivity(SearchSettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchSettingsActivity.class)).setup().get();
    }

    static SearchActivity results(Search search) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("search", search);
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    @Test
    public void textSearchShowsTheMatchingPosts() {
        SearchActivity results = results(submit(form(), "cat"));
        assertTrue(Screen.waitFor(results, "My cat learned to open doors"));
        assertTrue(Screen.onScreen(results, "My cat learned to open doors"));
        assertFalse(Screen.shows(results, "City lights"));
        assertEquals("cat", results.getTitle().toString());
    }

    @Test
    public void typesAndSortChosenAfterTheTextReachTheSearch() {
        // typing resets the sort ("commented" for a text), so the user picks it after the text
        SearchSettingsActivity form = form();
        EditText field = form.findViewById(R.id.et_search);
        field.setText("cat");
        assertTrue(((RadioButton) form.findViewById(R.id.rb_commented)).isChecked());
        ((CheckBox) form.findViewById(R.id.ch_text)).setChecked(true);
        ((CheckBox) form.findViewById(R.id.ch_video)).setChecked(true);
        ((RadioButton) form.findViewById(R.id.rb_best)).setChecked(true);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Search search = (Search) shadowOf(form).getResultIntent().getSerializableExtra("search");
        assertEquals(Integer.valueOf(2 | 8), search.getType());
        assertEquals(Integer.valueOf(2), search.getSort());
    }

    /** The form's "add tag" opens AddTagDialog; the tag it adds narrows the search. */
    @Test
    public void aTagSearchShowsOnlyThatTagsPosts() {
        SearchSettingsActivity form = form();
        Screen.tap(form, "Добавить тег");
        assertTrue(StubServerRule.settle(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.atvTag)).setText("photo");
        Screen.pause(1500); // the dialog offers the server's matching tags
        ru.brilaro.android.ScreenText.find(dialog.getWindow().getDecorView(), form.getString(R.string.btn_add)).performClick();
        assertTrue(Screen.waitFor(form, "photo"));
        SearchActivity results = results(submit(form, ""));
        assertTrue(Screen.waitFor(results, "City lights"));
        assertFalse(Screen.shows(results, "My cat learned to open doors"));
        assertEquals("photo", results.getTitle().toString());
    }

    @Test
    public void nothingFoundSaysSo() {
        SearchActivity results = results(submit(form(), "zebra"));
        assertTrue(Screen.waitFor(results, results.getString(R.string.post_list_empty)));
        assertFalse(Screen.shows(results, "Топ")); // the footer's unbound button stays hidden
    }

    /** The rating bar moved up and back to its first step ("any rating") sets no rating, so no post is left out. */
    @Test
    public void ratingMovedBackToAnyIsNoFilter() {
        SearchSettingsActivity form = form();
        SeekBar rating = form.findViewById(R.id.sb_rating);
        rating.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        rating.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        assertEquals(0, rating.getProgress());
        Search search = submit(form, "cat");
        assertNull(search.getRating());
        assertTrue(Screen.waitFor(results(search), "My cat learned to open doors"));
    }
}
