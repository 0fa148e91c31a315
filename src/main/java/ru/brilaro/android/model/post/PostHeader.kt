/*
 * Holds a header message plus a flag for showing the watch button.
 */
package ru.brilaro.android.model.post

data class PostHeader(
    val message: CharSequence,
    val shouldShowWatchButton: Boolean
)
