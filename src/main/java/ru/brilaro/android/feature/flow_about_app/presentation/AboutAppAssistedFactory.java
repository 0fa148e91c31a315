package ru.brilaro.android.feature.flow_about_app.presentation;

import androidx.lifecycle.SavedStateHandle;

public final class AboutAppAssistedFactory implements AboutAppViewModel.Factory {

    private final AboutAppViewModelFactory factory;

    AboutAppAssistedFactory(AboutAppViewModelFactory factory) {
        this.factory = factory;
    }

    /**
     * Wraps a new instance with InstanceFactory.create, so callers receive a Provider rather than this class.
     */
    public static dagger.internal.Provider create(AboutAppViewModelFactory factory) {
        return dagger.internal.InstanceFactory.create(new AboutAppAssistedFactory(factory));
    }

    @Override
    public AboutAppViewModel create(SavedStateHandle handle) {
        return factory.createViewModel(handle);
    }
}
