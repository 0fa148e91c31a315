package ru.brilaro.android.data.settings.model

/**
 * Declares two constants, EMAIL and NAME, and holds no other state.
 */
enum class EmptyPasswordType {
    EMAIL,
    NAME,
}
