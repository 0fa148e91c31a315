package ru.brilaro.android.feature.flow_main.presentation;

import androidx.lifecycle.SavedStateHandle;

/**
 * Adapts the provider to MainFlowViewModel.Factory. The constructor is package-private, so outside
 * code obtains an instance through provide.
 */
public final class MainFlowViewModelAssistedFactory implements MainFlowViewModel.Factory {
    private final MainFlowViewModelProvider provider;

    MainFlowViewModelAssistedFactory(MainFlowViewModelProvider provider) {
        this.provider = provider;
    }

    public static K5.g_2 provide(MainFlowViewModelProvider provider) {
        return K5.e_2.a(new MainFlowViewModelAssistedFactory(provider));
    }

    @Override
    public MainFlowViewModel create(SavedStateHandle savedStateHandle) {
        return this.provider.get(savedStateHandle);
    }
}
