/*
 * Adapts YoutubeVideoDetailsViewModelFactory to the YoutubeVideoDetailsViewModel.ViewModelFactory
 * interface. create hands the SavedStateHandle unchanged to factory.get. createProvider wraps one
 * new adapter in a Dagger InstanceFactory, so each lookup through that provider returns this same
 * adapter instance.
 */
package ru.brilaro.android.feature.youtube_details.presentation;

import androidx.lifecycle.SavedStateHandle;

public final class YoutubeVideoDetailsAssistedFactory implements YoutubeVideoDetailsViewModel.ViewModelFactory {
    private final YoutubeVideoDetailsViewModelFactory factory;

    YoutubeVideoDetailsAssistedFactory(YoutubeVideoDetailsViewModelFactory factory) {
        this.factory = factory;
    }

    public static dagger.internal.Provider createProvider(YoutubeVideoDetailsViewModelFactory factory) {
        return dagger.internal.InstanceFactory.create(new YoutubeVideoDetailsAssistedFactory(factory));
    }

    @Override
    public YoutubeVideoDetailsViewModel create(SavedStateHandle state) {
        return factory.get(state);
    }
}
