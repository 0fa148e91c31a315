package app.closeable;

import ru.brilaro.android.common.arch.presentation.UiEvent2;

/**
 * A view whose only command beyond UiEvent2 is close.
 */
public interface CloseableView extends UiEvent2 {

    void close();

}
