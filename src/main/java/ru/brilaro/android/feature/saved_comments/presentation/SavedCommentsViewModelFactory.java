package ru.brilaro.android.feature.saved_comments.presentation;

import K5.e_2;
import K5.g_2;

import androidx.lifecycle.SavedStateHandle;

public final class SavedCommentsViewModelFactory implements SavedCommentsViewModel.Factory {
    private final SavedCommentsViewModelProvider provider;

    /**
     * Package-private, so code outside this package gets the factory only through createFactory.
     */
    SavedCommentsViewModelFactory(SavedCommentsViewModelProvider savedCommentsViewModelProvider) {
        this.provider = savedCommentsViewModelProvider;
    }

    public static g_2 createFactory(SavedCommentsViewModelProvider savedCommentsViewModelProvider) {
        return e_2.a(new SavedCommentsViewModelFactory(savedCommentsViewModelProvider));
    }

    /**
     * Builds a fresh ViewModel on every call through the provider.
     */
    @Override // ru.brilaro.android.feature.saved_comments.presentation.SavedCommentsViewModel.Factory
    public SavedCommentsViewModel create(SavedStateHandle savedStateHandle) {
        return this.provider.get(savedStateHandle);
    }
}
