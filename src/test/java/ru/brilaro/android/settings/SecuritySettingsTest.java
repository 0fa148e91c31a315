/*
 * Opens the settings flow on its security tab the way a security push does, then works the
 * password form against the stub server. openSecurity runs before each test: it signs in, replays
 * the recorded start intent into a new MainActivity, expands the change-password section and waits
 * for the loading flag to clear. changePassword fills the three fields and taps the button; tests
 * then count settings.password.set calls to tell a form the client refused (zero calls) from one
 * that reached the server. Other tests cover a stopped server, the order of model updates sent
 * from two threads, and the legacy phone change screen.
 */
package ru.brilaro.android.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import java.util.Collections;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.brilaro.android.R;
import ru.brilaro.android.ScreenText;
import ru.brilaro.android.SignIn;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.feature.main.MainActivity;
import ru.brilaro.android.feature.settings_security.presentation.SecurityEvent;
import ru.brilaro.android.feature.settings_security.presentation.SecuritySettingsViewModel;
import ru.brilaro.android.screens.ChangePhoneActivity;

/**
 * G3: a security push (MainActivity.startSecurity) opens the settings flow on its security tab; the user
 * changes the password there.
 */
@RunWith(RobolectricTestRunner.class)
public class SecuritySettingsTest {

    @Rule public StubServerRule stub = new StubServerRule();

    /**
     * The settings host built by openSecurity; each test gets a freshly built one.
     */
    private MainActivity host;

    @Before
    public void openSecurity() {
        SignIn.signIn("alice", "alice123");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MainActivity.Companion.startSecurity(caller);
        host = Robolectric.buildActivity(MainActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The expand button appears only once the tab's content is in, and the password button
        // only after the tap below opens the section.
        assertTrue(StubServerRule.settle(() -> SignIn.shown(host, R.id.security_settings_change_password_expand_button) != null));
        SignIn.shown(host, R.id.security_settings_change_password_expand_button).performClick();
        assertTrue(StubServerRule.settle(() -> SignIn.shown(host, R.id.password_button) != null));
        // the screen's loads share one loading flag, under which a submit does nothing
        SwipeRefreshLayout loading = host.findViewById(R.id.security_settings_swipe_to_refresh);
        assertTrue(StubServerRule.settle(() -> !loading.isRefreshing()));
    }

    private void changePassword(String current, String password, String repeat) {
        ((EditText) SignIn.shown(host, R.id.current_password_edit_text)).setText(current);
        ((EditText) SignIn.shown(host, R.id.new_password_edit_text)).setText(password);
        ((EditText) SignIn.shown(host, R.id.repeat_password_edit_text)).setText(repeat);
        // One tap and no wait: callers do their own waiting, since a refused repeat never reaches
        // the server.
        SignIn.shown(host, R.id.password_button).performClick();
    }

    @Test
    public void changesPassword() {
        TabLayout tabs = host.findViewById(R.id.settings_tab_layout);
        // The selected tab's label shows that startSecurity opened the flow on the security tab,
        // not on the first one.
        assertEquals(host.getString(R.string.settings_tab_security), tabs.getTabAt(tabs.getSelectedTabPosition()).getText());

        changePassword("alice123", "newpass1", "newpass1");

        // Exactly one call: one tap sends the form once.
        assertTrue(StubServerRule.settle(() -> stub.server.calls("settings.password.set") == 1));
    }

    @Test
    public void wrongCurrentPasswordIsRefusedByServer() {
        changePassword("alice999", "newpass1", "newpass1");

        // The wrong current password still reaches the server once; the refusal then must leave
        // the form in place.
        assertTrue(StubServerRule.settle(() -> stub.server.calls("settings.password.set") == 1));
        // Its result is ignored; the condition never holds, so the call only gives queued work
        // time to run before the screen is checked.
        StubServerRule.settle(() -> false);
        assertNotNull(SignIn.shown(host, R.id.password_button));
        // No success title may appear after the server's refusal.
        assertFalse(ScreenText.shows(host.getWindow().getDecorView(), host.getString(R.string.password_changed_successfully_title)));
    }

    /** Without the server the refresh's requests fail; the screen reports it and the app does not crash. */
    @Test
    public void openingWithoutTheServerDoesNotCrash() {
        stub.server.stop();
        // the view models' requests run on the coroutines' worker threads
        assertEquals(Collections.emptyList(), StubServerRule.uncaughtOn("DefaultDispatcher", () -> {
            MainActivity.Companion.startSecurity(Robolectric.buildActivity(Activity.class).setup().get());
            Robolectric.buildActivity(MainActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        }));
    }

    @Test
    public void differentRepeatStaysOnTheForm() {
        changePassword("alice123", "newpass1", "newpass2");

        TextInputLayout repeat = host.findViewById(R.id.repeat_password_input_container);
        // The mismatch is caught on the client: the repeat field gets an error and no
        // settings.password.set call is made.
        assertTrue(StubServerRule.settle(() -> repeat.getError() != null));
        assertEquals(0, stub.server.calls("settings.password.set"));
    }

    /** A model that a worker thread posted, arriving after a newer change made on the main thread, does not show the older state. */
    @Test
    public void aLatePostedModelDoesNotHideANewerChange() throws InterruptedException {
        SwipeRefreshLayout loading = host.findViewById(R.id.security_settings_swipe_to_refresh);
        // Taken from the fragment that holds the swipe layout, so it is the same view model
        // instance the screen observes.
        SecuritySettingsViewModel viewModel = new ViewModelProvider(FragmentManager.findFragment(loading)).get(SecuritySettingsViewModel.class);
        Thread worker = new Thread(() -> viewModel.sendChange(new SecurityEvent.ProgressVisibility(true)));
        worker.start();
        // The join makes the worker's true the older change, sent and finished before the main
        // thread sends false.
        worker.join();
        viewModel.sendChange(new SecurityEvent.ProgressVisibility(false));

        // Running the main looper delivers the model the worker posted; the screen must still show
        // the newer false.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loading.isRefreshing());
    }

    /** The legacy phone change (as the profile settings open it): an empty new phone is marked on its own field. */
    @Test
    public void legacyPhoneChangeMarksAnEmptyPhone() {
        // Built directly, the way the profile settings open it, not through the settings flow.
        Activity screen = Robolectric.buildActivity(ChangePhoneActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.currentPasswordInput)).setText("alice123");
        // Only the current password is filled; the new phone field is left empty before the tap.
        screen.findViewById(R.id.getCodeBtn).performClick();

        TextInputLayout phone = screen.findViewById(R.id.newPhoneInputContainer);
        assertNotNull(phone.getError());
    }
}
