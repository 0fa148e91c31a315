/*
 * Satisfies MediaFlowViewModel.Factory by forwarding each create call to
 * MediaFlowViewModelProvider, which supplies every dependency except the SavedStateHandle.
 */
package ru.brilaro.android.feature.flow_media.presentation;

import androidx.lifecycle.SavedStateHandle;

public final class MediaFlowViewModelAssistedFactory implements MediaFlowViewModel.Factory {
    private final MediaFlowViewModelProvider provider;

    MediaFlowViewModelAssistedFactory(MediaFlowViewModelProvider provider) {
        this.provider = provider;
    }

    /**
     * Wraps a single factory instance in a Dagger InstanceFactory, so all lookups yield that same
     * object.
     */
    public static dagger.internal.Provider provide(MediaFlowViewModelProvider provider) {
        return dagger.internal.InstanceFactory.create(new MediaFlowViewModelAssistedFactory(provider));
    }

    @Override
    public MediaFlowViewModel create(SavedStateHandle savedStateHandle) {
        return this.provider.get(savedStateHandle);
    }
}
