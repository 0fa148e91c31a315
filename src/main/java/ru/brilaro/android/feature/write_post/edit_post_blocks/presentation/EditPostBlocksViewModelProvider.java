/*
 * Builds EditPostBlocksViewModel instances from five stored dependency providers and a
 * SavedStateHandle supplied per call. The constructor and create only keep the providers. get
 * takes one value from each provider, casts it to the type newInstance declares, and passes all of
 * them with the handle to the view model constructor.
 */
package ru.brilaro.android.feature.write_post.edit_post_blocks.presentation;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import media.MediaService;

import ru.brilaro.android.domain.post.PostInteractor;

import workers.Workers;

public final class EditPostBlocksViewModelProvider {
    /**
     * By position, postRepository gives the PostInteractor, blockStore the MediaService,
     * blockFactory the EditPostBlocksReducer, sourceProvider the EditPostBlocksStateMapper and
     * contentRouter the Workers.
     */
    private final Provider postRepository;
    private final Provider blockStore;
    private final Provider blockFactory;
    private final Provider sourceProvider;
    private final Provider contentRouter;

    public EditPostBlocksViewModelProvider(Provider postRepository, Provider blockStore, Provider blockFactory, Provider sourceProvider, Provider contentRouter) {
        this.postRepository = postRepository;
        this.blockStore = blockStore;
        this.blockFactory = blockFactory;
        this.sourceProvider = sourceProvider;
        this.contentRouter = contentRouter;
    }

    public static EditPostBlocksViewModelProvider create(Provider postRepository, Provider blockStore, Provider blockFactory, Provider sourceProvider, Provider contentRouter) {
        return new EditPostBlocksViewModelProvider(postRepository, blockStore, blockFactory, sourceProvider, contentRouter);
    }

    public static EditPostBlocksViewModel newInstance(PostInteractor postRepository, MediaService blockStore, EditPostBlocksReducer blockFactory, EditPostBlocksStateMapper sourceProvider, Workers contentRouter, SavedStateHandle handle) {
        return new EditPostBlocksViewModel(postRepository, blockStore, blockFactory, sourceProvider, contentRouter, handle);
    }

    /**
     * Raw Providers are cast at run time, so a wrong type throws ClassCastException; every
     * provider's get is called once per call, left to right.
     */
    public EditPostBlocksViewModel get(SavedStateHandle handle) {
        return newInstance((PostInteractor) postRepository.get(), (MediaService) blockStore.get(), (EditPostBlocksReducer) blockFactory.get(), (EditPostBlocksStateMapper) sourceProvider.get(), (Workers) contentRouter.get(), handle);
    }
}
