/*
 * Carries one user's ignore-list query; every field except user_id may be null.
 */
package ru.brilaro.android.data.ignore.api

data class IgnoreListRequest(
    val user_id: Int,
    val type: String?,
    val page: Int?,
    val search: String?,
    val rule_id: Int?,
)
