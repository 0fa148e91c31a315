/*
 * Builds SavedFlowViewModel instances from a user interactor, reducer, mapper and workers, each
 * taken from its own provider when a view model is made, plus the caller's SavedStateHandle. The
 * constructor and create store the four providers; get resolves them in parameter order and passes
 * everything to newInstance.
 */
package ru.brilaro.android.feature.flow_saved.presentation;

import androidx.lifecycle.SavedStateHandle;

import user.UserInteractor;

import javax.inject.Provider;

import workers.Workers;

public final class SavedFlowViewModelProvider {
    private final Provider<UserInteractor> firstDependency;
    private final Provider<SavedFlowReducer> secondDependency;
    private final Provider<SavedFlowMapper> thirdDependency;
    private final Provider<Workers> fourthDependency;

    public SavedFlowViewModelProvider(Provider<UserInteractor> supplier, Provider<SavedFlowReducer> supplier2, Provider<SavedFlowMapper> supplier3, Provider<Workers> supplier4) {
        this.firstDependency = supplier;
        this.secondDependency = supplier2;
        this.thirdDependency = supplier3;
        this.fourthDependency = supplier4;
    }

    public static SavedFlowViewModelProvider create(Provider<UserInteractor> supplier, Provider<SavedFlowReducer> supplier2, Provider<SavedFlowMapper> supplier3, Provider<Workers> supplier4) {
        return new SavedFlowViewModelProvider(supplier, supplier2, supplier3, supplier4);
    }

    /**
     * Takes values that are already resolved, so a view model can be built without providers. The
     * argument order must match the view model's constructor.
     */
    public static SavedFlowViewModel newInstance(UserInteractor userInteractor, SavedFlowReducer savedFlowReducer, SavedFlowMapper savedFlowMapper, Workers workers, SavedStateHandle savedStateHandle) {
        return new SavedFlowViewModel(userInteractor, savedFlowReducer, savedFlowMapper, workers, savedStateHandle);
    }

    /**
     * All four providers are called again on each call, so their own scoping decides whether
     * instances are shared across view models.
     */
    public SavedFlowViewModel get(SavedStateHandle savedStateHandle) {
        return newInstance(this.firstDependency.get(), this.secondDependency.get(), this.thirdDependency.get(), this.fourthDependency.get(), savedStateHandle);
    }
}
