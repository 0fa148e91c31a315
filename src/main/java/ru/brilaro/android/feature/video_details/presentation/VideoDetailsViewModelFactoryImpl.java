package ru.brilaro.android.feature.video_details.presentation;

import androidx.lifecycle.SavedStateHandle;

public final class VideoDetailsViewModelFactoryImpl implements VideoDetailsViewModel.Factory {
    private final VideoDetailsViewModelFactory factory;

    /**
     * Package-private, so code outside this package gets instances only through provideFactory.
     */
    VideoDetailsViewModelFactoryImpl(VideoDetailsViewModelFactory factory) {
        this.factory = factory;
    }

    /**
     * Wraps one adapter around the given factory. Every create() on it delegates to that factory.
     */
    public static K5.g_2<VideoDetailsViewModel.Factory> provideFactory(VideoDetailsViewModelFactory factory) {
        return K5.e_2.a(new VideoDetailsViewModelFactoryImpl(factory));
    }

    @Override
    public VideoDetailsViewModel create(SavedStateHandle savedStateHandle) {
        return factory.get(savedStateHandle);
    }
}
