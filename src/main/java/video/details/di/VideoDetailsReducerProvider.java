/*
 * Supplies a VideoDetailsReducer on each get by calling VideoModule.provideVideoDetailsPresenter
 * again, with Preconditions.checkNotNull rejecting a null result. create and the constructor both
 * only store the module.
 */
package video.details.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.brilaro.android.feature.video_details.presentation.VideoDetailsReducer;

public final class VideoDetailsReducerProvider implements Provider {

    private final VideoModule module;

    public VideoDetailsReducerProvider(VideoModule module) {
        this.module = module;
    }

    public static VideoDetailsReducerProvider create(VideoModule module) {
        return new VideoDetailsReducerProvider(module);
    }

    public static VideoDetailsReducer provideDetailsPresenter(VideoModule instance) {
        return Preconditions.checkNotNull(instance.provideVideoDetailsPresenter());
    }

    @Override
    public VideoDetailsReducer get() {
        return provideDetailsPresenter(module);
    }
}
