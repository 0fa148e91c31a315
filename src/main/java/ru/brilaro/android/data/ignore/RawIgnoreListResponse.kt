/*
 * Groups a nullable total, one rules object and an ignored-user list.
 */
package ru.brilaro.android.data.ignore

data class RawIgnoreListResponse(
    val total: Int?,
    val rules: RawIgnoreRulesResponse?,
    val users: List<RawIgnoredUser>?
)
