/*
 * Builds NotesFlowViewModel instances from five stored providers and a SavedStateHandle supplied
 * on each call. The constructor and create only keep the providers, and every get resolves all
 * five again and constructs a new view model. Each dependency is therefore shared or fresh
 * according to its own provider.
 */
package ru.brilaro.android.feature.flow_notes.presentation;

import androidx.lifecycle.SavedStateHandle;

import ru.brilaro.android.feature.flow_notes.NotesFlowInputData;
import user.UserInteractor;
import workers.Workers;

public final class NotesFlowViewModelProvider {
    /**
     * Raw providers, read in order as user interactor, notes input data, reducer, mapper and
     * workers. Get casts each result, so a misordered binding throws a ClassCastException there.
     */
    private final javax.inject.Provider firstProvider;
    private final javax.inject.Provider secondProvider;
    private final javax.inject.Provider thirdProvider;
    private final javax.inject.Provider fourthProvider;
    private final javax.inject.Provider fifthProvider;

    public NotesFlowViewModelProvider(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, javax.inject.Provider thirdProvider, javax.inject.Provider fourthProvider, javax.inject.Provider fifthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }

    public static NotesFlowViewModelProvider create(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, javax.inject.Provider thirdProvider, javax.inject.Provider fourthProvider, javax.inject.Provider fifthProvider) {
        return new NotesFlowViewModelProvider(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider);
    }

    /**
     * Parameters follow the NotesFlowViewModel constructor order, with the SavedStateHandle last.
     */
    public static NotesFlowViewModel newInstance(UserInteractor userInteractor, NotesFlowInputData notesFlowInputData, NotesFlowReducer notesFlowReducer, NotesFlowMapper notesFlowMapper, Workers workers, SavedStateHandle savedStateHandle) {
        return new NotesFlowViewModel(userInteractor, notesFlowInputData, notesFlowReducer, notesFlowMapper, workers, savedStateHandle);
    }

    public NotesFlowViewModel get(SavedStateHandle savedStateHandle) {
        return newInstance((UserInteractor) firstProvider.get(), (NotesFlowInputData) secondProvider.get(), (NotesFlowReducer) thirdProvider.get(), (NotesFlowMapper) fourthProvider.get(), (Workers) fifthProvider.get(), savedStateHandle);
    }
}
