/*
 * Describes one ignore rule: its id, listed tags, communities, keywords and authors, and a
 * valid_until value, all nullable.
 */
package ru.brilaro.android.data.ignore.api

data class RawIgnoreRulesResponse(
    val id: Int?,
    val tags: List<String>?,
    val communities: List<RawIgnoredCommunity>?,
    val keywords: List<String>?,
    val authors: List<RawIgnoredUser>?,
    val valid_until: Long?,
)
