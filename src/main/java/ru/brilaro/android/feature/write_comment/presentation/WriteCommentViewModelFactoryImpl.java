/*
 * Implements WriteCommentViewModel.ViewModelFactory by passing each SavedStateHandle to
 * WriteCommentViewModelFactory.get. provideFactory wraps a single adapter in a Dagger
 * InstanceFactory, so that provider returns the same adapter each time.
 */
package ru.brilaro.android.feature.write_comment.presentation;

import androidx.lifecycle.SavedStateHandle;

public final class WriteCommentViewModelFactoryImpl implements WriteCommentViewModel.ViewModelFactory {
    private final WriteCommentViewModelFactory factory;

    WriteCommentViewModelFactoryImpl(WriteCommentViewModelFactory factory) {
        this.factory = factory;
    }

    public static dagger.internal.Provider<WriteCommentViewModel.ViewModelFactory> provideFactory(WriteCommentViewModelFactory factory) {
        return dagger.internal.InstanceFactory.create(new WriteCommentViewModelFactoryImpl(factory));
    }

    @Override
    public WriteCommentViewModel create(SavedStateHandle savedStateHandle) {
        return factory.get(savedStateHandle);
    }
}
