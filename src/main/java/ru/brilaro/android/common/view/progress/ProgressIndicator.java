package ru.brilaro.android.common.view.progress;

public final class ProgressIndicator {

    /**
     * Single shared instance; the private constructor keeps INSTANCE the only one.
     */
    public static final ProgressIndicator INSTANCE = new ProgressIndicator();

    private ProgressIndicator() { }
}
