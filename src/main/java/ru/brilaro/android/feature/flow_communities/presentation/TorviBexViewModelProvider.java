package ru.brilaro.android.feature.flow_communities.presentation;

import androidx.lifecycle.SavedStateHandle;

import community.CommunityService;
import ru.brilaro.android.domain.auth.AuthInteractor;
import javax.inject.Provider;
import user.UserInteractor;
import workers.Workers;

/**
 * Six suppliers are read in order A to F on every get(). None is cached, so each view model
 * receives whatever the suppliers hand out at that moment.
 */
public final class TorviBexViewModelProvider {
    private final Provider dependencyProviderA;
    private final Provider dependencyProviderB;
    private final Provider dependencyProviderC;
    private final Provider dependencyProviderD;
    private final Provider dependencyProviderE;
    private final Provider dependencyProviderF;

    public TorviBexViewModelProvider(Provider dependencyProviderA, Provider dependencyProviderB, Provider dependencyProviderC, Provider dependencyProviderD, Provider dependencyProviderE, Provider dependencyProviderF) {
        this.dependencyProviderA = dependencyProviderA;
        this.dependencyProviderB = dependencyProviderB;
        this.dependencyProviderC = dependencyProviderC;
        this.dependencyProviderD = dependencyProviderD;
        this.dependencyProviderE = dependencyProviderE;
        this.dependencyProviderF = dependencyProviderF;
    }

    public static TorviBexViewModelProvider of(Provider dependencyProviderA, Provider dependencyProviderB, Provider dependencyProviderC, Provider dependencyProviderD, Provider dependencyProviderE, Provider dependencyProviderF) {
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
