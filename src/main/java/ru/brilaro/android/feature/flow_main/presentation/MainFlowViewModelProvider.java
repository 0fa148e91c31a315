package ru.brilaro.android.feature.flow_main.presentation;

import androidx.lifecycle.SavedStateHandle;

import ru.brilaro.android.domain.auth.AuthInteractor;
import user.UserInteractor;
import workers.Workers;

/**
 * Builds MainFlowViewModel from five stored sources. In order, they map to the auth interactor,
 * user interactor, reducer, mapper and workers. Each caller supplies its own SavedStateHandle.
 */
public final class MainFlowViewModelProvider {
    private final d6.a_2 firstProvider;
    private final d6.a_2 secondProvider;
    private final d6.a_2 thirdProvider;
    private final d6.a_2 fourthProvider;
    private final d6.a_2 fifthProvider;

    public MainFlowViewModelProvider(d6.a_2 firstProvider, d6.a_2 secondProvider, d6.a_2 thirdProvider, d6.a_2 fourthProvider, d6.a_2 fifthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }

    public static MainFlowViewModelProvider create(d6.a_2 firstProvider, d6.a_2 secondProvider, d6.a_2 thirdProvider, d6.a_2 fourthProvider, d6.a_2 fifthProvider) {
        return new MainFlowViewModelProvider(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider);
    }

    public static MainFlowViewModel newInstance(AuthInteractor authInteractor, UserInteractor userInteractor, MainFlowReducer mainFlowReducer, MainFlowMapper mainFlowMapper, Workers workers, SavedStateHandle savedStateHandle) {
        return new MainFlowViewModel(authInteractor, userInteractor, mainFlowReducer, mainFlowMapper, workers, savedStateHandle);
    }

    /**
     * Every call reads all five sources again and casts each result. If the sources are passed in
     * a different order, the casts no longer match and throw a ClassCastException.
     */
    public MainFlowViewModel get(SavedStateHandle savedStateHandle) {
        return newInstance((AuthInteractor) firstProvider.get(), (UserInteractor) secondProvider.get(), (MainFlowReducer) thirdProvider.get(), (MainFlowMapper) fourthProvider.get(), (Workers) fifthProvider.get(), savedStateHandle);
    }
}
