package ru.brilaro.android.feature.write_note.presentation;

import androidx.lifecycle.SavedStateHandle;

import injection.Supplier;

import ru.brilaro.android.feature.write_note.WriteNoteInputData;

import concurrency.Workers;

import user.UserInteractor;

/**
 * Holds untyped suppliers and builds a new WriteNoteViewModel on every get, so nothing is cached
 * between calls.
 */
public final class WriteNoteViewModelProvider {
    private final Supplier useCase;
    private final Supplier draftStorage;
    private final Supplier tagsProvider;
    private final Supplier textFormatter;
    private final Supplier contentRouter;

    public WriteNoteViewModelProvider(Supplier useCase, Supplier draftStorage, Supplier tagsProvider, Supplier textFormatter, Supplier contentRouter) {
        this.useCase = useCase;
        this.draftStorage = draftStorage;
        this.tagsProvider = tagsProvider;
        this.textFormatter = textFormatter;
        this.contentRouter = contentRouter;
    }

    public static WriteNoteViewModelProvider create(Supplier useCase, Supplier draftStorage, Supplier tagsProvider, Supplier textFormatter, Supplier contentRouter) {
        return new WriteNoteViewModelProvider(useCase, draftStorage, tagsProvider, textFormatter, contentRouter);
    }

    public static WriteNoteViewModel newInstance(UserInteractor useCase, WriteNoteInputData draftStorage, WriteNoteReducer tagsProvider, WriteNoteMapper textFormatter, Workers contentRouter, SavedStateHandle handle) {
        return new WriteNoteViewModel(useCase, draftStorage, tagsProvider, textFormatter, contentRouter, handle);
    }

    /**
     * Each supplier is cast to the type in the same position of newInstance, so reordering fields
     * or arguments fails only at runtime with ClassCastException.
     */
    public WriteNoteViewModel get(SavedStateHandle handle) {
        return newInstance((UserInteractor) useCase.get(), ((WriteNoteInputData) draftStorage.get()), (WriteNoteReducer) tagsProvider.get(), (WriteNoteMapper) textFormatter.get(), (Workers) contentRouter.get(), handle);
    }
}
