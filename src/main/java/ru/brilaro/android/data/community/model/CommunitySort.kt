/*
 * Maps three sort options to short string codes, such as act and subs.
 */
package ru.brilaro.android.data.community.model

enum class CommunitySort(val sort: String) {
    ACTUAL("act"),
    TIME("time"),
    SUBSCRIBERS("subs")
}
