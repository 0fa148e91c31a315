package ru.brilaro.android.feature.write_post.flow_write_post.presentation;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import ru.brilaro.android.domain.post.PostInteractor;

import workers.Workers;

/**
 * Creates a new MeldaTiaViewModel on each get from four suppliers and the handle, and caches
 * nothing.
 */
public final class MeldaTiaViewModelProvider {
    private final Provider postRepository;
    private final Provider draftStore;
    private final Provider tagsProvider;
    private final Provider contentRouter;

    public MeldaTiaViewModelProvider(Provider postRepository, Provider draftStore, Provider tagsProvider, Provider contentRouter) {
        this.postRepository = postRepository;
        this.draftStore = draftStore;
        this.tagsProvider = tagsProvider;
        this.contentRouter = contentRouter;
    }

    public static MeldaTiaViewModelProvider create(Provider postRepository, Provider draftStore, Provider tagsProvider, Provider contentRouter) {
        return new MeldaTiaViewModelProvider(postRepository, draftStore, tagsProvider, contentRouter);
    }

    public static MeldaTiaViewModel newInstance(PostInteractor postRepository, MeldaTiaReducer draftStore, MeldaTiaMapper tagsProvider, Workers contentRouter, SavedStateHandle handle) {
        return new MeldaTiaViewModel(postRepository, draftStore, tagsProvider, contentRouter, handle);
    }

    /**
     * The casts follow the parameter order of newInstance, so a field in the wrong slot fails at
     * runtime.
     */
    public MeldaTiaViewModel get(SavedStateHandle handle) {
        return newInstance((PostInteractor) postRepository.get(), (MeldaTiaReducer) draftStore.get(), (MeldaTiaMapper) tagsProvider.get(), (Workers) contentRouter.get(), handle);
    }
}
