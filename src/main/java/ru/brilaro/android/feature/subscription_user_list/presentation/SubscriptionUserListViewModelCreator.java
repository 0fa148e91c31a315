/*
 * Assembles SubscriptionUserListViewModel objects from six provider-supplied dependencies plus a
 * SavedStateHandle that each caller passes in. A factory keeps one creator and calls get once per
 * view model. The constructor and create only store the providers, while newInstance performs the
 * actual construction. The provider fields never change after construction, so repeated get calls
 * do not affect each other.
 */
package ru.brilaro.android.feature.subscription_user_list.presentation;

import androidx.lifecycle.SavedStateHandle;

import ru.brilaro.android.domain.auth.AuthInteractor;
import app.subscriptions.SubscriptionsInteractor;
import user.UserInteractor;
import workers.Workers;

public final class SubscriptionUserListViewModelCreator {
    /**
     * These providers are untyped, so values come back as Object and are cast in get. A provider
     * of the wrong type throws ClassCastException at that point.
     */
    private final javax.inject.Provider authProvider;
    private final javax.inject.Provider userInteractorProvider;
    private final javax.inject.Provider subscriptionsInteractorProvider;
    private final javax.inject.Provider reducerProvider;
    private final javax.inject.Provider mapperProvider;
    private final javax.inject.Provider workersProvider;

    public SubscriptionUserListViewModelCreator(javax.inject.Provider authProvider, javax.inject.Provider userInteractorProvider, javax.inject.Provider subscriptionsInteractorProvider, javax.inject.Provider reducerProvider, javax.inject.Provider mapperProvider, javax.inject.Provider workersProvider) {
        this.authProvider = authProvider;
        this.userInteractorProvider = userInteractorProvider;
        this.subscriptionsInteractorProvider = subscriptionsInteractorProvider;
        this.reducerProvider = reducerProvider;
        this.mapperProvider = mapperProvider;
        this.workersProvider = workersProvider;
    }

    /**
     * Every provider is asked again on each call, in argument order from authProvider to
     * workersProvider. Whether two view models share an interactor depends on each provider's
     * scope. Only savedState comes from the caller.
     */
    public SubscriptionUserListViewModel get(SavedStateHandle savedState) {
        return newInstance((AuthInteractor) this.authProvider.get(), (UserInteractor) this.userInteractorProvider.get(), (SubscriptionsInteractor) this.subscriptionsInteractorProvider.get(), (SubscriptionUserListReducer) this.reducerProvider.get(), (SubscriptionUserListMapper) this.mapperProvider.get(), (Workers) this.workersProvider.get(), savedState);
    }

    public static SubscriptionUserListViewModelCreator create(javax.inject.Provider authProvider, javax.inject.Provider userInteractorProvider, javax.inject.Provider subscriptionsInteractorProvider, javax.inject.Provider reducerProvider, javax.inject.Provider mapperProvider, javax.inject.Provider workersProvider) {
        return new SubscriptionUserListViewModelCreator(authProvider, userInteractorProvider, subscriptionsInteractorProvider, reducerProvider, mapperProvider, workersProvider);
    }

    /**
     * Builds the view model from values already in hand and needs no providers.
     */
    public static SubscriptionUserListViewModel newInstance(AuthInteractor authInteractor, UserInteractor userInteractor, SubscriptionsInteractor subscriptionsInteractor, SubscriptionUserListReducer subscriptionUserListReducer, SubscriptionUserListMapper subscriptionUserListMapper, Workers workers, SavedStateHandle savedState) {
        return new SubscriptionUserListViewModel(authInteractor, userInteractor, subscriptionsInteractor, subscriptionUserListReducer, subscriptionUserListMapper, workers, savedState);
    }
}
