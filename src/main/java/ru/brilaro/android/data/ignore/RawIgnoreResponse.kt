/*
 * Bundles ignored tags, users and communities with a nullable ignore flag.
 */
package ru.brilaro.android.data.ignore

data class RawIgnoreResponse(
    val tags: List<RawIgnoredTag>?,
    val users: List<RawIgnoredUser>?,
    val communities: List<RawIgnoredCommunity>?,
    val is_in_ignore: Boolean?
)
