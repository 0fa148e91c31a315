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
 * C8: a post's save button asks for a category (SaveDialog) and the post then shows on the drawer's "Saved" page
 * (SavedFragment).
 */
@RunWith(RobolectricTestRunner.class)
public class SavedTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void aPostSavedIntoACategoryShowsOnTheSavedPage() {
        SignIn.signIn("alice", "alice123");
        Activity list = SearchTest.results(new Search(1, "photo"));
        assertTrue(Screen.waitFor(list, "City lights"));

        SignIn.shown(list, R.id.save).performClick();
        StubServerRule.settle(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(stub.server.calls("saved.story.set") + " " + Screen.texts(list), dialog != null);
        assertTrue(StubServerRule.settle(() -> ScreenText.shows(dialog.getWindow().getDecorView(), "Favourites")));
        dialog.findViewById(R.id.btnOk).performClick();
        assertTrue(StubServerRule.settle(() -> stub.server.calls("saved.story.set") == 1));

        Screen.Host saved = Screen.host(new SavedFragment());
        assertTrue(Screen.texts(saved) + " " + stub.server.calls("feed"), Screen.waitFor(saved, "City lights"));
        assertFalse(Screen.shows(saved, "My cat learned to open doors"));
    }
}
