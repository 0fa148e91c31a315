package app.common.view;

import ru.brilaro.android.common.arch.presentation.UiEvent2;

/**
 * Extends UiEvent2 with a single extra call, navigateBack.
 */
public interface CommonView extends UiEvent2 {

    void navigateBack();
}
