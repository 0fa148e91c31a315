package app.authflow;

import ru.brilaro.android.common.arch.presentation.UiContract;
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData;

/**
 * Router of the notes flow ({@link NotesFlowRouterImpl}) and of its note list: openNoteList opens the
 * list, openWriteNote the note editor, openProfile a user's profile.
 */
public interface NotesFlowRouter extends UiContract {

    void goBack();

    void openNoteList();

    void openNotifications();

    void close();

    void openWritePost();

    void openMenu();

    void openProfile(String userName);

    void openWriteNote(int noteId, String note);

    void openAuth(AuthFlowInputData.AnalyticsInputData data);

}
