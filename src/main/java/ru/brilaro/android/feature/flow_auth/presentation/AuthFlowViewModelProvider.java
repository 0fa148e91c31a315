/*
 * Creates AuthFlowViewModel instances from four held providers plus a SavedStateHandle supplied
 * per call. Position fixes the role of each provider: A gives the AuthFlowInputData, B the
 * AuthFlowReducer, C the AuthFlowMapper and D the Workers. get casts each provider's result, then
 * delegates construction to newInstance, which is also usable directly when every argument is
 * already built.
 */
package ru.brilaro.android.feature.flow_auth.presentation;

import androidx.lifecycle.SavedStateHandle;

import ru.brilaro.android.feature.flow_auth.AuthFlowInputData;
import javax.inject.Provider;
import workers.Workers;

public final class AuthFlowViewModelProvider {
    /**
     * These providers carry no type parameter; a wrong-typed result shows up only in get, as a
     * ClassCastException.
     */
    private final Provider dependencyProviderA;
    private final Provider dependencyProviderB;
    private final Provider dependencyProviderC;
    private final Provider dependencyProviderD;

    public AuthFlowViewModelProvider(Provider dependencyProviderA, Provider dependencyProviderB, Provider dependencyProviderC, Provider dependencyProviderD) {
        this.dependencyProviderA = dependencyProviderA;
        this.dependencyProviderB = dependencyProviderB;
        this.dependencyProviderC = dependencyProviderC;
        this.dependencyProviderD = dependencyProviderD;
    }

    public static AuthFlowViewModelProvider of(Provider dependencyProviderA, Provider dependencyProviderB, Provider dependencyProviderC, Provider dependencyProviderD) {
        return new AuthFlowViewModelProvider(dependencyProviderA, dependencyProviderB, dependencyProviderC, dependencyProviderD);
    }

    public static AuthFlowViewModel newInstance(AuthFlowInputData authFlowInputData, AuthFlowReducer authFlowReducer, AuthFlowMapper authFlowMapper, Workers workers, SavedStateHandle savedStateHandle) {
        return new AuthFlowViewModel(authFlowInputData, authFlowReducer, authFlowMapper, workers, savedStateHandle);
    }

    public AuthFlowViewModel get(SavedStateHandle savedStateHandle) {
        // Arguments are evaluated left to right, so A is asked first and D last, and the handle
        // goes in unchanged as the final argument.
        return newInstance(((AuthFlowInputData) dependencyProviderA.get()), ((AuthFlowReducer) dependencyProviderB.get()), ((AuthFlowMapper) dependencyProviderC.get()), ((Workers) dependencyProviderD.get()), savedStateHandle);
    }
}
