/*
 * Holds one page of rules and users with total and eof; every field may be null.
 */
package ru.brilaro.android.data.ignore.api

data class RawIgnoreListResponse(
    val total: Int?,
    val eof: Boolean?,
    val page: Int?,
    val rules: List<RawIgnoreRulesResponse>?,
    val users: List<RawIgnoredUser>?,
)
