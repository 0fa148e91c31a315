package ru.brilaro.android.feature.flow_community.presentation;

import androidx.lifecycle.SavedStateHandle;

import community.CommunityService;
import ru.brilaro.android.domain.auth.AuthInteractor;
import ru.brilaro.android.feature.flow_community.MineVikArgs;
import app.subscriptions.SubscriptionsInteractor;
import javax.inject.Provider;
import user.UserInteractor;
import workers.Workers;

/**
 * Eight suppliers are all asked again on every get(), so nothing is cached here. The
 * SavedStateHandle is the one argument supplied per call.
 */
public final class MineVikViewModelProvider {
    private final Provider dependencyProviderA;
    private final Provider dependencyProviderB;
    private final Provider dependencyProviderC;
    private final Provider dependencyProviderD;
    private final Provider dependencyProviderE;
    private final Provider dependencyProviderF;
    private final Provider dependencyProviderG;
    private final Provider dependencyProviderH;

    public MineVikViewModelProvider(Provider dependencyProviderA, Provider dependencyProviderB, Provider dependencyProviderC, Provider dependencyProviderD, Provider dependencyProviderE, Provider dependencyProviderF, Provider dependencyProviderG, Provider dependencyProviderH) {
        this.dependencyProviderA = dependencyProviderA;
        this.dependencyProviderB = dependencyProviderB;
        this.dependencyProviderC = dependencyProviderC;
        this.dependencyProviderD = dependencyProviderD;
        this.dependencyProviderE = dependencyProviderE;
        this.dependencyProviderF = dependencyProviderF;
        this.dependencyProviderG = dependencyProviderG;
        this.dependencyProviderH = dependencyProviderH;
    }

    public static MineVikViewModelProvider of(Provider dependencyProviderA, Provider dependencyProviderB, Provider dependencyProviderC, Provider dependencyProviderD, Provider dependencyProviderE, Provider dependencyProviderF, Provider dependencyProviderG, Provider dependencyProviderH) {
        return new MineVikViewModelProvider(dependencyProviderA, dependencyProviderB, dependencyProviderC, dependencyProviderD, dependencyProviderE, dependencyProviderF, dependencyProviderG, dependencyProviderH);
    }

    /**
     * AuthInteractor comes first here, while the communities flow starts with UserInteractor. The
     * view model constructor receives exactly this order.
     */
    public static MineVikViewModel newInstance(AuthInteractor authInteractor, CommunityService communityService, UserInteractor userInteractor, SubscriptionsInteractor subscriptionsInteractor, MineVikArgs mineVikArgs, MineVikReducer reducer, MineVikPresentationMapper presentationMapper, Workers workers, SavedStateHandle savedStateHandle) {
        return new MineVikViewModel(authInteractor, communityService, userInteractor, subscriptionsInteractor, mineVikArgs, reducer, presentationMapper, workers, savedStateHandle);
    }

    public MineVikViewModel get(SavedStateHandle savedStateHandle) {
        // Expected order: A AuthInteractor, B CommunityService, C UserInteractor, D
        // SubscriptionsInteractor, E MineVikArgs, F reducer, G presentation mapper, H
        // Workers. A and C are easy to swap, and a swap throws ClassCastException here.
        return newInstance(((AuthInteractor) dependencyProviderA.get()), ((CommunityService) dependencyProviderB.get()), ((UserInteractor) dependencyProviderC.get()), ((SubscriptionsInteractor) dependencyProviderD.get()), ((MineVikArgs) dependencyProviderE.get()), ((MineVikReducer) dependencyProviderF.get()), ((MineVikPresentationMapper) dependencyProviderG.get()), ((Workers) dependencyProviderH.get()), savedStateHandle);
    }
}
