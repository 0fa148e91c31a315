package ru.brilaro.android.feature.web_video_details.presentation;

import androidx.lifecycle.SavedStateHandle;

public final class WebVideoDetailsViewModelFactoryImpl implements WebVideoDetailsViewModel.Factory {
    private final WebVideoDetailsViewModelFactory factory;

    WebVideoDetailsViewModelFactoryImpl(WebVideoDetailsViewModelFactory factory) {
        this.factory = factory;
    }

    /**
     * Builds one adapter bound to the given factory. Each create() on it forwards the handle to
     * that factory.
     */
    public static K5.g_2<WebVideoDetailsViewModel.Factory> provideFactory(WebVideoDetailsViewModelFactory factory) {
        return K5.e_2.a(new WebVideoDetailsViewModelFactoryImpl(factory));
    }

    @Override
    public WebVideoDetailsViewModel create(SavedStateHandle savedStateHandle) {
        return factory.get(savedStateHandle);
    }
}
