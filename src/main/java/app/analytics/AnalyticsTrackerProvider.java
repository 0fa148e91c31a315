/*
 * Builds an AnalyticsTracker on each get(). The Context and AuthInteractor come from two untyped
 * providers and are cast, then passed to the factory's createTracker. Preconditions.checkNotNull
 * turns a null tracker into NullPointerException.
 */
package app.analytics;

import android.content.Context;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.brilaro.android.domain.auth.AuthInteractor;

/**
 * Provider that builds the analytics tracker from the module and two suppliers.
 */
public final class AnalyticsTrackerProvider implements Provider {
    private final AnalyticsTrackerFactory module;
    private final Provider contextProvider;
    /**
     * Must yield an AuthInteractor; any other type makes the cast in get() throw
     * ClassCastException.
     */
    private final Provider authDataProvider;

    public AnalyticsTrackerProvider(AnalyticsTrackerFactory module, Provider contextProvider, Provider authDataProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.authDataProvider = authDataProvider;
    }

    /**
     * Static, so a caller holding a context and interactor can build a tracker without a provider;
     * nothing is cached here.
     */
    public static AnalyticsTracker provideService(AnalyticsTrackerFactory $this, Context context, AuthInteractor authInteractor) {
        return Preconditions.checkNotNull($this.createTracker(context, authInteractor));
    }

    public static AnalyticsTrackerProvider create(AnalyticsTrackerFactory module, Provider contextProvider, Provider authDataProvider) {
        return new AnalyticsTrackerProvider(module, contextProvider, authDataProvider);
    }

    @Override
    public AnalyticsTracker get() {
        return provideService(this.module, (Context) contextProvider.get(), (AuthInteractor) authDataProvider.get());
    }
}
