/*
 * Lists comment sort orders, each with a string value, a numeric code, a list position and a title
 * resource. The companion maps codes and positions back to entries.
 */
package ru.brilaro.android.data.comment.model

import androidx.annotation.StringRes
import ru.brilaro.android.R

@Suppress("MagicNumber") // Not a magic numbers
enum class CommentSort(
    val value: String,
    val code: Int,
    val position: Int,
    @StringRes val titleRes: Int,
) {

    Rating(
        value = "rating",
        code = 1,
        position = 0,
        titleRes = R.string.comment_sort_rating
    ),
    Time(
        value = "time",
        code = 2,
        position = 1,
        titleRes = R.string.comment_sort_time
    ),
    Actuality(
        value = "actuality",
        code = 3,
        position = 2,
        titleRes = R.string.comment_sort_actuality
    );

    companion object {

        /**
         * Unknown codes fall back to Actuality, so getByCode(0) and getByCode(3) both return it.
         */
        fun getByCode(code: Int): CommentSort {
            return when (code) {
                1 -> Rating
                2 -> Time
                3 -> Actuality
                else -> Actuality
            }
        }

        /**
         * Positions match declaration order, and any position other than 0–2 gives Actuality.
         */
        fun getByPosition(pos: Int): CommentSort {
            return when (pos) {
                0 -> Rating
                1 -> Time
                2 -> Actuality
                else -> Actuality
            }
        }

        /**
         * Returns fixed names for codes 1–3 that are hard-coded here rather than read from
         * titleRes. Any other code gives an empty string.
         */
        fun getNameStringByCode(code: Int): String {
            return when (code) {
                1 -> "По рейтингу"
                2 -> "По времени"
                3 -> "По актуальности"
                else -> ""
            }
        }
    }
}
