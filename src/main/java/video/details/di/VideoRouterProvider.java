/*
 * Supplies a MediaFlowRouter on each get. It fetches one from the router provider and passes it
 * through VideoModule.provideVideoRouter, with Preconditions.checkNotNull rejecting a null result.
 */
package video.details.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import router.MediaFlowRouter;

public final class VideoRouterProvider implements Provider {

    private final VideoModule module;
    private final javax.inject.Provider router;

    public VideoRouterProvider(VideoModule module, javax.inject.Provider router) {
        this.module = module;
        this.router = router;
    }

    public static VideoRouterProvider create(VideoModule module, javax.inject.Provider router) {
        return new VideoRouterProvider(module, router);
    }

    public static MediaFlowRouter provideTracker(VideoModule instance, MediaFlowRouter router) {
        return Preconditions.checkNotNull(instance.provideVideoRouter(router));
    }

    @Override
    public MediaFlowRouter get() {
        // The raw provider's value is cast to MediaFlowRouter before the call, so a provider that
        // yields another type throws ClassCastException.
        return provideTracker(module, (MediaFlowRouter) router.get());
    }
}
