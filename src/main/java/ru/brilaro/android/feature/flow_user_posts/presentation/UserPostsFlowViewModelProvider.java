/*
 * Creates UserPostsFlowViewModel objects by combining five stored providers with a
 * SavedStateHandle that the caller supplies. Storing the providers does no work. Each get call
 * pulls one value from every provider, casts it, and passes it to the static newViewModel, which
 * alone invokes the constructor.
 */
package ru.brilaro.android.feature.flow_user_posts.presentation;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import ru.brilaro.android.domain.post.PostInteractor;
import ru.brilaro.android.feature.flow_user_posts.UserPostsFlowArgs;

import workers.Workers;

public final class UserPostsFlowViewModelProvider {

    private final Provider postInteractor;
    /**
     * The screen arguments come through a provider like the other dependencies, so they are read
     * again on every get rather than fixed when this object is built.
     */
    private final Provider args;
    private final Provider reducer;
    private final Provider mapper;
    private final Provider workers;

    public UserPostsFlowViewModelProvider(
            Provider postInteractor,
            Provider args,
            Provider reducer,
            Provider mapper,
            Provider workers
    ) {
        this.postInteractor = postInteractor;
        this.args = args;
        this.reducer = reducer;
        this.mapper = mapper;
        this.workers = workers;
    }

    public static UserPostsFlowViewModelProvider create(
            Provider postInteractor,
            Provider args,
            Provider reducer,
            Provider mapper,
            Provider workers
    ) {
        return new UserPostsFlowViewModelProvider(
                postInteractor,
                args,
                reducer,
                mapper,
                workers
        );
    }

    /**
     * The parameters follow the view-model constructor's order, so reordering either side requires
     * changing both.
     */
    public static UserPostsFlowViewModel newViewModel(
            PostInteractor postInteractor,
            UserPostsFlowArgs args,
            UserPostsFlowReducer reducer,
            UserPostsFlowMapper mapper,
            Workers workers,
            SavedStateHandle savedState
    ) {
        return new UserPostsFlowViewModel(
                postInteractor,
                args,
                reducer,
                mapper,
                workers,
                savedState
        );
    }

    /**
     * The casts run at call time, so a provider yielding the wrong type throws ClassCastException
     * here. Each call returns a new view model built around the given savedState.
     */
    public UserPostsFlowViewModel get(SavedStateHandle savedState) {
        return newViewModel(
                ((PostInteractor) postInteractor.get()),
                ((UserPostsFlowArgs) args.get()),
                ((UserPostsFlowReducer) reducer.get()),
                ((UserPostsFlowMapper) mapper.get()),
                ((Workers) workers.get()),
                savedState
        );
    }
}
