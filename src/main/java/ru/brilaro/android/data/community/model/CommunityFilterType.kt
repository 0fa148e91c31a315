/*
 * Maps four community filter options to lowercase string codes held in type.
 */
package ru.brilaro.android.data.community.model

enum class CommunityFilterType(val type: String) {
    ALL("all"),
    OPENED("opened"),
    CLOSED("closed"),
    NSFW("nsfw")
}
