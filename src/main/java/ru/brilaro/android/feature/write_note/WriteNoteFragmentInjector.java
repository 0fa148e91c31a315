/*
 * Lets dependency injection fill in a WriteNoteFragment from outside: two static setters write its
 * router and viewModelFactory fields directly. No instance of this class is needed, and calling a
 * setter again replaces the earlier value.
 */
package ru.brilaro.android.feature.write_note;

import app.closeable.WriteNoteRouter;
import ru.brilaro.android.feature.write_note.presentation.WriteNoteViewModel;

public abstract class WriteNoteFragmentInjector {

    public static void setRouter(ru.brilaro.android.feature.write_note.WriteNoteFragment instance, WriteNoteRouter router) {
        instance.router = router;
    }

    public static void setViewModelFactory(ru.brilaro.android.feature.write_note.WriteNoteFragment instance, WriteNoteViewModel.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
