/*
 * Builds a new CommentInteractor on each call, so every result starts with its own page counters
 * at zero.
 */
package comments

import ru.brilaro.android.data.comment.CommentRepository
import ru.brilaro.android.data.reaction.ReactionRepository

class CommentInteractorFactory {

  fun createInteractor(
    commentRepository: CommentRepository,
    reactionRepository: ReactionRepository
  ): CommentInteractor {
    return CommentInteractor(
        commentRepository,
        reactionRepository
    )
  }
}
