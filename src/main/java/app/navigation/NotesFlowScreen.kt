/*
 * Builds the fragments of the notes flow: the outer screen creates the flow fragment itself, and
 * its nested screens create the note list and the note editor.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import ru.brilaro.android.feature.flow_notes.NotesFlowFragment
import ru.brilaro.android.feature.flow_notes.NotesFlowInputData
import ru.brilaro.android.feature.flow_notes.NotesTab
import ru.brilaro.android.feature.note_list.NoteListFragment
import ru.brilaro.android.feature.write_note.WriteNoteFragment
import ru.brilaro.android.feature.write_note.WriteNoteInputData

class NotesFlowScreen(
    private val screen: NotesTab,
    private val noteId: Int,
    private val note: String
) : FragmentScreen {

    /**
     * The tab, note id and note text are packed together into one NotesFlowInputData for the flow
     * fragment.
     */
    override fun createFragment(factory: FragmentFactory): Fragment =
        NotesFlowFragment.newInstance(NotesFlowInputData(screen, noteId, note))

    class NoteListScreen : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): Fragment =
            NoteListFragment.newInstance()
    }

    class WriteNoteScreen(
        private val noteId: Int,
        private val note: String
    ) : FragmentScreen {
        /**
         * Unlike the list screen, the editor needs a note id and note text, handed over in
         * WriteNoteInputData.
         */
        override fun createFragment(factory: FragmentFactory): Fragment =
            WriteNoteFragment.newInstance(WriteNoteInputData(noteId, note))
    }
}
