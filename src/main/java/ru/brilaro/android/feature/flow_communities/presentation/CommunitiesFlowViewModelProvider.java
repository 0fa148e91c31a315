/*
 * Assembles CommunitiesFlowViewModel from six raw providers and a SavedStateHandle passed per
 * call. CommunitiesFlowViewModelFactory forwards each create call to get. get resolves every
 * provider anew, casts the results and passes them to newInstance, which can also be called
 * directly with ready dependencies.
 */
package ru.brilaro.android.feature.flow_communities.presentation;

import androidx.lifecycle.SavedStateHandle;

import community.CommunityService;
import ru.brilaro.android.domain.auth.AuthInteractor;
import javax.inject.Provider;
import user.UserInteractor;
import workers.Workers;

public final class CommunitiesFlowViewModelProvider {
    /**
     * Positional: A must supply UserInteractor, B CommunityService, C AuthInteractor, D
     * CommunitiesFlowReducer, E CommunitiesFlowMapper and F Workers.
     */
    private final Provider dependencyProviderA;
    private final Provider dependencyProviderB;
    private final Provider dependencyProviderC;
    private final Provider dependencyProviderD;
    private final Provider dependencyProviderE;
    private final Provider dependencyProviderF;

    public CommunitiesFlowViewModelProvider(Provider dependencyProviderA, Provider dependencyProviderB, Provider dependencyProviderC, Provider dependencyProviderD, Provider dependencyProviderE, Provider dependencyProviderF) {
        this.dependencyProviderA = dependencyProviderA;
        this.dependencyProviderB = dependencyProviderB;
        this.dependencyProviderC = dependencyProviderC;
        this.dependencyProviderD = dependencyProviderD;
        this.dependencyProviderE = dependencyProviderE;
        this.dependencyProviderF = dependencyProviderF;
    }

    /**
     * Arguments keep the constructor's order. Swapping two providers still compiles, since all are
     * raw, and only fails at get() with a ClassCastException.
     */
    public static CommunitiesFlowViewModelProvider of(Provider dependencyProviderA, Provider dependencyProviderB, Provider dependencyProviderC, Provider dependencyProviderD, Provider dependencyProviderE, Provider dependencyProviderF) {
        return new CommunitiesFlowViewModelProvider(dependencyProviderA, dependencyProviderB, dependencyProviderC, dependencyProviderD, dependencyProviderE, dependencyProviderF);
    }

    public static CommunitiesFlowViewModel newInstance(UserInteractor userInteractor, CommunityService communityService, AuthInteractor authInteractor, CommunitiesFlowReducer communitiesFlowReducer, CommunitiesFlowMapper communitiesFlowMapper, Workers workers, SavedStateHandle savedStateHandle) {
        return new CommunitiesFlowViewModel(userInteractor, communityService, authInteractor, communitiesFlowReducer, communitiesFlowMapper, workers, savedStateHandle);
    }

    /**
     * A new view model is built on every call; nothing here caches one per handle.
     */
    public CommunitiesFlowViewModel get(SavedStateHandle savedStateHandle) {
        // A provider that returns null passes its cast and reaches the view model constructor as
        // null.
        return newInstance(((UserInteractor) dependencyProviderA.get()), ((CommunityService) dependencyProviderB.get()), ((AuthInteractor) dependencyProviderC.get()), ((CommunitiesFlowReducer) dependencyProviderD.get()), ((CommunitiesFlowMapper) dependencyProviderE.get()), ((Workers) dependencyProviderF.get()), savedStateHandle);
    }
}
