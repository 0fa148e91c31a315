/*
 * Builds RatedPostsFlowViewModel instances from a reducer, a mapper and workers, each fetched from
 * its own provider at build time, plus a SavedStateHandle passed by the caller. create and the
 * constructor only store the three providers; get resolves them and hands off to newInstance.
 */
package ru.brilaro.android.feature.flow_rated_posts.presentation;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import workers.Workers;

public final class RatedPostsFlowViewModelProvider {
    private final Provider<RatedPostsFlowReducer> firstDependency;
    private final Provider<RatedPostsFlowMapper> secondDependency;
    private final Provider<Workers> thirdDependency;

    public RatedPostsFlowViewModelProvider(Provider<RatedPostsFlowReducer> supplier, Provider<RatedPostsFlowMapper> supplier2, Provider<Workers> supplier3) {
        this.firstDependency = supplier;
        this.secondDependency = supplier2;
        this.thirdDependency = supplier3;
    }

    public static RatedPostsFlowViewModelProvider create(Provider<RatedPostsFlowReducer> supplier, Provider<RatedPostsFlowMapper> supplier2, Provider<Workers> supplier3) {
        return new RatedPostsFlowViewModelProvider(supplier, supplier2, supplier3);
    }

    public static RatedPostsFlowViewModel newInstance(RatedPostsFlowReducer ratedPostsFlowReducer, RatedPostsFlowMapper ratedPostsFlowMapper, Workers workers, SavedStateHandle savedStateHandle) {
        return new RatedPostsFlowViewModel(ratedPostsFlowReducer, ratedPostsFlowMapper, workers, savedStateHandle);
    }

    /**
     * Each call asks all three providers again, so whether view models share the reducer, mapper
     * and workers depends on those providers. Two calls with two handles give two separate view
     * models.
     */
    public RatedPostsFlowViewModel get(SavedStateHandle savedStateHandle) {
        return newInstance(this.firstDependency.get(), this.secondDependency.get(), this.thirdDependency.get(), savedStateHandle);
    }
}
