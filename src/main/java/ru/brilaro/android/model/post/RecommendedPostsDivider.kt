/*
 * Divider with a title and a flag for whether it sits on top.
 */
package ru.brilaro.android.model.post

data class RecommendedPostsDivider(
    val dividerTitle: String,
    val isOnTop: Boolean
)
