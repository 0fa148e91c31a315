package ru.brilaro.android.feature.flow_media.presentation;

import androidx.lifecycle.SavedStateHandle;

/**
 * Adapts the provider to MediaFlowViewModel.Factory. The constructor is package-private, so
 * outside code obtains an instance through provide.
 */
public final class MediaFlowViewModelAssistedFactory implements MediaFlowViewModel.Factory {
    private final MediaFlowViewModelProvider provider;

    MediaFlowViewModelAssistedFactory(MediaFlowViewModelProvider provider) {
        this.provider = provider;
    }

    public static K5.g_2 provide(MediaFlowViewModelProvider provider) {
        return K5.e_2.a(new MediaFlowViewModelAssistedFactory(provider));
    }

    @Override
    public MediaFlowViewModel create(SavedStateHandle savedStateHandle) {
        return this.provider.get(savedStateHandle);
    }
}
