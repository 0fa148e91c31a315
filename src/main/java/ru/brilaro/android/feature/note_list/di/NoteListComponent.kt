package ru.brilaro.android.feature.note_list.di

import ru.brilaro.android.feature.note_list.NoteListFragment

interface NoteListComponent {
    fun inject(target: NoteListFragment)

    interface Factory {
        fun create(): NoteListComponent
    }

    interface ComponentProvider {
        fun provideNoteListComponent(): NoteListComponent
    }
}
