/*
 * Builds CommentViewModel instances from six raw javax.inject providers and a SavedStateHandle
 * that is passed in on each call. The constructor and create only store the providers and resolve
 * none of them. get asks every provider once, casts each result, and passes all of them to
 * newInstance, which calls the CommentViewModel constructor. Because get queries the providers
 * again on every call, whether two view models share a dependency depends on how each provider is
 * scoped.
 */
package ru.brilaro.android.common.view.comment.presentation;

import androidx.lifecycle.SavedStateHandle;

import comments.CommentInteractor;
import util.orderedstore.OrderedSparseStore;
import ru.brilaro.android.domain.auth.AuthInteractor;
import workers.Workers;

public final class CommentViewModelFactory {
    /**
     * The providers are raw, so get() returns Object. The type each one must yield is set only by
     * the cast at its position in get.
     */
    private final javax.inject.Provider commentsRepositoryProvider;

    private final javax.inject.Provider authRepositoryProvider;

    private final javax.inject.Provider sessionProvider;

    private final javax.inject.Provider settingsProvider;

    private final javax.inject.Provider userProvider;

    private final javax.inject.Provider analyticsProvider;

    public CommentViewModelFactory(javax.inject.Provider commentsRepositoryProvider,
                                    javax.inject.Provider authRepositoryProvider,
                                    javax.inject.Provider sessionProvider,
                                    javax.inject.Provider settingsProvider,
                                    javax.inject.Provider userProvider,
                                    javax.inject.Provider analyticsProvider) {
        this.commentsRepositoryProvider = commentsRepositoryProvider;
        this.authRepositoryProvider = authRepositoryProvider;
        this.sessionProvider = sessionProvider;
        this.settingsProvider = settingsProvider;
        this.userProvider = userProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Static counterpart of the constructor. It stores the same six providers without resolving
     * any of them.
     */
    public static CommentViewModelFactory create(javax.inject.Provider commentsRepositoryProvider,
                                                  javax.inject.Provider authRepositoryProvider,
                                                  javax.inject.Provider sessionProvider,
                                                  javax.inject.Provider settingsProvider,
                                                  javax.inject.Provider userProvider,
                                                  javax.inject.Provider analyticsProvider) {
        return new CommentViewModelFactory(commentsRepositoryProvider, authRepositoryProvider, sessionProvider, settingsProvider, userProvider, analyticsProvider);
    }

    /**
     * Takes dependencies that are already resolved, so code holding them can build a view model
     * without providers. The arguments reach the CommentViewModel constructor in the order
     * received.
     */
    public static CommentViewModel newInstance(CommentInteractor commentsRepository,
                                               AuthInteractor authRepository,
                                               OrderedSparseStore session,
                                               CommentStateReducer settings,
                                               CommentPresentationMapper user,
                                               Workers analytics,
                                               SavedStateHandle savedStateHandle) {
        return new CommentViewModel(commentsRepository, authRepository, session, settings, user, analytics, savedStateHandle);
    }

    /**
     * Java evaluates arguments left to right, so the providers are queried in declaration order. A
     * provider whose value is not of the cast type makes this throw ClassCastException before any
     * view model exists.
     */
    public CommentViewModel get(SavedStateHandle savedStateHandle) {
        return newInstance((CommentInteractor) commentsRepositoryProvider.get(), (AuthInteractor) authRepositoryProvider.get(),
                (OrderedSparseStore) sessionProvider.get(), (CommentStateReducer) settingsProvider.get(),
                (CommentPresentationMapper) userProvider.get(), (Workers) analyticsProvider.get(), savedStateHandle);
    }
}
