/*
 * Tests notes about other users against the stub server. The first test opens a profile through
 * MainActivity.Companion.startProfile from a bare caller and waits for the profile's content. It
 * types into the note field, pauses the activity, waits for user.note.set and reads the notes back
 * from the stub. The second test seeds a note through the stub and opens the notes flow through
 * the host's router. It then changes the note on the server side only, calls the list's refresh
 * listener directly and expects the new text.
 */
package ru.brilaro.android.write;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.EditText;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ru.brilaro.android.R;
import ru.brilaro.android.ScreenText;
import ru.brilaro.android.SignIn;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.feature.flow_notes.NotesTab;
import ru.brilaro.android.feature.main.MainActivity;

/** D3: a note about another user, written in the note field of that user's profile (MainActivity.startProfile). */
@RunWith(RobolectricTestRunner.class)
public class UserNoteTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void noteWrittenOnAProfileIsKept() {
        Application app = RuntimeEnvironment.getApplication();
        SignIn.signIn("carol", "carol123");
        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        MainActivity.Companion.startProfile(caller, "alice");
        // The controller is kept, not only the activity, because the test drives the pause later.
        ActivityController<MainActivity> profile =
                Robolectric.buildActivity(MainActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        MainActivity activity = profile.get();
        // Waiting for this text means the profile content has arrived before the note field is
        // looked up.
        assertTrue(StubServerRule.settle(() -> ScreenText.shows(activity.getWindow().getDecorView(), "My cat learned")));

        EditText note = (EditText) SignIn.shown(activity, R.id.profile_note_edit_text);
        assertTrue("no note field: " + ScreenText.of(activity.getWindow().getDecorView()), note != null);
        // Focus is given before typing, as a user's tap on the field would give it.
        note.requestFocus();
        note.setText("Lends books, returns them late");
        // Pausing the activity, as leaving the screen would, is what the test relies on to get the
        // note sent; no save button is pressed.
        profile.pause();
        assertTrue(StubServerRule.settle(() -> stub.server.calls("user.note.set") > 0));

        // Reads the stored notes of user id 3 back through the stub, so the check covers what the
        // server kept, not what the field shows.
        String served = stub.call("user.notes.get", "{\"user_id\":3}");
        assertTrue(served, served.contains("\"user_name\":\"alice\"") && served.contains("Lends books, returns them late"));
    }

    /** The notes list (NotesFlowScreen), pulled to refresh after a note changed on the server, shows the new text. */
    @Test
    public void refreshedNoteListShowsTheChangedNote() throws Exception {
        SignIn.signIn("carol", "carol123");
        // The note is written straight to the stub, not through the screen, so the list has
        // something to show on its first load.
        stub.call("user.note.set", "{\"user_id\":3,\"note_user_id\":1,\"action\":\"add\",\"message\":\"Lends books\"}");
        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        MainActivity.Companion.startSettings(caller, MainActivity.ReturnScreen.MAIN, 0);
        MainActivity host = Robolectric.buildActivity(MainActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        host.getRouter().openNotesFlow(NotesTab.List, -1, "", true);
        assertTrue(StubServerRule.settle(() -> ScreenText.shows(host.getWindow().getDecorView(), "Lends books")));

        // Changing the note only on the server leaves the screen stale until a refresh runs.
        stub.call("user.note.set", "{\"user_id\":3,\"note_user_id\":1,\"action\":\"add\",\"message\":\"Returns them late\"}");
        SwipeRefreshLayout refresh = host.findViewById(R.id.notes_swipe_refresh);
        // No swipe gesture is simulated; instead the layout's private listener field is read by
        // reflection and called, which stops working if the library renames that field.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener"); // what a pull-down calls
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        assertTrue(StubServerRule.settle(() -> ScreenText.shows(host.getWindow().getDecorView(), "Returns them late")));
    }
}
