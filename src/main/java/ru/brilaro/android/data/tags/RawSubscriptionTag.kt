/*
 * Wraps a single tag name, which is declared non-null.
 */
package ru.brilaro.android.data.tags

data class RawSubscriptionTag (
        val name: String
        )
