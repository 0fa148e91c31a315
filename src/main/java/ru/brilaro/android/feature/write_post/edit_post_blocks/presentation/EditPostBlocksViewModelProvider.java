package ru.brilaro.android.feature.write_post.edit_post_blocks.presentation;

import androidx.lifecycle.SavedStateHandle;

import injection.Supplier;

import media.MediaService;

import ru.brilaro.android.domain.post.PostInteractor;

import concurrency.Workers;

/**
 * Creates a new EditPostBlocksViewModel per get, with values pulled from all five suppliers at
 * that moment and not stored.
 */
public final class EditPostBlocksViewModelProvider {
    private final Supplier postRepository;
    private final Supplier blockStore;
    private final Supplier blockFactory;
    private final Supplier sourceProvider;
    private final Supplier contentRouter;

    public EditPostBlocksViewModelProvider(Supplier postRepository, Supplier blockStore, Supplier blockFactory, Supplier sourceProvider, Supplier contentRouter) {
        this.postRepository = postRepository;
        this.blockStore = blockStore;
        this.blockFactory = blockFactory;
        this.sourceProvider = sourceProvider;
        this.contentRouter = contentRouter;
    }

    public static EditPostBlocksViewModelProvider create(Supplier postRepository, Supplier blockStore, Supplier blockFactory, Supplier sourceProvider, Supplier contentRouter) {
        return new EditPostBlocksViewModelProvider(postRepository, blockStore, blockFactory, sourceProvider, contentRouter);
    }

    public static EditPostBlocksViewModel newInstance(PostInteractor postRepository, MediaService blockStore, EditPostBlocksReducer blockFactory, EditPostBlocksStateMapper sourceProvider, Workers contentRouter, SavedStateHandle handle) {
        return new EditPostBlocksViewModel(postRepository, blockStore, blockFactory, sourceProvider, contentRouter, handle);
    }

    /**
     * The cast types come from argument positions in newInstance, so moving a field or argument
     * breaks only at runtime.
     */
    public EditPostBlocksViewModel get(SavedStateHandle handle) {
        return newInstance((PostInteractor) postRepository.get(), (MediaService) blockStore.get(), (EditPostBlocksReducer) blockFactory.get(), (EditPostBlocksStateMapper) sourceProvider.get(), (Workers) contentRouter.get(), handle);
    }
}
