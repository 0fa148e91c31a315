package ru.brilaro.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.analytics.ActionType;
import ru.brilaro.android.data.AuthStorage;
import ru.brilaro.android.feature.main.MainActivity;
import ru.brilaro.android.utils.AppUtils;

/**
 * Signs a user in through the app's own login screen: a screen asks for the auth flow
 * (AppUtils.startAuthFlow), the new MainActivity opens the login form, the name and password are
 * typed and "log in" is tapped, and the app stores the user (AuthStorage, Settings). Needs a
 * StubServerRule. The login screen is closed afterwards and the activities it started are dropped.
 */
public final class SignIn {

    private SignIn() {
    }

    public static void signIn(String name, String password) {
        Application app = RuntimeEnvironment.getApplication();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtils.startAuthFlow(caller, ActionType.LOGIN);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity activity = host.get();
        if (!StubServerRule.settle(() -> shown(activity, R.id.login_btn) != null)) {
            throw new AssertionError("the login form did not open");
        }
        ((EditText) shown(activity, R.id.login)).setText(name);
        ((EditText) shown(activity, R.id.password)).setText(password);
        shown(activity, R.id.login_btn).performClick();
        if (!StubServerRule.settle(() -> new AuthStorage(app).getUser() != null
                && shadowOf(app).peekNextStartedActivity() != null)) {
            throw new AssertionError("sign-in as " + name + " did not finish");
        }
        host.pause().stop().destroy();
        shadowOf(app).clearNextStartedActivities();
    }

    /** Opens the new host (feature.main.MainActivity) the way a legacy screen does, through MainActivity.startSettings. */
    public static MainActivity openNewHost() {
        MainActivity.Companion.startSettings(Robolectric.buildActivity(Activity.class).setup().get(), MainActivity.ReturnScreen.MAIN, 0);
        return (MainActivity) openStarted();
    }

    /** Builds the activity of the next intent the app started (and takes it off the list). */
    public static Activity openStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("no screen was started");
        }
        try {
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(screen, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The first view with this id that is on screen (it and its parents visible), or null. */
    public static View shown(Activity activity, int id) {
        return shown(activity.getWindow().getDecorView(), id);
    }

    private static View shown(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = shown(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
