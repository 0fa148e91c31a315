package ru.brilaro.android.people;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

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

    /** Whether the text shows inside the window, not only laid out (e.g. slid off its edge or scrolled away). */
    static boolean onScreen(Activity activity, String text) {
        View view = ScreenText.find(activity.getWindow().getDecorView(), text);
        return view != null && view.getGlobalVisibleRect(new Rect());
    }

    /** The screen this activity started for a result (once the looper ran; past system prompts such as the permission request). */
    static ShadowActivity.IntentForResult startedForResult(Activity from, Class<? extends Activity> screen) {
        StubServerRule.settle(() -> true);
        for (ShadowActivity.IntentForResult next; (next = shadowOf(from).getNextStartedActivityForResult()) != null; ) {
            if (next.intent.getComponent() != null && next.intent.getComponent().getClassName().equals(screen.getName())) {
                return next;
            }
        }
        throw new AssertionError(screen.getSimpleName() + " was not started");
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
