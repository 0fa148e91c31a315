package ru.brilaro.android.feature.subscription_user_list.presentation;

import androidx.lifecycle.SavedStateHandle;

import ru.brilaro.android.domain.auth.AuthInteractor;
import app.subscriptions.SubscriptionsInteractor;
import user.UserInteractor;
import workers.Workers;

/**
 * Builds a SubscriptionUserListViewModel from six stored providers and a SavedStateHandle given on
 * each call. The user interactor takes the place that the tag interactor has in the tag-list
 * creator.
 */
public final class SubscriptionUserListViewModelCreator {
    private final d6.a_2 authProvider;
    private final d6.a_2 userInteractorProvider;
    private final d6.a_2 subscriptionsInteractorProvider;
    private final d6.a_2 reducerProvider;
    private final d6.a_2 mapperProvider;
    private final d6.a_2 workersProvider;

    public SubscriptionUserListViewModelCreator(d6.a_2 authProvider, d6.a_2 userInteractorProvider, d6.a_2 subscriptionsInteractorProvider, d6.a_2 reducerProvider, d6.a_2 mapperProvider, d6.a_2 workersProvider) {
        this.authProvider = authProvider;
        this.userInteractorProvider = userInteractorProvider;
        this.subscriptionsInteractorProvider = subscriptionsInteractorProvider;
        this.reducerProvider = reducerProvider;
        this.mapperProvider = mapperProvider;
        this.workersProvider = workersProvider;
    }

    /**
     * Every provider's get() runs on each call, in constructor-argument order, before the cast. A
     * mis-bound provider throws a ClassCastException here, not when the creator is built.
     */
    public SubscriptionUserListViewModel get(SavedStateHandle savedState) {
        return newInstance((AuthInteractor) this.authProvider.get(), (UserInteractor) this.userInteractorProvider.get(), (SubscriptionsInteractor) this.subscriptionsInteractorProvider.get(), (SubscriptionUserListReducer) this.reducerProvider.get(), (SubscriptionUserListMapper) this.mapperProvider.get(), (Workers) this.workersProvider.get(), savedState);
    }

    public static SubscriptionUserListViewModelCreator create(d6.a_2 authProvider, d6.a_2 userInteractorProvider, d6.a_2 subscriptionsInteractorProvider, d6.a_2 reducerProvider, d6.a_2 mapperProvider, d6.a_2 workersProvider) {
        return new SubscriptionUserListViewModelCreator(authProvider, userInteractorProvider, subscriptionsInteractorProvider, reducerProvider, mapperProvider, workersProvider);
    }

    /**
     * The parameter order must match the SubscriptionUserListViewModel constructor exactly, with
     * the SavedStateHandle last. The method always returns a new instance.
     */
    public static SubscriptionUserListViewModel newInstance(AuthInteractor authInteractor, UserInteractor userInteractor, SubscriptionsInteractor subscriptionsInteractor, SubscriptionUserListReducer subscriptionUserListReducer, SubscriptionUserListMapper subscriptionUserListMapper, Workers workers, SavedStateHandle savedState) {
        return new SubscriptionUserListViewModel(authInteractor, userInteractor, subscriptionsInteractor, subscriptionUserListReducer, subscriptionUserListMapper, workers, savedState);
    }
}
