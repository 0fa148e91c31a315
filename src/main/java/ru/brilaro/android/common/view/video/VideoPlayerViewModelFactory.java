package ru.brilaro.android.common.view.video;

import androidx.lifecycle.SavedStateHandle;

import workers.Workers;

/**
 * Providers are read again on every get(). Names do not match what they supply: playerProvider
 * gives the VideoPlayerReducer, analyticsProvider the VideoPresentationMapper, and
 * settingsProvider the Workers.
 */
public final class VideoPlayerViewModelFactory {

    private final d6.a_2 sourceProvider;

    private final d6.a_2 playerProvider;

    private final d6.a_2 analyticsProvider;

    private final d6.a_2 settingsProvider;

    public VideoPlayerViewModelFactory(d6.a_2 sourceProvider, d6.a_2 playerProvider, d6.a_2 analyticsProvider, d6.a_2 settingsProvider) {
        this.sourceProvider = sourceProvider;
        this.playerProvider = playerProvider;
        this.analyticsProvider = analyticsProvider;
        this.settingsProvider = settingsProvider;
    }

    public static VideoPlayerViewModelFactory create(d6.a_2 sourceProvider,
                                                     d6.a_2 playerProvider,
                                                     d6.a_2 analyticsProvider,
                                                     d6.a_2 settingsProvider) {
        return new VideoPlayerViewModelFactory(sourceProvider, playerProvider, analyticsProvider, settingsProvider);
    }

    /**
     * Arguments pass straight to the LongVideoPlayerViewModel constructor in this order.
     */
    public static LongVideoPlayerViewModel newInstance(VideoPlayerSource source,
                                                      VideoPlayerReducer player,
                                                      VideoPresentationMapper analytics,
                                                      Workers settings,
                                                      SavedStateHandle savedStateHandle) {
        return new LongVideoPlayerViewModel(source, player, analytics, settings, savedStateHandle);
    }

    /**
     * Each cast must match its provider's output, or ClassCastException is thrown here rather than
     * at construction.
     */
    public LongVideoPlayerViewModel get(SavedStateHandle savedStateHandle) {
        return newInstance((VideoPlayerSource) sourceProvider.get(), (VideoPlayerReducer) playerProvider.get(),
                (VideoPresentationMapper) analyticsProvider.get(), (Workers) settingsProvider.get(), savedStateHandle);
    }
}
