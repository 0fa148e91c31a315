package app.common.view;

import ru.brilaro.android.common.arch.presentation.UiContract;

/**
 * Extends UiContract with a single extra call, navigateBack.
 */
public interface CommonView extends UiContract {

    void navigateBack();
}
