/*
 * Converts a tags display choice between list position, stored code, title resource, TagsFoldMode
 * and a fixed label. Each lookup treats unknown input as show all: toFoldMode and labelFor handle
 * any code other than 0 or 1 like code 2, and both entry lookups fall back to SHOW_ALL.
 */
package app.settings.model

import androidx.annotation.StringRes
import ru.brilaro.android.R
import ru.brilaro.android.data.settings.model.TagsFoldMode

/**
 * Tags display options. Codes and positions differ: codes are Collapse partly (0),
 * Hide (1), Show all (2); positions are Show all (0), Collapse partly (1), Hide (2).
 */
enum class TagsDisplayMode(
    val position: Int,
    val code: Int,
    @StringRes val titleRes: Int,
) {
    SHOW_ALL(position = 0, code = 2, titleRes = R.string.gs_tags_show_all),
    COLLAPSE_PARTLY(position = 1, code = 0, titleRes = R.string.gs_tags_collapse),
    HIDE(position = 2, code = 1, titleRes = R.string.gs_tags_hide);

    companion object {
        /**
         * Branches on literal 0 and 1, not on the entries' codes, so changing an entry's code
         * needs a matching change here. 0 gives Several, 1 gives None, anything else gives All.
         */
        fun toFoldMode(code: Int): TagsFoldMode = when (code) {
            0 -> TagsFoldMode.Several
            1 -> TagsFoldMode.None
            else -> TagsFoldMode.All
        }

        fun fromPosition(position: Int): TagsDisplayMode =
            entries.find { it.position == position } ?: SHOW_ALL

        /**
         * Follows the codes, not the positions: labelFor(1) is the hide label, and labelFor(2)
         * reaches the else branch.
         */
        fun labelFor(code: Int): String = when (code) {
            COLLAPSE_PARTLY.code -> "Сворачивать частично"
            HIDE.code -> "Скрывать"
            else -> "Показывать все"
        }

        fun fromCode(code: Int): TagsDisplayMode = entries.find { it.code == code } ?: SHOW_ALL
    }
}
