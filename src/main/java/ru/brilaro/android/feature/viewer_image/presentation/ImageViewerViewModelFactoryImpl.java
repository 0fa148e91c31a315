/*
 * Implements ImageViewerViewModel.ImageViewerViewModelFactory by passing each SavedStateHandle to
 * ImageViewerViewModelFactory.get. provideFactory wraps one adapter in a Dagger InstanceFactory,
 * so that provider returns that same adapter each time.
 */
package ru.brilaro.android.feature.viewer_image.presentation;

import androidx.lifecycle.SavedStateHandle;

public final class ImageViewerViewModelFactoryImpl implements ImageViewerViewModel.ImageViewerViewModelFactory {
    private final ImageViewerViewModelFactory factory;

    ImageViewerViewModelFactoryImpl(ImageViewerViewModelFactory factory) {
        this.factory = factory;
    }

    public static dagger.internal.Provider<ImageViewerViewModel.ImageViewerViewModelFactory> provideFactory(ImageViewerViewModelFactory factory) {
        return dagger.internal.InstanceFactory.create(new ImageViewerViewModelFactoryImpl(factory));
    }

    @Override
    public ImageViewerViewModel create(SavedStateHandle savedStateHandle) {
        return factory.get(savedStateHandle);
    }
}
