package app.analytics;

import android.content.Context;
import app.core.Preconditions;
import app.core.Provider;
import app.inject.Supplier;
import ru.brilaro.android.domain.auth.AuthInteractor;

/**
 * Provider that builds the analytics tracker from the module and two suppliers.
 */
public final class AuthServiceFactory implements Provider {
    private final AnalyticsTrackerFactory module;
    private final Supplier contextProvider;
    private final Supplier authDataProvider;

    public AuthServiceFactory(AnalyticsTrackerFactory module, Supplier contextProvider, Supplier authDataProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.authDataProvider = authDataProvider;
    }

    public static AnalyticsTracker provideService(AnalyticsTrackerFactory $this, Context context, AuthInteractor authInteractor) {
        return (AnalyticsTracker) Preconditions.checkNotNull($this.createTracker(context, authInteractor));
    }

    public static AuthServiceFactory create(AnalyticsTrackerFactory module, Supplier contextProvider, Supplier authDataProvider) {
        return new AuthServiceFactory(module, contextProvider, authDataProvider);
    }

    @Override
    public AnalyticsTracker get() {
        return provideService(this.module, (Context) contextProvider.get(), (AuthInteractor) authDataProvider.get());
    }
}
