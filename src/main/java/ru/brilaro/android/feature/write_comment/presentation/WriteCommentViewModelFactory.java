/*
 * Builds a WriteCommentViewModel from five injected providers and a SavedStateHandle given on each
 * call. The constructor only stores the providers. get pulls one value from each and forwards
 * them, with the handle, to newInstance, which calls the view model constructor. The static create
 * and newInstance let callers build the factory or the view model directly.
 */
package ru.brilaro.android.feature.write_comment.presentation;

import androidx.lifecycle.SavedStateHandle;

import comments.CommentInteractor;
import media.MediaService;
import workers.Workers;

public final class WriteCommentViewModelFactory {

    /**
     * Supplies the CommentInteractor, which goes in as the first constructor argument.
     */
    private final javax.inject.Provider<CommentInteractor> commentInteractorProvider;
    /**
     * Supplies the MediaService, which goes in as the second constructor argument.
     */
    private final javax.inject.Provider<MediaService> modelProvider;
    /**
     * Supplies the WriteCommentReducer, which goes in as the third constructor argument.
     */
    private final javax.inject.Provider<WriteCommentReducer> interactorProvider;
    /**
     * Supplies the WriteCommentStateMapper, which goes in as the fourth constructor argument; the
     * Workers provider follows as the fifth.
     */
    private final javax.inject.Provider<WriteCommentStateMapper> repositoryProvider;
    private final javax.inject.Provider<Workers> schedulerProvider;

    public WriteCommentViewModelFactory(javax.inject.Provider<CommentInteractor> commentSupplier, javax.inject.Provider<MediaService> supplier, javax.inject.Provider<WriteCommentReducer> supplier2, javax.inject.Provider<WriteCommentStateMapper> supplier3, javax.inject.Provider<Workers> supplier4) {
        this.commentInteractorProvider = commentSupplier;
        this.modelProvider = supplier;
        this.interactorProvider = supplier2;
        this.repositoryProvider = supplier3;
        this.schedulerProvider = supplier4;
    }

    public static WriteCommentViewModelFactory create(javax.inject.Provider<CommentInteractor> commentSupplier, javax.inject.Provider<MediaService> supplier, javax.inject.Provider<WriteCommentReducer> supplier2, javax.inject.Provider<WriteCommentStateMapper> supplier3, javax.inject.Provider<Workers> supplier4) {
        return new WriteCommentViewModelFactory(commentSupplier, supplier, supplier2, supplier3, supplier4);
    }

    public static WriteCommentViewModel newInstance(CommentInteractor commentInteractor, MediaService mediaService, WriteCommentReducer writeCommentInteractor, WriteCommentStateMapper writeCommentRepository, Workers schedulerProvider, SavedStateHandle savedStateHandle) {
        return new WriteCommentViewModel(commentInteractor, mediaService, writeCommentInteractor, writeCommentRepository, schedulerProvider, savedStateHandle);
    }

    public WriteCommentViewModel get(SavedStateHandle savedStateHandle) {
        // Every provider is asked again on each call, in field order, so the arguments line up
        // with newInstance's parameters, with the handle last.
        return newInstance(this.commentInteractorProvider.get(), this.modelProvider.get(), this.interactorProvider.get(), this.repositoryProvider.get(), this.schedulerProvider.get(), savedStateHandle);
    }
}
