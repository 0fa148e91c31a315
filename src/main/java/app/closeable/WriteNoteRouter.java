package app.closeable;

import ru.brilaro.android.common.arch.presentation.UiContract;

/**
 * Router of the note editor ({@link CloseFlowRouter}): its only command beyond UiContract is close.
 */
public interface WriteNoteRouter extends UiContract {

    void close();

}
