package ru.brilaro.android.feature.flow_about_app.presentation;

import androidx.lifecycle.SavedStateHandle;

public final class SyveLinAssistedFactory implements SyveLinViewModel.Factory {

    private final SyveLinViewModelFactory factory;

    SyveLinAssistedFactory(SyveLinViewModelFactory factory) {
        this.factory = factory;
    }

    /**
     * Wraps a new instance with InstanceFactory.create, so callers receive a Provider rather than this class.
     */
    public static dagger.internal.Provider create(SyveLinViewModelFactory factory) {
        return dagger.internal.InstanceFactory.create(new SyveLinAssistedFactory(factory));
    }

    @Override
    public SyveLinViewModel create(SavedStateHandle handle) {
        return factory.createViewModel(handle);
    }
}
