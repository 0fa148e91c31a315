package ru.brilaro.android.feature.viewer_gif.presentation;

import androidx.lifecycle.SavedStateHandle;

public final class GifViewerViewModelFactoryImpl implements GifViewerViewModel.Factory {
    private final GifViewerViewModelFactory factory;

    GifViewerViewModelFactoryImpl(GifViewerViewModelFactory factory) {
        this.factory = factory;
    }

    /**
     * Builds one adapter bound to the given factory. create() forwards the handle to that factory.
     */
    public static K5.g_2<GifViewerViewModel.Factory> provideFactory(GifViewerViewModelFactory factory) {
        return K5.e_2.a(new GifViewerViewModelFactoryImpl(factory));
    }

    @Override
    public GifViewerViewModel create(SavedStateHandle savedStateHandle) {
        return factory.get(savedStateHandle);
    }
}
