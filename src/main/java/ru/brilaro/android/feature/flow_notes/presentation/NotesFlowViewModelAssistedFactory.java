/*
 * Implements NotesFlowViewModel.Factory by handing the SavedStateHandle to
 * NotesFlowViewModelProvider, which supplies the remaining dependencies.
 */
package ru.brilaro.android.feature.flow_notes.presentation;

import androidx.lifecycle.SavedStateHandle;

public final class NotesFlowViewModelAssistedFactory implements NotesFlowViewModel.Factory {
    private final NotesFlowViewModelProvider provider;

    NotesFlowViewModelAssistedFactory(NotesFlowViewModelProvider provider) {
        this.provider = provider;
    }

    /**
     * Wraps one new factory instance in a Dagger InstanceFactory, so each get on the result
     * returns that same instance.
     */
    public static dagger.internal.Provider provide(NotesFlowViewModelProvider provider) {
        return dagger.internal.InstanceFactory.create(new NotesFlowViewModelAssistedFactory(provider));
    }

    @Override
    public NotesFlowViewModel create(SavedStateHandle savedStateHandle) {
        return this.provider.get(savedStateHandle);
    }
}
