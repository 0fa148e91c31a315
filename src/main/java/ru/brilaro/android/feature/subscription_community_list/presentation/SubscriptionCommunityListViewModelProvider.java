/*
 * Builds SubscriptionCommunityListViewModel instances from six injected providers plus a
 * SavedStateHandle. Because the providers are raw javax.inject.Provider, only their position links
 * them to a type. get reads provider1 as AuthInteractor, then SubscriptionsInteractor,
 * CommunityService, SubscriptionCommunityListReducer, SubscriptionCommunityListMapper, and
 * provider6 as Workers. A mismatch compiles but throws ClassCastException when get runs.
 */
package ru.brilaro.android.feature.subscription_community_list.presentation;

import androidx.lifecycle.SavedStateHandle;
import community.CommunityService;
import app.subscriptions.SubscriptionsInteractor;
import ru.brilaro.android.domain.auth.AuthInteractor;
import workers.Workers;

public final class SubscriptionCommunityListViewModelProvider {
    private final javax.inject.Provider provider1;
    private final javax.inject.Provider provider2;
    private final javax.inject.Provider provider3;
    private final javax.inject.Provider provider4;
    private final javax.inject.Provider provider5;
    private final javax.inject.Provider provider6;

    /**
     * Only stores the providers; none is called until get.
     */
    public SubscriptionCommunityListViewModelProvider(javax.inject.Provider provider1, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6) {
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
        this.provider5 = provider5;
        this.provider6 = provider6;
    }


    /**
     * Static counterpart of the constructor, with the providers in the same order.
     */
    public static SubscriptionCommunityListViewModelProvider of(javax.inject.Provider provider1, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6) {
        return new SubscriptionCommunityListViewModelProvider(
                provider1,
                provider2,
                provider3,
                provider4,
                provider5,
                provider6
        );
    }


    /**
     * Forwards resolved dependencies to the view model constructor in declaration order, with the
     * SavedStateHandle last.
     */
    public static SubscriptionCommunityListViewModel newInstance(AuthInteractor authInteractor, SubscriptionsInteractor subscriptionsInteractor, CommunityService communityService, SubscriptionCommunityListReducer subscriptionCommunityListReducer, SubscriptionCommunityListMapper subscriptionCommunityListMapper, Workers workers, SavedStateHandle savedStateHandle) {
        return new SubscriptionCommunityListViewModel(authInteractor, subscriptionsInteractor, communityService, subscriptionCommunityListReducer, subscriptionCommunityListMapper, workers, savedStateHandle);
    }

    public SubscriptionCommunityListViewModel get(SavedStateHandle savedStateHandle) {
        // The providers are queried in order provider1 to provider6 on every call. If one throws,
        // the later providers are not called and no view model is returned.
        return SubscriptionCommunityListViewModelProvider.newInstance(((AuthInteractor)this.provider1.get()), ((SubscriptionsInteractor)this.provider2.get()), ((CommunityService)this.provider3.get()), ((SubscriptionCommunityListReducer)this.provider4.get()), ((SubscriptionCommunityListMapper)this.provider5.get()), ((Workers)this.provider6.get()), savedStateHandle);
    }

}
