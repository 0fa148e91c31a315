package ru.brilaro.android.feature.write_note.presentation;

import androidx.lifecycle.SavedStateHandle;

import binding.InstanceProvider;
import binding.Providers;

public final class WriteNoteViewModelFactoryImpl implements WriteNoteViewModel.Factory {
    private final WriteNoteViewModelProvider provider;

    WriteNoteViewModelFactoryImpl(WriteNoteViewModelProvider provider) {
        this.provider = provider;
    }

    public static InstanceProvider create(WriteNoteViewModelProvider provider) {
        return Providers.create(new WriteNoteViewModelFactoryImpl(provider));
    }

    /**
     * Every call builds a separate view model from the given handle, and this factory keeps no
     * instance itself.
     */
    @Override
    public WriteNoteViewModel create(SavedStateHandle handle) {
        return provider.get(handle);
    }
}
