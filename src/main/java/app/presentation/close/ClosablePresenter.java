package app.presentation.close;

import ru.brilaro.android.common.arch.presentation.UiContract;

/**
 * A UiContract that can also be closed, with close taking no arguments and returning nothing.
 */
public interface ClosablePresenter extends UiContract {

    void close();
}
