/*
 * Maps each comment rating filter between its stored code, list position and title resource. Both
 * lookups fall back to ABOVE_MINUS_4 for unknown input, not to ANY.
 */
package app.settings.model

import androidx.annotation.StringRes
import ru.brilaro.android.R

/**
 * "Show comments with rating…" filter options, looked up by [code] or [position].
 */
enum class CommentRatingFilter(
    val position: Int,
    val code: Int,
    @StringRes val titleRes: Int,
) {
    /**
     * Code 0 belongs to ANY, so a stored 0 reads back as this entry.
     */
    ANY(position = 0, code = 0, titleRes = R.string.all_comments),
    ABOVE_MINUS_4(position = 1, code = -4, titleRes = R.string.comments_rating_greater_minus_4),
    ABOVE_MINUS_3(position = 2, code = -3, titleRes = R.string.comments_rating_greater_minus_3),
    ABOVE_MINUS_2(position = 3, code = -2, titleRes = R.string.comments_rating_greater_minus_2),
    ABOVE_MINUS_1(position = 4, code = -1, titleRes = R.string.comments_rating_greater_minus_1);

    companion object {
        /**
         * Example: fromCode(-3) gives ABOVE_MINUS_3, while fromCode(5) matches nothing and gives
         * ABOVE_MINUS_4.
         */
        fun fromCode(code: Int): CommentRatingFilter = entries.find { it.code == code } ?: ABOVE_MINUS_4

        fun fromPosition(position: Int): CommentRatingFilter = entries.find { it.position == position } ?: ABOVE_MINUS_4
    }
}
