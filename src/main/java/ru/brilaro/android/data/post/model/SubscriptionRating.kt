/*
 * Maps each rating choice to its integer code, either 0 or 1.
 */
package ru.brilaro.android.data.post.model

enum class SubscriptionRating(val code: Int) {
    ALL(0),
    POSITIVE(1)
}
