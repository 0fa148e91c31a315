package ru.brilaro.android.feature.write_post.flow_write_post.presentation;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import ru.brilaro.android.domain.post.PostInteractor;

import workers.Workers;

/**
 * Creates a new WritePostFlowViewModel on each get from four suppliers and the handle, and caches
 * nothing.
 */
public final class WritePostFlowViewModelProvider {
    private final Provider postRepository;
    private final Provider draftStore;
    private final Provider tagsProvider;
    private final Provider contentRouter;

    public WritePostFlowViewModelProvider(Provider postRepository, Provider draftStore, Provider tagsProvider, Provider contentRouter) {
        this.postRepository = postRepository;
        this.draftStore = draftStore;
        this.tagsProvider = tagsProvider;
        this.contentRouter = contentRouter;
    }

    public static WritePostFlowViewModelProvider create(Provider postRepository, Provider draftStore, Provider tagsProvider, Provider contentRouter) {
        return new WritePostFlowViewModelProvider(postRepository, draftStore, tagsProvider, contentRouter);
    }

    public static WritePostFlowViewModel newInstance(PostInteractor postRepository, WritePostFlowReducer draftStore, WritePostFlowMapper tagsProvider, Workers contentRouter, SavedStateHandle handle) {
        return new WritePostFlowViewModel(postRepository, draftStore, tagsProvider, contentRouter, handle);
    }

    /**
     * The casts follow the parameter order of newInstance, so a field in the wrong slot fails at
     * runtime.
     */
    public WritePostFlowViewModel get(SavedStateHandle handle) {
        return newInstance((PostInteractor) postRepository.get(), (WritePostFlowReducer) draftStore.get(), (WritePostFlowMapper) tagsProvider.get(), (Workers) contentRouter.get(), handle);
    }
}
