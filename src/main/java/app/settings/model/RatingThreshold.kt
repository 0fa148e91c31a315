/*
 * Maps post rating filter options between list position, stored rating code and title resource.
 * Positions run through the positive thresholds from highest down, then through the negative ones
 * from -15 up to -5.
 */
package app.settings.model

import androidx.annotation.StringRes
import ru.brilaro.android.R

/**
 * "Show posts with rating…" filter options, looked up by [ratingCode] or [position].
 */
enum class RatingThreshold(
    val position: Int,
    val ratingCode: Int,
    @StringRes val ratingRes: Int,
) {
    ABOVE_15(position = 0, ratingCode = 15, ratingRes = R.string.rating_greater_15),
    ABOVE_10(position = 1, ratingCode = 10, ratingRes = R.string.rating_greater_10),
    ABOVE_5(position = 2, ratingCode = 5, ratingRes = R.string.rating_greater_5),
    ABOVE_MINUS_15(position = 3, ratingCode = -15, ratingRes = R.string.rating_greater_minus_15),
    ABOVE_MINUS_10(position = 4, ratingCode = -10, ratingRes = R.string.rating_greater_minus_10),
    ABOVE_MINUS_5(position = 5, ratingCode = -5, ratingRes = R.string.rating_greater_minus_5);

    companion object {
        /**
         * Example: fromRatingCode(-10) gives ABOVE_MINUS_10. A code with no entry, such as 0,
         * gives ABOVE_15, and so does an unknown position.
         */
        fun fromRatingCode(code: Int): RatingThreshold = entries.find { it.ratingCode == code } ?: ABOVE_15

        fun fromPosition(position: Int): RatingThreshold = entries.find { it.position == position } ?: ABOVE_15
    }
}
