package ru.brilaro.android.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ru.brilaro.android.R;
import ru.brilaro.android.ScreenText;
import ru.brilaro.android.SignIn;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.fragments.toolbar.SavedFragment;
import ru.brilaro.android.model.Search;

/**
 * C8: a post's save button asks for a category (SaveDialog); the drawer's "Saved" page (SavedFragment) then counts
 * the post in that category.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void aPostSavedIntoACategoryIsCountedOnTheSavedPage() {
        SignIn.signIn("alice", "alice123");
        Activity list = SearchTest.results(new Search(1, "photo"));
        assertTrue(Screen.waitFor(list, "City lights"));

        SignIn.shown(list, R.id.save).performClick();
        StubServerRule.settle(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null);
        assertTrue(StubServerRule.settle(() -> ScreenText.shows(dialog.getWindow().getDecorView(), "Favourites")));
        dialog.findViewById(R.id.btnOk).performClick();
        assertTrue(StubServerRule.settle(() -> stub.server.calls("saved.story.set") == 1));

        // the Saved page's category bar counts it in "Favourites"
        Screen.Host saved = Screen.host(new SavedFragment());
        assertTrue(Screen.waitFor(saved, "Favourites"));
        assertEquals("1", ScreenText.of(Screen.root(saved)).get(ScreenText.of(Screen.root(saved)).indexOf("Favourites") + 1));
    }
}
