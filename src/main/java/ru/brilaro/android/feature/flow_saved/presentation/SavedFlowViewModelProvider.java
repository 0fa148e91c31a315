package ru.brilaro.android.feature.flow_saved.presentation;

import androidx.lifecycle.SavedStateHandle;

import V7.UserInteractor;

import d6.Supplier;

import t7.Workers;

/**
 * Supplier fields are named by position and match the ViewModel constructor order. Each has a
 * distinct type, so a swapped argument would not compile.
 */
public final class SavedFlowViewModelProvider {
    private final Supplier<UserInteractor> firstDependency;
    private final Supplier<SavedFlowReducer> secondDependency;
    private final Supplier<SavedFlowMapper> thirdDependency;
    private final Supplier<Workers> fourthDependency;

    public SavedFlowViewModelProvider(Supplier<UserInteractor> supplier, Supplier<SavedFlowReducer> supplier2, Supplier<SavedFlowMapper> supplier3, Supplier<Workers> supplier4) {
        this.firstDependency = supplier;
        this.secondDependency = supplier2;
        this.thirdDependency = supplier3;
        this.fourthDependency = supplier4;
    }

    public static SavedFlowViewModelProvider create(Supplier<UserInteractor> supplier, Supplier<SavedFlowReducer> supplier2, Supplier<SavedFlowMapper> supplier3, Supplier<Workers> supplier4) {
        return new SavedFlowViewModelProvider(supplier, supplier2, supplier3, supplier4);
    }

    public static SavedFlowViewModel newInstance(UserInteractor userInteractor, SavedFlowReducer savedFlowReducer, SavedFlowMapper savedFlowMapper, Workers workers, SavedStateHandle savedStateHandle) {
        return new SavedFlowViewModel(userInteractor, savedFlowReducer, savedFlowMapper, workers, savedStateHandle);
    }

    /**
     * Every call resolves all four suppliers anew and returns a fresh ViewModel. Whether the
     * dependencies themselves are shared depends on the suppliers.
     */
    public SavedFlowViewModel get(SavedStateHandle savedStateHandle) {
        return newInstance(this.firstDependency.get(), this.secondDependency.get(), this.thirdDependency.get(), this.fourthDependency.get(), savedStateHandle);
    }
}
