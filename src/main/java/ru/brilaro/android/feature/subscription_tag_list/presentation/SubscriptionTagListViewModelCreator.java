/*
 * Builds SubscriptionTagListViewModel instances by pulling six dependencies from injected
 * providers and combining them with a SavedStateHandle supplied by the caller. A factory holds one
 * creator and calls get for each view model it makes. The constructor and create only store the
 * providers, and newInstance does the final constructor call. The fields never change after
 * construction, so one creator can serve any number of get calls.
 */
package ru.brilaro.android.feature.subscription_tag_list.presentation;

import androidx.lifecycle.SavedStateHandle;

import ru.brilaro.android.domain.auth.AuthInteractor;
import app.subscriptions.SubscriptionsInteractor;
import tags.TagsInteractor;
import workers.Workers;

public final class SubscriptionTagListViewModelCreator {
    /**
     * These are raw providers, so get returns Object and each value is cast in get. A provider
     * that yields another type fails there with ClassCastException.
     */
    private final javax.inject.Provider authProvider;
    private final javax.inject.Provider tagsInteractorProvider;
    private final javax.inject.Provider subscriptionsInteractorProvider;
    private final javax.inject.Provider reducerProvider;
    private final javax.inject.Provider mapperProvider;
    private final javax.inject.Provider workersProvider;

    public SubscriptionTagListViewModelCreator(javax.inject.Provider authProvider, javax.inject.Provider tagsInteractorProvider, javax.inject.Provider subscriptionsInteractorProvider, javax.inject.Provider reducerProvider, javax.inject.Provider mapperProvider, javax.inject.Provider workersProvider) {
        this.authProvider = authProvider;
        this.tagsInteractorProvider = tagsInteractorProvider;
        this.subscriptionsInteractorProvider = subscriptionsInteractorProvider;
        this.reducerProvider = reducerProvider;
        this.mapperProvider = mapperProvider;
        this.workersProvider = workersProvider;
    }

    /**
     * Each call queries every provider again, left to right from authProvider to workersProvider.
     * Whether two view models share an interactor depends on how each provider is scoped. Only
     * savedState comes from the caller.
     */
    public SubscriptionTagListViewModel get(SavedStateHandle savedState) {
        return newInstance((AuthInteractor) this.authProvider.get(), (TagsInteractor) this.tagsInteractorProvider.get(), (SubscriptionsInteractor) this.subscriptionsInteractorProvider.get(), (SubscriptionTagListReducer) this.reducerProvider.get(), (SubscriptionTagListMapper) this.mapperProvider.get(), (Workers) this.workersProvider.get(), savedState);
    }

    public static SubscriptionTagListViewModelCreator create(javax.inject.Provider authProvider, javax.inject.Provider tagsInteractorProvider, javax.inject.Provider subscriptionsInteractorProvider, javax.inject.Provider reducerProvider, javax.inject.Provider mapperProvider, javax.inject.Provider workersProvider) {
        return new SubscriptionTagListViewModelCreator(authProvider, tagsInteractorProvider, subscriptionsInteractorProvider, reducerProvider, mapperProvider, workersProvider);
    }

    /**
     * Lets a view model be built from values already in hand, without any providers.
     */
    public static SubscriptionTagListViewModel newInstance(AuthInteractor authInteractor, TagsInteractor tagsInteractor, SubscriptionsInteractor subscriptionsInteractor, SubscriptionTagListReducer subscriptionTagListReducer, SubscriptionTagListMapper subscriptionTagListMapper, Workers workers, SavedStateHandle savedState) {
        return new SubscriptionTagListViewModel(authInteractor, tagsInteractor, subscriptionsInteractor, subscriptionTagListReducer, subscriptionTagListMapper, workers, savedState);
    }
}
