/*
 * Stateless UiModel with no overrides; the private constructor leaves INSTANCE as the only
 * instance.
 */
package ru.brilaro.android.common.view.progress;

import ru.brilaro.android.common.arch.presentation.UiModel;

public final class ProgressIndicator implements UiModel {

    public static final ProgressIndicator INSTANCE = new ProgressIndicator();

    private ProgressIndicator() { }
}
