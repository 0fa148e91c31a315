/*
 * Tag folding modes whose type integers differ from each entry's ordinal.
 */
package ru.brilaro.android.data.settings.model

enum class TagsFoldMode(val type: Int) {
    All(2),
    Several(0),
    None(1)
}
