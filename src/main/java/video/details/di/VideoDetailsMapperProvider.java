/*
 * Supplies a VideoDetailsMapper on each get by calling VideoModule.provideVideoDetailsViewModel
 * again, with Preconditions.checkNotNull rejecting a null result. create and the constructor both
 * only store the module.
 */
package video.details.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.brilaro.android.feature.video_details.presentation.VideoDetailsMapper;

public final class VideoDetailsMapperProvider implements Provider {

    private final VideoModule module;

    public VideoDetailsMapperProvider(VideoModule module) {
        this.module = module;
    }

    public static VideoDetailsMapperProvider create(VideoModule module) {
        return new VideoDetailsMapperProvider(module);
    }

    public static VideoDetailsMapper provideDetailsState(VideoModule instance) {
        return Preconditions.checkNotNull(instance.provideVideoDetailsViewModel());
    }

    @Override
    public VideoDetailsMapper get() {
        return provideDetailsState(module);
    }
}
