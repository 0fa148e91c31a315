/*
 * Items a tag list shows: a tag row with its usage count, or one progress row.
 */
package ru.brilaro.android.feature.tag_list.presentation

sealed class TagItem {
    data class Tag(val tag: String, val count: Int) : TagItem()

    data object Progress : TagItem()
}
