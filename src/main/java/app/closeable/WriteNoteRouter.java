package app.closeable;

import ru.brilaro.android.common.arch.presentation.UiContract;

/**
 * A view whose only command beyond UiContract is close.
 */
public interface CloseableView extends UiContract {

    void close();

}
