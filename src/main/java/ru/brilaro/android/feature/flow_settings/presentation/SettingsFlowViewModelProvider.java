/*
 * Assembles SettingsFlowViewModel instances from five injected inputs, a user interactor, flow
 * input data, a reducer, a header mapper and workers, plus a SavedStateHandle from the caller. The
 * constructor and create only keep the providers. get pulls one value from each, first to fifth,
 * and passes them with the handle to newInstance, which calls the view model constructor.
 */
package ru.brilaro.android.feature.flow_settings.presentation;

import androidx.lifecycle.SavedStateHandle;

import user.UserInteractor;

import javax.inject.Provider;

import ru.brilaro.android.feature.flow_settings.SettingsFlowInputData;

import workers.Workers;

public final class SettingsFlowViewModelProvider {
    private final Provider<UserInteractor> firstDependency;
    /**
     * Input data arrives through a provider like the other inputs, so its value is read for each
     * view model rather than once here.
     */
    private final Provider<SettingsFlowInputData> secondDependency;
    private final Provider<SettingsFlowReducer> thirdDependency;
    private final Provider<SettingsFlowHeaderMapper> fourthDependency;
    private final Provider<Workers> fifthDependency;

    public SettingsFlowViewModelProvider(Provider<UserInteractor> supplier, Provider<SettingsFlowInputData> supplier2, Provider<SettingsFlowReducer> supplier3, Provider<SettingsFlowHeaderMapper> supplier4, Provider<Workers> supplier5) {
        this.firstDependency = supplier;
        this.secondDependency = supplier2;
        this.thirdDependency = supplier3;
        this.fourthDependency = supplier4;
        this.fifthDependency = supplier5;
    }

    public static SettingsFlowViewModelProvider create(Provider<UserInteractor> supplier, Provider<SettingsFlowInputData> supplier2, Provider<SettingsFlowReducer> supplier3, Provider<SettingsFlowHeaderMapper> supplier4, Provider<Workers> supplier5) {
        return new SettingsFlowViewModelProvider(supplier, supplier2, supplier3, supplier4, supplier5);
    }

    public static SettingsFlowViewModel newInstance(UserInteractor userInteractor, SettingsFlowInputData settingsFlowInputData, SettingsFlowReducer settingsFlowReducer, SettingsFlowHeaderMapper settingsFlowHeaderMapper, Workers workers, SavedStateHandle savedStateHandle) {
        return new SettingsFlowViewModel(userInteractor, settingsFlowInputData, settingsFlowReducer, settingsFlowHeaderMapper, workers, savedStateHandle);
    }

    /**
     * With two handles, two calls give two view models. Whether they share the interactor, input
     * data or other values depends on how each provider is scoped.
     */
    public SettingsFlowViewModel get(SavedStateHandle savedStateHandle) {
        return newInstance(this.firstDependency.get(), this.secondDependency.get(), this.thirdDependency.get(), this.fourthDependency.get(), this.fifthDependency.get(), savedStateHandle);
    }
}
