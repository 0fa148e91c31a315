/*
 * Dependency component for the note editor fragment; Factory and ComponentProvider both create it
 * from WriteNoteInputData only, and inject later receives the fragment.
 */
package ru.brilaro.android.feature.write_note.di;

import ru.brilaro.android.feature.write_note.WriteNoteFragment;
import ru.brilaro.android.feature.write_note.WriteNoteInputData;

public interface WriteNoteComponent {

    void inject(WriteNoteFragment target);

    interface Factory {
        WriteNoteComponent create(WriteNoteInputData inputData);
    }

    interface ComponentProvider {
        WriteNoteComponent provideWriteNoteComponent(WriteNoteInputData inputData);
    }
}
