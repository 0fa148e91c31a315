/*
 * Builds SubscriptionsFlowViewModel instances from a user interactor, a reducer, a mapper and
 * workers, each drawn from its own provider, together with the caller's SavedStateHandle. Storing
 * the providers rather than their values defers resolution until get, which then delegates to
 * newInstance.
 */
package ru.brilaro.android.feature.flow_subscriptions.presentation;

import androidx.lifecycle.SavedStateHandle;

import user.UserInteractor;

import javax.inject.Provider;

import workers.Workers;

public final class SubscriptionsFlowViewModelProvider {
    private final Provider<UserInteractor> firstDependency;
    private final Provider<SubscriptionsFlowReducer> secondDependency;
    private final Provider<SubscriptionsFlowMapper> thirdDependency;
    private final Provider<Workers> fourthDependency;

    public SubscriptionsFlowViewModelProvider(Provider<UserInteractor> supplier, Provider<SubscriptionsFlowReducer> supplier2, Provider<SubscriptionsFlowMapper> supplier3, Provider<Workers> supplier4) {
        this.firstDependency = supplier;
        this.secondDependency = supplier2;
        this.thirdDependency = supplier3;
        this.fourthDependency = supplier4;
    }

    public static SubscriptionsFlowViewModelProvider create(Provider<UserInteractor> supplier, Provider<SubscriptionsFlowReducer> supplier2, Provider<SubscriptionsFlowMapper> supplier3, Provider<Workers> supplier4) {
        return new SubscriptionsFlowViewModelProvider(supplier, supplier2, supplier3, supplier4);
    }

    /**
     * Static, so a view model can be made from values already in hand. The arguments go to the
     * constructor in the same order.
     */
    public static SubscriptionsFlowViewModel newInstance(UserInteractor userInteractor, SubscriptionsFlowReducer subscriptionsFlowReducer, SubscriptionsFlowMapper subscriptionsFlowMapper, Workers workers, SavedStateHandle savedStateHandle) {
        return new SubscriptionsFlowViewModel(userInteractor, subscriptionsFlowReducer, subscriptionsFlowMapper, workers, savedStateHandle);
    }

    /**
     * All four providers are queried again on each call, so two calls give two view models whose
     * shared parts depend on provider scoping.
     */
    public SubscriptionsFlowViewModel get(SavedStateHandle savedStateHandle) {
        return newInstance(this.firstDependency.get(), this.secondDependency.get(), this.thirdDependency.get(), this.fourthDependency.get(), savedStateHandle);
    }
}
