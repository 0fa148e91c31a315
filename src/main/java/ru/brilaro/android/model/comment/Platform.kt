/*
 * Kinds of client origin, with UNKNOWN as the fallback value.
 */
package ru.brilaro.android.model.comment

enum class Platform {
    DV,
    MV,
    IOS,
    ANDROID,
    UNKNOWN,
}
