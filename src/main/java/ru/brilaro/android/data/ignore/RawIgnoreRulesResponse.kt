/*
 * Holds one rule's id, tags, communities, keywords, authors and unparsed valid_until string.
 */
package ru.brilaro.android.data.ignore

data class RawIgnoreRulesResponse(
    val id: Int?,
    val tags: List<String>?,
    val communities: List<RawIgnoredCommunity>?,
    val keywords: List<String>?,
    val authors: List<RawIgnoredUser>?,
    val valid_until: String?
)
