/*
 * Implements GifViewerViewModel.Factory by delegating create to GifViewerViewModelFactory.get.
 * provideFactory wraps a single adapter in a Dagger InstanceFactory, so that provider returns the
 * same adapter each time.
 */
package ru.brilaro.android.feature.viewer_gif.presentation;

import androidx.lifecycle.SavedStateHandle;

public final class GifViewerViewModelFactoryImpl implements GifViewerViewModel.Factory {
    private final GifViewerViewModelFactory factory;

    GifViewerViewModelFactoryImpl(GifViewerViewModelFactory factory) {
        this.factory = factory;
    }

    public static dagger.internal.Provider<GifViewerViewModel.Factory> provideFactory(GifViewerViewModelFactory factory) {
        return dagger.internal.InstanceFactory.create(new GifViewerViewModelFactoryImpl(factory));
    }

    @Override
    public GifViewerViewModel create(SavedStateHandle savedStateHandle) {
        return factory.get(savedStateHandle);
    }
}
