package ru.brilaro.android.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ru.brilaro.android.SignIn;
import ru.brilaro.android.StubServerRule;

/** What the account tests do on screen: start screens as their callers do, find, type, tap, read. */
final class Ui {

    private Ui() {
    }

    /** A screen of the app that starts another one (the legacy screens call the new host from an activity). */
    static Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The class name of the next started screen, or null; the intent stays on the list. */
    static String nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    static View view(Activity activity, int id) {
        return SignIn.shown(activity, id);
    }

    static boolean waitFor(Activity activity, int id) {
        return StubServerRule.settle(() -> view(activity, id) != null);
    }

    static void type(Activity activity, int id, String text) {
        EditText field = (EditText) view(activity, id);
        if (field == null) {
            throw new AssertionError("no field " + activity.getResources().getResourceEntryName(id));
        }
        field.requestFocus();
        field.setText(text);
    }

    static void tap(Activity activity, int id) {
        View v = view(activity, id);
        if (v == null) {
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        }
        v.performClick();
    }

    /** Whether a shown text on the screen contains this text. */
    static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
