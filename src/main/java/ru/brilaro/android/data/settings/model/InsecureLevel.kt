package ru.brilaro.android.data.settings.model

/**
 * Declares three constants; their ordinals follow VERY_DANGER, DANGER, SECURED.
 */
enum class InsecureLevel {
    VERY_DANGER,
    DANGER,
    SECURED,
}
