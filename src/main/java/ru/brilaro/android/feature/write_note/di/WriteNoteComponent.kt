package ru.brilaro.android.feature.write_note.di

import ru.brilaro.android.feature.write_note.WriteNoteFragment
import ru.brilaro.android.feature.write_note.WriteNoteInputData

interface WriteNoteComponent {
    fun inject(target: WriteNoteFragment)

    interface Factory {
        fun create(inputData: WriteNoteInputData): WriteNoteComponent
    }

    interface ComponentProvider {
        fun provideWriteNoteComponent(inputData: WriteNoteInputData): WriteNoteComponent
    }
}
