package app.presentation.close;

import ru.brilaro.android.common.arch.presentation.UiEvent2;

/**
 * A UiEvent2 that can also be closed, with close taking no arguments and returning nothing.
 */
public interface ClosablePresenter extends UiEvent2 {

    void close();
}
