package ru.brilaro.android.data.media.model

/**
 * Maps each file category to the string value held in type.
 */
enum class FileType(val type: String) {
    COMMENT_IMAGE("comment_image"),
    POST_IMAGE("story_image"),
    AVATAR("user_avatar"),
    PROFILE_BACKGROUND("user_background")
}
