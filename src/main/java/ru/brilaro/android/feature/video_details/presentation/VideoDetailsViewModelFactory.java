package ru.brilaro.android.feature.video_details.presentation;

import androidx.lifecycle.SavedStateHandle;

import scheduling.Workers;

/**
 * Suppliers are only stored at construction. Each get() reads all three of them again.
 */
public final class VideoDetailsViewModelFactory {
    private final d6.a_2<VideoDetailsReducer> interactorProvider;
    private final d6.a_2<VideoDetailsMapper> repositoryProvider;
    private final d6.a_2<Workers> schedulerProvider;

    public VideoDetailsViewModelFactory(d6.a_2<VideoDetailsReducer> supplier, d6.a_2<VideoDetailsMapper> supplier2, d6.a_2<Workers> supplier3) {
        this.interactorProvider = supplier;
        this.repositoryProvider = supplier2;
        this.schedulerProvider = supplier3;
    }

    public static VideoDetailsViewModelFactory create(d6.a_2<VideoDetailsReducer> supplier, d6.a_2<VideoDetailsMapper> supplier2, d6.a_2<Workers> supplier3) {
        return new VideoDetailsViewModelFactory(supplier, supplier2, supplier3);
    }

    /**
     * Argument order must match the VideoDetailsViewModel constructor: reducer, mapper, workers,
     * then the handle.
     */
    public static VideoDetailsViewModel newInstance(VideoDetailsReducer interactor, VideoDetailsMapper repository, Workers scheduler, SavedStateHandle savedStateHandle) {
        return new VideoDetailsViewModel(interactor, repository, scheduler, savedStateHandle);
    }

    /**
     * The handle is passed straight through and never kept, so every call builds a separate view
     * model.
     */
    public VideoDetailsViewModel get(SavedStateHandle savedStateHandle) {
        return newInstance(this.interactorProvider.get(), this.repositoryProvider.get(), this.schedulerProvider.get(), savedStateHandle);
    }
}
