package ru.brilaro.android.people;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ru.brilaro.android.ScreenText;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.screens.MainActivity;

/** What the people tests do on screen: open a drawer page or a started screen, wait for a text, tap it. */
final class Open {

    private Open() {
    }

    /** The legacy home on a drawer item, as DrawerActivity.onNavigationItemSelected starts it. */
    static Activity drawer(int menuId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("menuId", menuId)
                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    static boolean shows(Activity activity, String text) {
        return ScreenText.find(activity.getWindow().getDecorView(), text) != null;
    }

    static boolean waitFor(Activity activity, String text) {
        return StubServerRule.settle(() -> shows(activity, text));
    }

    /** Taps the view showing this text, or its nearest clickable parent. */
    static void tap(Activity activity, String text) {
        View view = ScreenText.find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("nothing shows \"" + text + "\" on " + ScreenText.of(activity.getWindow().getDecorView()));
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
