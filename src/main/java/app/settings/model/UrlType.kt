package app.settings.model

/**
 * Which profile image a chosen picture is for: the avatar or the profile background.
 */
enum class UrlType {
    AVATAR,
    BACKGROUND,
}
