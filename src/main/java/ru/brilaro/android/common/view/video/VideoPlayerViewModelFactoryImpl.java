/*
 * Adapts a VideoPlayerViewModelFactory to LongVideoPlayerViewModel.Factory, so holders of that
 * interface get view models from its providers.
 */
package ru.brilaro.android.common.view.video;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import androidx.lifecycle.SavedStateHandle;

/**
 * Creates view models through the injector, passing the saved state along.
 */
public final class VideoPlayerViewModelFactoryImpl implements LongVideoPlayerViewModel.Factory {
    private final VideoPlayerViewModelFactory injector;

    /**
     * Package-private, so code outside this package obtains an instance only through
     * createFactoryProvider.
     */
    VideoPlayerViewModelFactoryImpl(VideoPlayerViewModelFactory injector) {
        this.injector = injector;
    }

    @Override
    public LongVideoPlayerViewModel create(SavedStateHandle savedStateHandle) {
        return injector.get(savedStateHandle);
    }

    /**
     * Every get on the returned provider yields this one adapter.
     */
    public static Provider createFactoryProvider(VideoPlayerViewModelFactory injector) {
        return InstanceFactory.create(new VideoPlayerViewModelFactoryImpl(injector));
    }
}
