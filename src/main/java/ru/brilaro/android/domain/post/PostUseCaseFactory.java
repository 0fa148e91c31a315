/*
 * Dagger factory that builds a `PostInteractor` from a post repository and a reaction repository.
 * `get()` pulls both from their providers, casts them, and hands them to `PostInteractorFactory`
 * through the static `provideUseCase`. That method also guards against a null result, and nothing
 * is cached between calls.
 */
package ru.brilaro.android.domain.post;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.brilaro.android.data.post.PostRepository;
import ru.brilaro.android.data.reaction.ReactionRepository;

public final class PostUseCaseFactory implements Factory {
    private final PostInteractorFactory interactorFactory;
    /**
     * Raw providers, so the type is checked only by the casts in `get()`; a provider that supplies
     * the wrong type fails there with a `ClassCastException`.
     */
    private final javax.inject.Provider postRepositoryProvider;
    private final javax.inject.Provider reactionRepositoryProvider;

    public PostUseCaseFactory(PostInteractorFactory postInteractorFactory, javax.inject.Provider postRepositoryProvider, javax.inject.Provider reactionRepositoryProvider) {
        this.interactorFactory = postInteractorFactory;
        this.postRepositoryProvider = postRepositoryProvider;
        this.reactionRepositoryProvider = reactionRepositoryProvider;
    }

    public static PostUseCaseFactory create(PostInteractorFactory postInteractorFactory, javax.inject.Provider postRepositoryProvider, javax.inject.Provider reactionRepositoryProvider) {
        return new PostUseCaseFactory(postInteractorFactory, postRepositoryProvider, reactionRepositoryProvider);
    }

    /**
     * Static so generated component code can call it directly with resolved repositories; throws a
     * `NullPointerException` if the factory yields null.
     */
    public static PostInteractor provideUseCase(PostInteractorFactory postInteractorFactory, PostRepository postRepository, ReactionRepository reactionRepository) {
        return Preconditions.checkNotNullFromProvides(postInteractorFactory.create(postRepository, reactionRepository));
    }

    @Override
    public PostInteractor get() {
        // The post repository is fetched before the reaction repository, matching the parameter
        // order of `provideUseCase`.
        return provideUseCase(this.interactorFactory, (PostRepository) this.postRepositoryProvider.get(), (ReactionRepository) this.reactionRepositoryProvider.get());
    }
}
