/*
 * Pairs a list of story_ids with one user_id, and neither field accepts null.
 */
package ru.brilaro.android.data.post.api

data class VisitedPostRequest(

    val story_ids: List<Int>,

    val user_id: Int,

    )
