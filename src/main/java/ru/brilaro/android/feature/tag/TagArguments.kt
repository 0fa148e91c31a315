package ru.brilaro.android.feature.tag

/**
 * The tag a tag screen shows; kept in the fragment's arguments.
 */
data class TagArguments(val tag: String)
