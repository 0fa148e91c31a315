/*
 * Builds a YoutubeVideoDetailsViewModel from four provider-supplied dependencies and a
 * SavedStateHandle given on each call. The constructor and create only keep the providers. get
 * pulls one value from each, casts it to the constructor's parameter type, and passes them with
 * the state to newInstance, which invokes the view-model constructor.
 */
package ru.brilaro.android.feature.youtube_details.presentation;

import androidx.lifecycle.SavedStateHandle;

import ru.brilaro.android.feature.youtube_details.YoutubeVideoDetailsArgs;
import workers.Workers;

public final class YoutubeVideoDetailsViewModelFactory {
    /**
     * Supplies the YoutubeVideoDetailsArgs instance, so the view model gets its arguments from
     * this provider as well as receiving the SavedStateHandle. Like the other three providers it
     * is raw, and its value is checked only by the cast in get.
     */
    private final javax.inject.Provider videoUseCaseProvider;

    private final javax.inject.Provider detailsUseCaseProvider;

    private final javax.inject.Provider resourceProvider;

    private final javax.inject.Provider analyticsProvider;

    public YoutubeVideoDetailsViewModelFactory(javax.inject.Provider videoUseCaseProvider,
            javax.inject.Provider detailsUseCaseProvider, javax.inject.Provider resourceProvider,
            javax.inject.Provider analyticsProvider) {
        this.videoUseCaseProvider = videoUseCaseProvider;
        this.detailsUseCaseProvider = detailsUseCaseProvider;
        this.resourceProvider = resourceProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static YoutubeVideoDetailsViewModelFactory create(javax.inject.Provider videoUseCaseProvider,
            javax.inject.Provider detailsUseCaseProvider, javax.inject.Provider resourceProvider,
            javax.inject.Provider analyticsProvider) {
        return new YoutubeVideoDetailsViewModelFactory(videoUseCaseProvider, detailsUseCaseProvider, resourceProvider, analyticsProvider);
    }

    public static YoutubeVideoDetailsViewModel newInstance(
            YoutubeVideoDetailsArgs videoUseCase,
            YoutubeVideoDetailsReducer detailsUseCase,
            YoutubeVideoDetailsMapper resources, Workers analytics, SavedStateHandle state) {
        return new YoutubeVideoDetailsViewModel(videoUseCase, detailsUseCase, resources, analytics, state);
    }

    public YoutubeVideoDetailsViewModel get(SavedStateHandle state) {
        // A wrongly bound provider fails here with ClassCastException rather than at wiring time.
        // Each call queries every provider again, so instance sharing between view models depends
        // on how the providers are scoped.
        return newInstance((YoutubeVideoDetailsArgs) videoUseCaseProvider.get(), (YoutubeVideoDetailsReducer) detailsUseCaseProvider.get(), (YoutubeVideoDetailsMapper) resourceProvider.get(), (Workers) analyticsProvider.get(), state);
    }
}
