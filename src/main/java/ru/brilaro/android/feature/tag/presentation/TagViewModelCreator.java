/*
 * Produces TagViewModel instances from five provider-supplied dependencies, including
 * TagArguments, plus a SavedStateHandle given by the caller. A factory holds one creator and calls
 * get once per view model. newInstance performs the construction itself.
 */
package ru.brilaro.android.feature.tag.presentation;

import androidx.lifecycle.SavedStateHandle;

import ru.brilaro.android.feature.tag.TagArguments;
import app.subscriptions.SubscriptionsInteractor;
import workers.Workers;

public final class TagViewModelCreator {
    /**
     * These are raw providers, so get casts each Object result. A provider of another type fails
     * there with ClassCastException.
     */
    private final javax.inject.Provider subscriptionsInteractorProvider;
    private final javax.inject.Provider tagArgumentsProvider;
    private final javax.inject.Provider reducerProvider;
    private final javax.inject.Provider mapperProvider;
    private final javax.inject.Provider workersProvider;

    public TagViewModelCreator(javax.inject.Provider subscriptionsInteractorProvider, javax.inject.Provider tagArgumentsProvider, javax.inject.Provider reducerProvider, javax.inject.Provider mapperProvider, javax.inject.Provider workersProvider) {
        this.subscriptionsInteractorProvider = subscriptionsInteractorProvider;
        this.tagArgumentsProvider = tagArgumentsProvider;
        this.reducerProvider = reducerProvider;
        this.mapperProvider = mapperProvider;
        this.workersProvider = workersProvider;
    }

    /**
     * The providers are queried again on each call, left to right. TagArguments comes from its
     * provider rather than from savedState, so its value depends on that provider's binding and
     * not on the handle.
     */
    public TagViewModel get(SavedStateHandle savedState) {
        return newInstance((SubscriptionsInteractor) this.subscriptionsInteractorProvider.get(), (TagArguments) this.tagArgumentsProvider.get(), (TagReducer) this.reducerProvider.get(), (TagMapper) this.mapperProvider.get(), (Workers) this.workersProvider.get(), savedState);
    }

    public static TagViewModelCreator create(javax.inject.Provider subscriptionsInteractorProvider, javax.inject.Provider tagArgumentsProvider, javax.inject.Provider reducerProvider, javax.inject.Provider mapperProvider, javax.inject.Provider workersProvider) {
        return new TagViewModelCreator(subscriptionsInteractorProvider, tagArgumentsProvider, reducerProvider, mapperProvider, workersProvider);
    }

    /**
     * Builds the view model from ready values, with no providers involved.
     */
    public static TagViewModel newInstance(SubscriptionsInteractor subscriptionsInteractor, TagArguments tagArguments, TagReducer reducer, TagMapper mapper, Workers workers, SavedStateHandle savedState) {
        return new TagViewModel(subscriptionsInteractor, tagArguments, reducer, mapper, workers, savedState);
    }
}
