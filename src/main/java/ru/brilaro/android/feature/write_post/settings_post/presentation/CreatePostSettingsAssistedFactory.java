/*
 * Adapts CreatePostSettingsViewModelFactory to the CreatePostSettingsViewModel.Factory interface.
 * create forwards the SavedStateHandle unchanged to factory.get. createProvider wraps a single new
 * adapter in a Dagger InstanceFactory, so every lookup through that provider yields the same
 * adapter object.
 */
package ru.brilaro.android.feature.write_post.settings_post.presentation;

import androidx.lifecycle.SavedStateHandle;

public final class CreatePostSettingsAssistedFactory implements CreatePostSettingsViewModel.Factory {
    private final CreatePostSettingsViewModelFactory factory;

    CreatePostSettingsAssistedFactory(CreatePostSettingsViewModelFactory factory) {
        this.factory = factory;
    }

    public static dagger.internal.Provider createProvider(CreatePostSettingsViewModelFactory factory) {
        return dagger.internal.InstanceFactory.create(new CreatePostSettingsAssistedFactory(factory));
    }

    @Override
    public CreatePostSettingsViewModel create(SavedStateHandle state) {
        return factory.get(state);
    }
}
