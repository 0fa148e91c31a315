/*
 * Builds a PostInteractor from the post and reaction repositories given to create.
 */
package ru.brilaro.android.domain.post

import ru.brilaro.android.data.post.PostRepository
import ru.brilaro.android.data.reaction.ReactionRepository

class PostInteractorFactory {
    fun create(postRepository: PostRepository, reactionRepository: ReactionRepository) =
        PostInteractor(postRepository, reactionRepository)
}
