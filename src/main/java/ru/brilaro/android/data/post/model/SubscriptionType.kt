/*
 * The codes are the single bits 1, 2 and 4, so each combination gives a unique sum up to 7.
 */
package ru.brilaro.android.data.post.model

/**
 * Subscription type FLAG
 */
enum class SubscriptionType(val code: Int) {
    USERS_POST(1 shl 0),
    TAGS(1 shl 1),
    COMMUNITIES(1 shl 2)
}
