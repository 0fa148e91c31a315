package video.details.di;

import factory.Preconditions;
import factory.Provider;
import navigation.Cache;
import routing.Component;

/**
 * Pulls the router from its supplier on every get() call and holds no built component.
 */
public final class TrackerProvider implements Provider {

    private final VideoModule module;
    private final inject.Supplier router;

    public TrackerProvider(VideoModule module, inject.Supplier router) {
        this.module = module;
        this.router = router;
    }

    public static TrackerProvider create(VideoModule module, inject.Supplier router) {
        return new TrackerProvider(module, router);
    }

    /**
     * Static form takes the router directly, so callers can skip the supplier.
     */
    public static Component provideTracker(VideoModule instance, Cache router) {
        return (Component) Preconditions.checkNotNull(instance.provideVideoRouter(router));
    }

    @Override
    public Component get() {
        return provideTracker(module, (Cache) router.get());
    }
}
