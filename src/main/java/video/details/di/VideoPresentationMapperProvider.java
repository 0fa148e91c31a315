/*
 * Supplies a VideoPresentationMapper on each get. It fetches a MediaSourceFactory from its
 * provider and passes it to VideoModule.provideVideoMediaSource, with Preconditions.checkNotNull
 * rejecting a null result. Nothing is cached, so each get repeats both steps.
 */
package video.details.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.brilaro.android.common.exo_player.MediaSourceFactory;
import ru.brilaro.android.common.view.video.VideoPresentationMapper;

public final class VideoPresentationMapperProvider implements Provider {

    private final VideoModule module;
    private final javax.inject.Provider mediaSourceFactory;

    public VideoPresentationMapperProvider(VideoModule module, javax.inject.Provider mediaSourceFactory) {
        this.module = module;
        this.mediaSourceFactory = mediaSourceFactory;
    }

    public static VideoPresentationMapperProvider create(VideoModule module,
        javax.inject.Provider mediaSourceFactory) {
        return new VideoPresentationMapperProvider(module, mediaSourceFactory);
    }

    public static VideoPresentationMapper providePlayerController(VideoModule instance,
        MediaSourceFactory mediaSourceFactory) {
        return Preconditions.checkNotNull(instance.provideVideoMediaSource(mediaSourceFactory));
    }

    @Override
    public VideoPresentationMapper get() {
        // The raw provider's value is cast to MediaSourceFactory here, so a provider that yields
        // another type throws ClassCastException.
        return providePlayerController(module, (MediaSourceFactory) mediaSourceFactory.get());
    }
}
