/*
 * Names the three subscription kinds, each tied to a lowercase string key held in type.
 */
package ru.brilaro.android.data.subscriptions.model

enum class SubscriptionType(val type: String) {
    Tag("tags"),
    User("users"),
    Community("communities")
}
