/*
 * Builds CommunityPostsSubFlowViewModel instances from five injected providers and a
 * SavedStateHandle passed to get. The providers are untyped, and get casts them by position:
 * PostInteractor, CommunityPostsInputData, CommunityPostsSubFlowReducer,
 * CommunityPostsSubFlowMapper, then Workers. Any wiring that changes this order must change the
 * casts too, or get fails with a ClassCastException.
 */
package ru.brilaro.android.feature.sub_flow_community_posts.presentation;

import androidx.lifecycle.SavedStateHandle;
import ru.brilaro.android.domain.post.PostInteractor;
import ru.brilaro.android.feature.sub_flow_community_posts.CommunityPostsInputData;
import workers.Workers;

public final class CommunityPostsSubFlowViewModelProvider {
    private final javax.inject.Provider provider1;
    private final javax.inject.Provider provider2;
    private final javax.inject.Provider provider3;
    private final javax.inject.Provider provider4;
    private final javax.inject.Provider provider5;

    /**
     * Keeps the providers unresolved, so constructing this object never triggers dependency
     * creation.
     */
    public CommunityPostsSubFlowViewModelProvider(javax.inject.Provider provider1, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4,
            javax.inject.Provider provider5) {
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
        this.provider5 = provider5;
    }

    /**
     * Static alternative to the constructor; it takes the providers in the same positional order.
     */
    public static CommunityPostsSubFlowViewModelProvider of(javax.inject.Provider provider1, javax.inject.Provider provider2,
            javax.inject.Provider provider3, javax.inject.Provider provider4,
            javax.inject.Provider provider5) {
        return new CommunityPostsSubFlowViewModelProvider(
                provider1,
                provider2,
                provider3,
                provider4,
                provider5
        );
    }

    /**
     * Creates the view model from already resolved dependencies, with the SavedStateHandle always
     * passed last.
     */
    public static CommunityPostsSubFlowViewModel newInstance(PostInteractor postInteractor, CommunityPostsInputData communityPostsInputData, CommunityPostsSubFlowReducer communityPostsSubFlowReducer, CommunityPostsSubFlowMapper communityPostsSubFlowMapper, Workers workers, SavedStateHandle savedStateHandle) {
        return new CommunityPostsSubFlowViewModel(postInteractor, communityPostsInputData, communityPostsSubFlowReducer, communityPostsSubFlowMapper, workers, savedStateHandle);
    }

    public CommunityPostsSubFlowViewModel get(SavedStateHandle savedStateHandle) {
        // Queries every provider on each call, so the input data and other dependencies are
        // whatever the providers return at that time, not values captured when this object was
        // built.
        return CommunityPostsSubFlowViewModelProvider.newInstance(((PostInteractor)this.provider1.get()), ((CommunityPostsInputData)this.provider2.get()), ((CommunityPostsSubFlowReducer)this.provider3.get()), ((CommunityPostsSubFlowMapper)this.provider4.get()), ((Workers)this.provider5.get()), savedStateHandle);
    }
}
