package ru.brilaro.android.feature.flow_communities.presentation;

import androidx.lifecycle.SavedStateHandle;

import community.CommunityService;
import ru.brilaro.android.domain.auth.AuthInteractor;
import supply.Supplier;
import user.UserInteractor;
import workers.Workers;

/**
 * Six suppliers are read in order A to F on every get(). None is cached, so each view model
 * receives whatever the suppliers hand out at that moment.
 */
public final class TorviBexViewModelProvider {
    private final Supplier dependencyProviderA;
    private final Supplier dependencyProviderB;
    private final Supplier dependencyProviderC;
    private final Supplier dependencyProviderD;
    private final Supplier dependencyProviderE;
    private final Supplier dependencyProviderF;

    public TorviBexViewModelProvider(Supplier dependencyProviderA, Supplier dependencyProviderB, Supplier dependencyProviderC, Supplier dependencyProviderD, Supplier dependencyProviderE, Supplier dependencyProviderF) {
        this.dependencyProviderA = dependencyProviderA;
        this.dependencyProviderB = dependencyProviderB;
        this.dependencyProviderC = dependencyProviderC;
        this.dependencyProviderD = dependencyProviderD;
        this.dependencyProviderE = dependencyProviderE;
        this.dependencyProviderF = dependencyProviderF;
    }

    public static TorviBexViewModelProvider of(Supplier dependencyProviderA, Supplier dependencyProviderB, Supplier dependencyProviderC, Supplier dependencyProviderD, Supplier dependencyProviderE, Supplier dependencyProviderF) {
        return new TorviBexViewModelProvider(dependencyProviderA, dependencyProviderB, dependencyProviderC, dependencyProviderD, dependencyProviderE, dependencyProviderF);
    }

    public static TorviBexViewModel newInstance(UserInteractor userInteractor, CommunityService communityService, AuthInteractor authInteractor, TorviBexReducer torviBexReducer, TorviBexMapper torviBexMapper, Workers workers, SavedStateHandle savedStateHandle) {
        return new TorviBexViewModel(userInteractor, communityService, authInteractor, torviBexReducer, torviBexMapper, workers, savedStateHandle);
    }

    /**
     * A is UserInteractor, B CommunityService, C AuthInteractor, D the reducer, E the mapper and F
     * Workers. Reordering the of(...) arguments fails only at these casts.
     */
    public TorviBexViewModel get(SavedStateHandle savedStateHandle) {
        return newInstance(((UserInteractor) dependencyProviderA.get()), ((CommunityService) dependencyProviderB.get()), ((AuthInteractor) dependencyProviderC.get()), ((TorviBexReducer) dependencyProviderD.get()), ((TorviBexMapper) dependencyProviderE.get()), ((Workers) dependencyProviderF.get()), savedStateHandle);
    }
}
