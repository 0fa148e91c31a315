/*
 * Maps comment depth choices between list position (0–9), stored code, title resource and a fixed
 * Russian label. Each position is one below its depth. Codes equal the depth, except that depth 10
 * is stored as 0. Unknown codes or positions fall back to depth 1.
 */
package app.settings.model

import androidx.annotation.StringRes
import ru.brilaro.android.R

/**
 * Comment nesting depth options; code 0 stands for depth 10.
 */
enum class CommentsDepth(
    val position: Int,
    val code: Int,
    @StringRes val titleRes: Int,
) {
    COMMENTS_DEPTH_1(position = 0, code = 1, titleRes = R.string.comments_depth_1),
    COMMENTS_DEPTH_2(position = 1, code = 2, titleRes = R.string.comments_depth_2),
    COMMENTS_DEPTH_3(position = 2, code = 3, titleRes = R.string.comments_depth_3),
    COMMENTS_DEPTH_4(position = 3, code = 4, titleRes = R.string.comments_depth_4),
    COMMENTS_DEPTH_5(position = 4, code = 5, titleRes = R.string.comments_depth_5),
    COMMENTS_DEPTH_6(position = 5, code = 6, titleRes = R.string.comments_depth_6),
    COMMENTS_DEPTH_7(position = 6, code = 7, titleRes = R.string.comments_depth_7),
    COMMENTS_DEPTH_8(position = 7, code = 8, titleRes = R.string.comments_depth_8),
    COMMENTS_DEPTH_9(position = 8, code = 9, titleRes = R.string.comments_depth_9),
    /**
     * Code 0 rather than 10, so fromCode(0) yields this entry and fromCode(10) falls back to
     * COMMENTS_DEPTH_1.
     */
    COMMENTS_DEPTH_10(position = 9, code = 0, titleRes = R.string.comments_depth_10);

    companion object {
        fun fromCode(code: Int): CommentsDepth = entries.find { it.code == code } ?: COMMENTS_DEPTH_1

        /**
         * Example: fromPosition(9) gives COMMENTS_DEPTH_10, whose code is 0.
         */
        fun fromPosition(position: Int): CommentsDepth =
            entries.find { it.position == position } ?: COMMENTS_DEPTH_1

        /**
         * Branches on the entries' codes, so code 0 yields the depth 10 label. Any code outside
         * 0–9 yields an empty string rather than the depth 1 fallback the lookups use.
         */
        fun labelFor(code: Int): String = when (code) {
            COMMENTS_DEPTH_1.code -> "После 1 ур."
            COMMENTS_DEPTH_2.code -> "После 2 ур."
            COMMENTS_DEPTH_3.code -> "После 3 ур."
            COMMENTS_DEPTH_4.code -> "После 4 ур."
            COMMENTS_DEPTH_5.code -> "После 5 ур."
            COMMENTS_DEPTH_6.code -> "После 6 ур."
            COMMENTS_DEPTH_7.code -> "После 7 ур."
            COMMENTS_DEPTH_8.code -> "После 8 ур."
            COMMENTS_DEPTH_9.code -> "После 9 ур."
            COMMENTS_DEPTH_10.code -> "После 10 ур."
            else -> ""
        }
    }
}
