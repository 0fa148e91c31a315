/*
 * Response with ignored user and ignored tag lists, either of which may be null.
 */
package ru.brilaro.android.data.ignore

data class RawUserIgnoredResponse(
    val ignored_users: List<@JvmSuppressWildcards String>?,
    val ignored_tags: List<@JvmSuppressWildcards String>?,
)
