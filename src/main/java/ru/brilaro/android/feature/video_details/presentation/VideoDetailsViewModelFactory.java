/*
 * Builds a VideoDetailsViewModel from three injected providers plus a SavedStateHandle given on
 * each call. The constructor only keeps the providers. get pulls one value from each and forwards
 * them, with the handle, to newInstance, which calls the view model constructor.
 */
package ru.brilaro.android.feature.video_details.presentation;

import androidx.lifecycle.SavedStateHandle;

import workers.Workers;

public final class VideoDetailsViewModelFactory {
    /**
     * Supplies the VideoDetailsReducer, which goes in as the first constructor argument.
     */
    private final javax.inject.Provider<VideoDetailsReducer> interactorProvider;
    private final javax.inject.Provider<VideoDetailsMapper> repositoryProvider;
    private final javax.inject.Provider<Workers> schedulerProvider;

    public VideoDetailsViewModelFactory(javax.inject.Provider<VideoDetailsReducer> supplier, javax.inject.Provider<VideoDetailsMapper> supplier2, javax.inject.Provider<Workers> supplier3) {
        this.interactorProvider = supplier;
        this.repositoryProvider = supplier2;
        this.schedulerProvider = supplier3;
    }

    public static VideoDetailsViewModelFactory create(javax.inject.Provider<VideoDetailsReducer> supplier, javax.inject.Provider<VideoDetailsMapper> supplier2, javax.inject.Provider<Workers> supplier3) {
        return new VideoDetailsViewModelFactory(supplier, supplier2, supplier3);
    }

    public static VideoDetailsViewModel newInstance(VideoDetailsReducer interactor, VideoDetailsMapper repository, Workers scheduler, SavedStateHandle savedStateHandle) {
        return new VideoDetailsViewModel(interactor, repository, scheduler, savedStateHandle);
    }

    public VideoDetailsViewModel get(SavedStateHandle savedStateHandle) {
        // Every provider is asked again on each call, so each new handle is paired with whatever
        // instances the providers return at that moment.
        return newInstance(this.interactorProvider.get(), this.repositoryProvider.get(), this.schedulerProvider.get(), savedStateHandle);
    }
}
