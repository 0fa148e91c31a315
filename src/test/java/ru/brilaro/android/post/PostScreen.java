package ru.brilaro.android.post;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ru.brilaro.android.R;
import ru.brilaro.android.ScreenText;
import ru.brilaro.android.StubServerRule;
import ru.brilaro.android.screens.PostActivity;

/** The post screen as a post link opens it (PostActivity.show from another screen), and what the tests do on it. */
final class PostScreen {

    private PostScreen() {
    }

    /** Opens the post as the feed, links and pushes do, and waits until its comment list shows the post. */
    static PostActivity open(int postId) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PostActivity.show(caller, postId);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        PostActivity post = Robolectric.buildActivity(PostActivity.class, intent).setup().get();
        if (!StubServerRule.settle(() -> inList(post, R.id.post_rating_view) != null)) {
            throw new AssertionError("post " + postId + " did not show: " + ScreenText.of(root(post)));
        }
        return post;
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The first shown view of this id inside the comment list (the post header and the comments). */
    static View inList(Activity activity, int id) {
        View list = activity.findViewById(R.id.rvComments);
        return list == null ? null : shown(list, id);
    }

    static boolean waitFor(Activity activity, String text) {
        return StubServerRule.settle(() -> ScreenText.find(root(activity), text) != null);
    }

    /** The list row (a direct child of the comment list) that shows this text. */
    static View row(Activity activity, String text) {
        View view = ScreenText.find(activity.findViewById(R.id.rvComments), text);
        if (view == null) {
            throw new AssertionError("no row shows \"" + text + "\": " + ScreenText.of(root(activity)));
        }
        while (view.getParent() != null && ((View) view.getParent()).getId() != R.id.rvComments) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps the view that shows this text: the nearest view (it or a parent) that has a click listener. */
    static void tap(Activity activity, String text) {
        View view = ScreenText.find(root(activity), text);
        if (view == null) {
            throw new AssertionError("nothing shows \"" + text + "\": " + ScreenText.of(root(activity)));
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    static View in(View row, int id) {
        View found = shown(row, id);
        if (found == null) {
            throw new AssertionError("no " + row.getResources().getResourceEntryName(id) + " in " + ScreenText.of(row));
        }
        return found;
    }

    /** The first view of this id under root that is on screen (it and its parents visible), or null. */
    static View shown(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = shown(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper (and its clock) for this many milliseconds while network threads answer. */
    static void pause(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
