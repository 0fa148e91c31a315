/*
 * Holds an ignore-list reply: nullable lists of ignored tags, users and communities, plus an
 * is_in_ignore flag.
 */
package ru.brilaro.android.data.ignore.api

import ru.brilaro.android.data.ignore.RawIgnoredTag

data class RawIgnoreResponse(
    val tags: List<RawIgnoredTag>?,
    val users: List<RawIgnoredUser>?,
    val communities: List<RawIgnoredCommunity>?,
    val is_in_ignore: Boolean?
)
