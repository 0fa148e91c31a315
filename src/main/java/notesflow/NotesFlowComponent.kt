/*
 * Graph of NotesFlowFragment, built from the fragment and its NotesFlowInputData. It injects the
 * fragment and gives out factories for the note list and note writing screens.
 */
package notesflow

import ru.brilaro.android.feature.flow_notes.NotesFlowFragment
import ru.brilaro.android.feature.flow_notes.NotesFlowInputData
import ru.brilaro.android.feature.note_list.di.NoteListComponent
import ru.brilaro.android.feature.write_note.di.WriteNoteComponent

interface NotesFlowComponent {
    fun inject(target: NotesFlowFragment)
    fun noteListComponentFactory(): NoteListComponent.Factory
    fun writeNoteComponentFactory(): WriteNoteComponent.Factory

    interface Factory {
        fun create(target: NotesFlowFragment, inputData: NotesFlowInputData): NotesFlowComponent
    }

    interface ComponentProvider {
        /**
         * Takes the same two inputs as Factory.create, but in the other order.
         */
        fun provideNotesFlowComponent(inputData: NotesFlowInputData, target: NotesFlowFragment): NotesFlowComponent
    }
}
