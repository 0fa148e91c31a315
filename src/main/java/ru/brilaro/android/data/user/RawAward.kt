/*
 * Holds one award record linked to a story, with a date string; every field is nullable.
 */
package ru.brilaro.android.data.user

data class RawAward(
    val id: Int?,
    val award_id: Int?,
    val award_title: String?,
    val award_image: String?,
    val story_id: Int?,
    val story_title: String?,
    val date: String?,
    val is_hidden: Boolean?
)
