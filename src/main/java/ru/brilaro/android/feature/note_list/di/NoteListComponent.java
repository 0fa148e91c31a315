/*
 * Dependency injection for NoteListFragment: Factory.create() builds a component without
 * arguments, and ComponentProvider hands one out.
 */
package ru.brilaro.android.feature.note_list.di;

import ru.brilaro.android.feature.note_list.NoteListFragment;

public interface NoteListComponent {

    void inject(NoteListFragment target);

    interface Factory {
        NoteListComponent create();
    }

    interface ComponentProvider {
        NoteListComponent provideNoteListComponent();
    }
}
