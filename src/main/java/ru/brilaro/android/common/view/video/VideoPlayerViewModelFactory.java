/*
 * Builds LongVideoPlayerViewModel instances from four raw javax.inject providers and a per-call
 * SavedStateHandle. Construction only stores the providers. get queries each one once, casts the
 * results to VideoPlayerSource, VideoPlayerReducer, VideoPresentationMapper and Workers, and
 * passes them to newInstance, which calls the view model constructor. Repeated get calls query the
 * providers again each time.
 */
package ru.brilaro.android.common.view.video;

import androidx.lifecycle.SavedStateHandle;

import workers.Workers;

public final class VideoPlayerViewModelFactory {

    /**
     * The providers are raw; each one's required type is fixed only by its cast in get.
     */
    private final javax.inject.Provider sourceProvider;

    private final javax.inject.Provider playerProvider;

    private final javax.inject.Provider analyticsProvider;

    private final javax.inject.Provider settingsProvider;

    public VideoPlayerViewModelFactory(javax.inject.Provider sourceProvider, javax.inject.Provider playerProvider, javax.inject.Provider analyticsProvider, javax.inject.Provider settingsProvider) {
        this.sourceProvider = sourceProvider;
        this.playerProvider = playerProvider;
        this.analyticsProvider = analyticsProvider;
        this.settingsProvider = settingsProvider;
    }

    public static VideoPlayerViewModelFactory create(javax.inject.Provider sourceProvider,
                                                     javax.inject.Provider playerProvider,
                                                     javax.inject.Provider analyticsProvider,
                                                     javax.inject.Provider settingsProvider) {
        return new VideoPlayerViewModelFactory(sourceProvider, playerProvider, analyticsProvider, settingsProvider);
    }

    public static LongVideoPlayerViewModel newInstance(VideoPlayerSource source,
                                                      VideoPlayerReducer player,
                                                      VideoPresentationMapper analytics,
                                                      Workers settings,
                                                      SavedStateHandle savedStateHandle) {
        return new LongVideoPlayerViewModel(source, player, analytics, settings, savedStateHandle);
    }

    /**
     * Arguments are evaluated left to right. A wrongly typed provider value throws
     * ClassCastException.
     */
    public LongVideoPlayerViewModel get(SavedStateHandle savedStateHandle) {
        return newInstance((VideoPlayerSource) sourceProvider.get(), (VideoPlayerReducer) playerProvider.get(),
                (VideoPresentationMapper) analyticsProvider.get(), (Workers) settingsProvider.get(), savedStateHandle);
    }
}
