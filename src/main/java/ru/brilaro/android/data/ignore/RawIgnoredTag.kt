/*
 * Wraps one tag name, which unlike its sibling records is declared non-nullable.
 */
package ru.brilaro.android.data.ignore

data class RawIgnoredTag(
    val name: String
)
