package ru.brilaro.android.browse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ru.brilaro.android.ScreenText;
import ru.brilaro.android.StubServerRule;

/** What the browse tests do on screen: host a fragment, start what a screen started, find texts, wait. */
final class Screen {

    private Screen() {
    }

    /** A plain activity (app theme) that shows one fragment full screen, as the legacy home shows a drawer item. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(android.R.id.custom);
            setContentView(container);
        }
    }

    static Host host(Fragment fragment) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.custom, fragment).commitNow();
        StubServerRule.settle(() -> true);
        return host;
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static boolean waitFor(Activity activity, String text) {
        return StubServerRule.settle(() -> ScreenText.find(root(activity), text) != null);
    }

    static boolean shows(Activity activity, String text) {
        return ScreenText.find(root(activity), text) != null;
    }

    /** Whether the text shows inside the window, not just laid out (e.g. pushed off its right edge). */
    static boolean onScreen(Activity activity, String text) {
        TextView view = find(activity, text);
        return view != null && view.getGlobalVisibleRect(new android.graphics.Rect());
    }

    static TextView find(Activity activity, String text) {
        return ScreenText.find(root(activity), text);
    }

    static List<String> texts(Activity activity) {
        return ScreenText.of(root(activity));
    }

    /** Taps the row or button that shows this text: the nearest view (it or a parent) that has a click listener. */
    static void tap(Activity activity, String text) {
        View view = find(activity, text);
        if (view == null) {
            throw new AssertionError("nothing shows \"" + text + "\" on " + texts(activity));
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Runs the main looper (its clock too) while network threads answer, for about this many milliseconds. */
    static void pause(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
