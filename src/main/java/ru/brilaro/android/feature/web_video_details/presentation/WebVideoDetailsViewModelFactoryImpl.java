/*
 * Implements WebVideoDetailsViewModel.Factory by forwarding each SavedStateHandle to
 * WebVideoDetailsViewModelFactory.get. provideFactory wraps one adapter in a Dagger
 * InstanceFactory, so that provider returns the same adapter each time.
 */
package ru.brilaro.android.feature.web_video_details.presentation;

import androidx.lifecycle.SavedStateHandle;

public final class WebVideoDetailsViewModelFactoryImpl implements WebVideoDetailsViewModel.Factory {
    private final WebVideoDetailsViewModelFactory factory;

    WebVideoDetailsViewModelFactoryImpl(WebVideoDetailsViewModelFactory factory) {
        this.factory = factory;
    }

    public static dagger.internal.Provider<WebVideoDetailsViewModel.Factory> provideFactory(WebVideoDetailsViewModelFactory factory) {
        return dagger.internal.InstanceFactory.create(new WebVideoDetailsViewModelFactoryImpl(factory));
    }

    @Override
    public WebVideoDetailsViewModel create(SavedStateHandle savedStateHandle) {
        return factory.get(savedStateHandle);
    }
}
