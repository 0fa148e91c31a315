/*
 * Body sent when adding or removing a comments author from ignore.
 */
package ru.brilaro.android.data.ignore.api

data class IgnoreCommentsAuthorRequest(
    val user_id: Int,
    val ignore_id: Int,
)
