/*
 * Adapts WriteNoteViewModelProvider to the WriteNoteViewModel.Factory interface: create passes the
 * caller's SavedStateHandle to the provider, which builds a new view model around it.
 */
package ru.brilaro.android.feature.write_note.presentation;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Provider;
import dagger.internal.InstanceFactory;

public final class WriteNoteViewModelFactoryImpl implements WriteNoteViewModel.Factory {
    private final WriteNoteViewModelProvider provider;

    WriteNoteViewModelFactoryImpl(WriteNoteViewModelProvider provider) {
        this.provider = provider;
    }

    /**
     * Wraps one new factory in a Dagger InstanceFactory, so the returned Provider hands back that
     * same factory on every get.
     */
    public static Provider create(WriteNoteViewModelProvider provider) {
        return InstanceFactory.create(new WriteNoteViewModelFactoryImpl(provider));
    }

    @Override
    public WriteNoteViewModel create(SavedStateHandle handle) {
        return provider.get(handle);
    }
}
