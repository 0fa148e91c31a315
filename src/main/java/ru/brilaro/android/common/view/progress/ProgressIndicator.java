package ru.brilaro.android.common.view.progress;

import ru.brilaro.android.common.arch.presentation.ListItem;

public final class ProgressIndicator implements ListItem {

    /**
     * Single shared instance; the private constructor keeps INSTANCE the only one.
     */
    public static final ProgressIndicator INSTANCE = new ProgressIndicator();

    private ProgressIndicator() { }
}
