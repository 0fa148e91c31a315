/*
 * Builds a PostPreviewViewModel from four dependencies taken from injected providers, plus a
 * SavedStateHandle supplied on each call. The constructor only stores the providers. get takes one
 * value from each provider, casts it to the matching constructor parameter type, and passes them
 * with the state to newInstance, which calls the view-model constructor.
 */
package ru.brilaro.android.feature.write_post.preview_post.presentation;

import androidx.lifecycle.SavedStateHandle;

import ru.brilaro.android.domain.post.PostInteractor;

import workers.Workers;

public final class PostPreviewViewModelFactory {
    /**
     * All four providers are raw, so their values are only checked by the casts in get. A provider
     * bound to the wrong type fails with ClassCastException when a view model is built, not at
     * wiring time.
     */
    private final javax.inject.Provider postUseCaseProvider;

    private final javax.inject.Provider dataSourceProvider;

    private final javax.inject.Provider resourceProvider;

    private final javax.inject.Provider analyticsProvider;

    public PostPreviewViewModelFactory(javax.inject.Provider postUseCaseProvider, javax.inject.Provider dataSourceProvider,
            javax.inject.Provider resourceProvider, javax.inject.Provider analyticsProvider) {
        this.postUseCaseProvider = postUseCaseProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.resourceProvider = resourceProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static PostPreviewViewModelFactory create(javax.inject.Provider postUseCaseProvider, javax.inject.Provider dataSourceProvider,
            javax.inject.Provider resourceProvider, javax.inject.Provider analyticsProvider) {
        return new PostPreviewViewModelFactory(postUseCaseProvider, dataSourceProvider,
                resourceProvider, analyticsProvider);
    }

    public static PostPreviewViewModel newInstance(PostInteractor postUseCase,
            PostPreviewReducer dataSource, PostPreviewMapper resources, Workers analytics,
            SavedStateHandle state) {
        return new PostPreviewViewModel(postUseCase, dataSource, resources, analytics, state);
    }

    public PostPreviewViewModel get(SavedStateHandle state) {
        // Each call asks every provider again, so whether two view models share a dependency
        // depends on how those providers are scoped. The argument order must match newInstance
        // exactly.
        return newInstance((PostInteractor) postUseCaseProvider.get(), (PostPreviewReducer) dataSourceProvider.get(), (PostPreviewMapper) resourceProvider.get(), (Workers) analyticsProvider.get(), state);
    }
}
