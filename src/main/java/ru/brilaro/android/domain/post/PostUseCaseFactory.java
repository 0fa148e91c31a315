package ru.brilaro.android.domain.post;

import K5.d_2;
import K5.f_2;

import ru.brilaro.android.data.post.PostRepository;
import ru.brilaro.android.data.reaction.ReactionRepository;

/**
 * Builds a PostInteractor from a post repository and a reaction repository.
 */
public final class PostUseCaseFactory implements d_2 {
    private final PostInteractorFactory interactorFactory;
    private final d6.a_2 postRepositoryProvider;
    private final d6.a_2 reactionRepositoryProvider;

    public PostUseCaseFactory(PostInteractorFactory postInteractorFactory, d6.a_2 postRepositoryProvider, d6.a_2 reactionRepositoryProvider) {
        this.interactorFactory = postInteractorFactory;
        this.postRepositoryProvider = postRepositoryProvider;
        this.reactionRepositoryProvider = reactionRepositoryProvider;
    }

    public static PostUseCaseFactory create(PostInteractorFactory postInteractorFactory, d6.a_2 postRepositoryProvider, d6.a_2 reactionRepositoryProvider) {
        return new PostUseCaseFactory(postInteractorFactory, postRepositoryProvider, reactionRepositoryProvider);
    }

    /**
     * The argument order matches create: post repository first, reaction repository second.
     */
    public static PostInteractor provideUseCase(PostInteractorFactory postInteractorFactory, PostRepository postRepository, ReactionRepository reactionRepository) {
        return (PostInteractor) f_2.d(postInteractorFactory.create(postRepository, reactionRepository));
    }

    @Override
    public PostInteractor get() {
        // Every get() reads both providers and calls create again. A provider returning the wrong
        // type throws ClassCastException.
        return provideUseCase(this.interactorFactory, (PostRepository) this.postRepositoryProvider.get(), (ReactionRepository) this.reactionRepositoryProvider.get());
    }
}
