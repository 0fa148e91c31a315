/*
 * Supplies a VideoPlayerReducer on each get by calling VideoModule.provideVideoPlayerHelper again,
 * with Preconditions.checkNotNull rejecting a null result. create and the constructor both only
 * store the module.
 */
package video.details.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.brilaro.android.common.view.video.VideoPlayerReducer;

public final class VideoPlayerReducerProvider implements Provider {

    private final VideoModule module;

    public VideoPlayerReducerProvider(VideoModule module) {
        this.module = module;
    }

    public static VideoPlayerReducerProvider create(VideoModule module) {
        return new VideoPlayerReducerProvider(module);
    }

    public static VideoPlayerReducer providePlayerView(VideoModule instance) {
        return Preconditions.checkNotNull(instance.provideVideoPlayerHelper());
    }

    @Override
    public VideoPlayerReducer get() {
        return providePlayerView(module);
    }
}
