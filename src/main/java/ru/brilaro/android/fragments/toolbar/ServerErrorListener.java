package ru.brilaro.android.fragments.toolbar;

/**
 * A page of the settings screen that shows the screen's load error: its text and icon, or an
 * empty text with icon 0 when the error is gone.
 */
public interface ServerErrorListener {

    void onServerError(CharSequence text, int icon);
}
