/*
 * Walks a view tree depth first, and a view that is not VISIBLE hides its whole subtree. of
 * gathers the non-empty texts in visit order. find returns the first TextView whose text contains
 * the query, and shows only checks that find returned one.
 */
package ru.brilaro.android;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** The texts a user sees under a view (visible TextViews, depth first), and the view showing a given text. */
public final class ScreenText {

    /**
     * Only static helpers, so it is never instantiated.
     */
    private ScreenText() {
    }

    public static List<String> of(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    public static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    /** The visible TextView whose text contains the given text, or null. */
    public static TextView find(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matching is by substring, so "Hot" also finds "Hot posts". An empty query matches the
        // first visible TextView, even one with no text.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped here, unlike in find.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
