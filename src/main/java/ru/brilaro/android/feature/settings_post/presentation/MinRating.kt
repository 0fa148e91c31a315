package ru.brilaro.android.feature.settings_post.presentation

/**
 * Minimum story rating choices of the post settings popup, smallest first.
 */
enum class MinRating {
    XXS, XS, S, M, L, XL, XXL;

    /** The choice's place in the list, which is what the settings store. */
    fun keyToIndex(): Int = ordinal
}
