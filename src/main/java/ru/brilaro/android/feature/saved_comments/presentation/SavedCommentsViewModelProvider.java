/*
 * Builds SavedCommentsViewModel instances from six stored providers plus a SavedStateHandle
 * supplied on each call. get pulls one value from each provider, casts it to the type
 * createViewModel expects at that position, and passes them on with the handle. The providers are
 * raw, so a provider of the wrong type fails only at get, with a ClassCastException.
 */
package ru.brilaro.android.feature.saved_comments.presentation;

import ru.brilaro.android.domain.auth.AuthInteractor;
import ru.brilaro.android.feature.saved_comments.SavedCommentsInputData;
import comments.CommentInteractor;
import workers.Workers;
import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

public final class SavedCommentsViewModelProvider {
    /**
     * get reads this as the AuthInteractor. By position, the other fields supply the
     * CommentInteractor, SavedCommentsInputData, SavedCommentsReducer, SavedCommentsMapper and
     * Workers, in that order.
     */
    private final Provider authUseCaseProvider;
    private final Provider userUseCaseProvider;
    private final Provider savedCommentsRepositoryProvider;
    private final Provider commentsRepositoryProvider;
    private final Provider pagerProvider;
    private final Provider routerProvider;

    public SavedCommentsViewModelProvider(Provider supplier, Provider supplier2, Provider supplier3, Provider supplier4, Provider supplier5, Provider supplier6) {
        this.authUseCaseProvider = supplier;
        this.userUseCaseProvider = supplier2;
        this.savedCommentsRepositoryProvider = supplier3;
        this.commentsRepositoryProvider = supplier4;
        this.pagerProvider = supplier5;
        this.routerProvider = supplier6;
    }

    public static SavedCommentsViewModelProvider create(Provider supplier, Provider supplier2, Provider supplier3, Provider supplier4, Provider supplier5, Provider supplier6) {
        return new SavedCommentsViewModelProvider(supplier, supplier2, supplier3, supplier4, supplier5, supplier6);
    }

    public static SavedCommentsViewModel createViewModel(AuthInteractor authInteractor, CommentInteractor commentInteractor, SavedCommentsInputData savedCommentsInputData, SavedCommentsReducer savedCommentsReducer, SavedCommentsMapper savedCommentsMapper, Workers workers, SavedStateHandle savedStateHandle) {
        return new SavedCommentsViewModel(authInteractor, commentInteractor, savedCommentsInputData, savedCommentsReducer, savedCommentsMapper, workers, savedStateHandle);
    }

    /**
     * Every call asks all six providers again, left to right, so the view model gets whatever each
     * provider returns at that moment. Two calls give two separate view models.
     */
    public SavedCommentsViewModel get(SavedStateHandle savedStateHandle) {
        return createViewModel((AuthInteractor) this.authUseCaseProvider.get(), (CommentInteractor) this.userUseCaseProvider.get(), (SavedCommentsInputData) this.savedCommentsRepositoryProvider.get(), (SavedCommentsReducer) this.commentsRepositoryProvider.get(), (SavedCommentsMapper) this.pagerProvider.get(), (Workers) this.routerProvider.get(), savedStateHandle);
    }
}
