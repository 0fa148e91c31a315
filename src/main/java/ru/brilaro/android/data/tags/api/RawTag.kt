/*
 * One tag entry, holding its text and a count; either may be null.
 */
package ru.brilaro.android.data.tags.api

data class RawTag(
    val tag: String?,
    val count: Int?
)
