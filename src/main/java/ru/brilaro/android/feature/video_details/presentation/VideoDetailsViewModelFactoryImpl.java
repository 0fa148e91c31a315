/*
 * Adapts VideoDetailsViewModelFactory to the VideoDetailsViewModel.Factory interface.
 * provideFactory wraps one adapter in a Dagger InstanceFactory, and create hands the
 * SavedStateHandle straight to the wrapped factory's get.
 */
package ru.brilaro.android.feature.video_details.presentation;

import androidx.lifecycle.SavedStateHandle;

public final class VideoDetailsViewModelFactoryImpl implements VideoDetailsViewModel.Factory {
    private final VideoDetailsViewModelFactory factory;

    VideoDetailsViewModelFactoryImpl(VideoDetailsViewModelFactory factory) {
        this.factory = factory;
    }

    public static dagger.internal.Provider<VideoDetailsViewModel.Factory> provideFactory(VideoDetailsViewModelFactory factory) {
        return dagger.internal.InstanceFactory.create(new VideoDetailsViewModelFactoryImpl(factory));
    }

    @Override
    public VideoDetailsViewModel create(SavedStateHandle savedStateHandle) {
        return factory.get(savedStateHandle);
    }
}
