package ru.brilaro.android.feature.flow_notes.presentation;

import androidx.lifecycle.SavedStateHandle;

import ru.brilaro.android.feature.flow_notes.NotesFlowInputData;
import user.UserInteractor;
import workers.Workers;

/**
 * Builds NotesFlowViewModel from five stored sources. In order, they map to the user interactor,
 * input data, reducer, mapper and workers. Each caller supplies its own SavedStateHandle.
 */
public final class NotesFlowViewModelProvider {
    private final d6.a_2 firstProvider;
    private final d6.a_2 secondProvider;
    private final d6.a_2 thirdProvider;
    private final d6.a_2 fourthProvider;
    private final d6.a_2 fifthProvider;

    public NotesFlowViewModelProvider(d6.a_2 firstProvider, d6.a_2 secondProvider, d6.a_2 thirdProvider, d6.a_2 fourthProvider, d6.a_2 fifthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }

    public static NotesFlowViewModelProvider create(d6.a_2 firstProvider, d6.a_2 secondProvider, d6.a_2 thirdProvider, d6.a_2 fourthProvider, d6.a_2 fifthProvider) {
        return new NotesFlowViewModelProvider(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider);
    }

    public static NotesFlowViewModel newInstance(UserInteractor userInteractor, NotesFlowInputData notesFlowInputData, NotesFlowReducer notesFlowReducer, NotesFlowMapper notesFlowMapper, Workers workers, SavedStateHandle savedStateHandle) {
        return new NotesFlowViewModel(userInteractor, notesFlowInputData, notesFlowReducer, notesFlowMapper, workers, savedStateHandle);
    }

    /**
     * Every call reads all five sources again and casts each result. If two sources are swapped,
     * the casts no longer match and throw a ClassCastException.
     */
    public NotesFlowViewModel get(SavedStateHandle savedStateHandle) {
        return newInstance((UserInteractor) firstProvider.get(), (NotesFlowInputData) secondProvider.get(), (NotesFlowReducer) thirdProvider.get(), (NotesFlowMapper) fourthProvider.get(), (Workers) fifthProvider.get(), savedStateHandle);
    }
}
