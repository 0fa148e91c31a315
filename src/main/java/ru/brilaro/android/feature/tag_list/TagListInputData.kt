/*
 * Holds the TagListOrder the tag list screen opens with.
 */
package ru.brilaro.android.feature.tag_list

data class TagListInputData(
    val type: TagListOrder,
)
