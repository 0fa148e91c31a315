package video.details.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.brilaro.android.common.view.video.VideoPlayerReducer;

/**
 * Asks the module for a player reducer on every get() call and stores nothing.
 */
public final class PlayerViewProvider implements Provider {

    private final VideoModule module;

    public PlayerViewProvider(VideoModule module) {
        this.module = module;
    }

    public static PlayerViewProvider create(VideoModule module) {
        return new PlayerViewProvider(module);
    }

    /**
     * Static entry point that can be called without a provider instance.
     */
    public static VideoPlayerReducer providePlayerView(VideoModule instance) {
        return Preconditions.checkNotNull(instance.provideVideoPlayerHelper());
    }

    @Override
    public VideoPlayerReducer get() {
        return providePlayerView(module);
    }
}
