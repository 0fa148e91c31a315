/*
 * Builds PostViewModel instances from four raw javax.inject providers and a SavedStateHandle
 * passed in on each call. Storing the providers resolves nothing. get queries each provider once,
 * casts the results to PostInteractor, PostReducer, PostEffectMapper and Workers in that order,
 * and passes them to newInstance, which calls the PostViewModel constructor. Each get call asks
 * the providers afresh, so sharing between view models depends on provider scoping.
 */
package ru.brilaro.android.common.view.post.presentation;

import androidx.lifecycle.SavedStateHandle;

import ru.brilaro.android.domain.post.PostInteractor;
import workers.Workers;

public final class PostViewModelFactory {

    /**
     * The providers are raw, so their required types come only from the casts in get.
     */
    private final javax.inject.Provider postRepositoryProvider;

    private final javax.inject.Provider postTypeProvider;

    private final javax.inject.Provider commentsProvider;

    private final javax.inject.Provider settingsProvider;

    public PostViewModelFactory(javax.inject.Provider postRepositoryProvider,
                                javax.inject.Provider postTypeProvider,
                                javax.inject.Provider commentsProvider,
                                javax.inject.Provider settingsProvider) {
        this.postRepositoryProvider = postRepositoryProvider;
        this.postTypeProvider = postTypeProvider;
        this.commentsProvider = commentsProvider;
        this.settingsProvider = settingsProvider;
    }

    public static PostViewModelFactory create(javax.inject.Provider postRepositoryProvider,
                                              javax.inject.Provider postTypeProvider,
                                              javax.inject.Provider commentsProvider,
                                              javax.inject.Provider settingsProvider) {
        return new PostViewModelFactory(postRepositoryProvider, postTypeProvider, commentsProvider, settingsProvider);
    }

    public static PostViewModel newInstance(PostInteractor postRepository,
                                            PostReducer postType,
                                            PostEffectMapper comments,
                                            Workers settings,
                                            SavedStateHandle savedStateHandle) {
        return new PostViewModel(postRepository, postType, comments, settings, savedStateHandle);
    }

    /**
     * Providers are queried left to right. A value of the wrong type throws ClassCastException
     * before the view model is built.
     */
    public PostViewModel get(SavedStateHandle savedStateHandle) {
        return newInstance((PostInteractor) postRepositoryProvider.get(), (PostReducer) postTypeProvider.get(),
                (PostEffectMapper) commentsProvider.get(), (Workers) settingsProvider.get(), savedStateHandle);
    }
}
