/*
 * Implements SavedFlowViewModel.Factory by delegating to a SavedFlowViewModelProvider. create
 * passes its SavedStateHandle straight through, so each call yields a new view model tied to that
 * handle.
 */
package ru.brilaro.android.feature.flow_saved.presentation;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class SavedFlowViewModelFactoryImpl implements SavedFlowViewModel.Factory {
    private final SavedFlowViewModelProvider viewModelProvider;

    SavedFlowViewModelFactoryImpl(SavedFlowViewModelProvider savedFlowViewModelProvider) {
        this.viewModelProvider = savedFlowViewModelProvider;
    }

    /**
     * Wraps a single new factory in an InstanceFactory, which returns that one instance on every
     * get.
     */
    public static Provider<SavedFlowViewModel.Factory> provideFactory(SavedFlowViewModelProvider savedFlowViewModelProvider) {
        return InstanceFactory.create(new SavedFlowViewModelFactoryImpl(savedFlowViewModelProvider));
    }

    @Override
    public SavedFlowViewModel create(SavedStateHandle savedStateHandle) {
        return this.viewModelProvider.get(savedStateHandle);
    }
}
