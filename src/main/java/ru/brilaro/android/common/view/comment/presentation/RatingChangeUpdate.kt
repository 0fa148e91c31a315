/*
 * Applies a vote delta to a comment: the user vote and the rating shift by the delta, and a null
 * rating stays null. The plus and minus counts move according to the vote held before the change.
 */
package ru.brilaro.android.common.view.comment.presentation

import ru.brilaro.android.data.comment.model.Comment

/**
 * Updates rating on UI after vote.
 */
class RatingChangeUpdate(private val ratingChange: Int) : (Comment) -> Comment {
    override fun invoke(comment: Comment) = comment.run {
        applyRatingChange(ratingChange)
    }
}

// Pluses and minuses are adjusted by the user's previous vote
private fun Comment.applyRatingChange(ratingChange: Int): Comment {
    // Local copies let the null check below smart-cast both counts to Int.
    val pluses = this.pluses
    val minuses = this.minuses
    return copy(
        userVote = userVote + ratingChange,
        rating = rating?.plus(ratingChange),
        pluses = when {
            // Counts change only when both are known. A null in either leaves both as they are.
            pluses == null || minuses == null -> pluses
            // This uses the old vote. Voting +1 from 0 adds a plus, so 4 pluses become 5. From a
            // negative vote it removes a minus instead.
            ratingChange > 0 -> {
                when {
                    userVote < 0 -> pluses
                    userVote == 0 -> pluses + 1
                    else -> pluses
                }
            }
            // Voting -1 from a positive vote removes a plus. From 0 it adds a minus, so 2 minuses
            // become 3.
            ratingChange < 0 -> {
                when {
                    userVote > 0 -> pluses - 1
                    userVote == 0 -> pluses
                    else -> pluses
                }
            }
            else -> pluses
        },
        minuses = when {
            pluses == null || minuses == null -> minuses
            ratingChange > 0 -> {
                when {
                    userVote < 0 -> minuses - 1
                    userVote == 0 -> minuses
                    else -> minuses
                }
            }
            ratingChange < 0 -> {
                when {
                    userVote > 0 -> minuses
                    userVote == 0 -> minuses + 1
                    else -> minuses
                }
            }
            else -> minuses
        }
    )
}
