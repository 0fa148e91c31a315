/*
 * Maps three community type options to lowercase string codes held in type.
 */
package ru.brilaro.android.data.community.model

enum class CommunityType(val type: String) {
    ALL("all"),
    MINE("mine"),
    TAG("tag")
}
