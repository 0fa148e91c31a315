/*
 * Builds WriteNoteViewModel instances from five stored dependency providers plus a
 * SavedStateHandle given per call. The constructor and create only store the providers. get then
 * takes one value from each provider, casts it and passes everything with the handle to the view
 * model constructor through newInstance.
 */
package ru.brilaro.android.feature.write_note.presentation;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import ru.brilaro.android.feature.write_note.WriteNoteInputData;

import workers.Workers;

import user.UserInteractor;

public final class WriteNoteViewModelProvider {
    /**
     * Each field supplies the argument in its own position: useCase the UserInteractor,
     * draftStorage the WriteNoteInputData, tagsProvider the WriteNoteReducer, textFormatter the
     * WriteNoteMapper, contentRouter the Workers.
     */
    private final Provider useCase;
    private final Provider draftStorage;
    private final Provider tagsProvider;
    private final Provider textFormatter;
    private final Provider contentRouter;

    public WriteNoteViewModelProvider(Provider useCase, Provider draftStorage, Provider tagsProvider, Provider textFormatter, Provider contentRouter) {
        this.useCase = useCase;
        this.draftStorage = draftStorage;
        this.tagsProvider = tagsProvider;
        this.textFormatter = textFormatter;
        this.contentRouter = contentRouter;
    }

    public static WriteNoteViewModelProvider create(Provider useCase, Provider draftStorage, Provider tagsProvider, Provider textFormatter, Provider contentRouter) {
        return new WriteNoteViewModelProvider(useCase, draftStorage, tagsProvider, textFormatter, contentRouter);
    }

    public static WriteNoteViewModel newInstance(UserInteractor useCase, WriteNoteInputData draftStorage, WriteNoteReducer tagsProvider, WriteNoteMapper textFormatter, Workers contentRouter, SavedStateHandle handle) {
        return new WriteNoteViewModel(useCase, draftStorage, tagsProvider, textFormatter, contentRouter, handle);
    }

    /**
     * The raw Providers are cast only at run time, so one yielding another type throws
     * ClassCastException here; each provider's get runs once per call, left to right.
     */
    public WriteNoteViewModel get(SavedStateHandle handle) {
        return newInstance((UserInteractor) useCase.get(), ((WriteNoteInputData) draftStorage.get()), (WriteNoteReducer) tagsProvider.get(), (WriteNoteMapper) textFormatter.get(), (Workers) contentRouter.get(), handle);
    }
}
