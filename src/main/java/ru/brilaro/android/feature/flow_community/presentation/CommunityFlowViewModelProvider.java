/*
 * Builds CommunityFlowViewModel from eight raw providers and a per-call SavedStateHandle;
 * CommunityFlowViewModelFactory forwards each create call to get. get resolves every provider
 * anew, casts the results and hands them with the handle to newInstance, which only calls the
 * constructor. The community to open arrives as CommunityFlowArgs from provider E.
 */
package ru.brilaro.android.feature.flow_community.presentation;

import androidx.lifecycle.SavedStateHandle;

import community.CommunityService;
import ru.brilaro.android.domain.auth.AuthInteractor;
import ru.brilaro.android.feature.flow_community.CommunityFlowArgs;
import app.subscriptions.SubscriptionsInteractor;
import javax.inject.Provider;
import user.UserInteractor;
import workers.Workers;

public final class CommunityFlowViewModelProvider {
    /**
     * Positional: A AuthInteractor, B CommunityService, C UserInteractor, D
     * SubscriptionsInteractor, E CommunityFlowArgs, F CommunityFlowReducer, G
     * CommunityFlowPresentationMapper, H Workers. A and C are swapped relative to
     * CommunitiesFlowViewModelProvider, where A supplies UserInteractor and C AuthInteractor.
     */
    private final Provider dependencyProviderA;
    private final Provider dependencyProviderB;
    private final Provider dependencyProviderC;
    private final Provider dependencyProviderD;
    private final Provider dependencyProviderE;
    private final Provider dependencyProviderF;
    private final Provider dependencyProviderG;
    private final Provider dependencyProviderH;

    public CommunityFlowViewModelProvider(Provider dependencyProviderA, Provider dependencyProviderB, Provider dependencyProviderC, Provider dependencyProviderD, Provider dependencyProviderE, Provider dependencyProviderF, Provider dependencyProviderG, Provider dependencyProviderH) {
        this.dependencyProviderA = dependencyProviderA;
        this.dependencyProviderB = dependencyProviderB;
        this.dependencyProviderC = dependencyProviderC;
        this.dependencyProviderD = dependencyProviderD;
        this.dependencyProviderE = dependencyProviderE;
        this.dependencyProviderF = dependencyProviderF;
        this.dependencyProviderG = dependencyProviderG;
        this.dependencyProviderH = dependencyProviderH;
    }

    /**
     * Because the fields are raw Providers, a misordered argument list compiles and only fails as
     * a ClassCastException on the first get.
     */
    public static CommunityFlowViewModelProvider of(Provider dependencyProviderA, Provider dependencyProviderB, Provider dependencyProviderC, Provider dependencyProviderD, Provider dependencyProviderE, Provider dependencyProviderF, Provider dependencyProviderG, Provider dependencyProviderH) {
        return new CommunityFlowViewModelProvider(dependencyProviderA, dependencyProviderB, dependencyProviderC, dependencyProviderD, dependencyProviderE, dependencyProviderF, dependencyProviderG, dependencyProviderH);
    }

    public static CommunityFlowViewModel newInstance(AuthInteractor authInteractor, CommunityService communityService, UserInteractor userInteractor, SubscriptionsInteractor subscriptionsInteractor, CommunityFlowArgs communityFlowArgs, CommunityFlowReducer reducer, CommunityFlowPresentationMapper presentationMapper, Workers workers, SavedStateHandle savedStateHandle) {
        return new CommunityFlowViewModel(authInteractor, communityService, userInteractor, subscriptionsInteractor, communityFlowArgs, reducer, presentationMapper, workers, savedStateHandle);
    }

    /**
     * Nothing is cached: two calls with the same handle give two view models, and provider E is
     * asked for the args each time.
     */
    public CommunityFlowViewModel get(SavedStateHandle savedStateHandle) {
        // A null from any provider survives its cast and is passed on as null.
        return newInstance(((AuthInteractor) dependencyProviderA.get()), ((CommunityService) dependencyProviderB.get()), ((UserInteractor) dependencyProviderC.get()), ((SubscriptionsInteractor) dependencyProviderD.get()), ((CommunityFlowArgs) dependencyProviderE.get()), ((CommunityFlowReducer) dependencyProviderF.get()), ((CommunityFlowPresentationMapper) dependencyProviderG.get()), ((Workers) dependencyProviderH.get()), savedStateHandle);
    }
}
