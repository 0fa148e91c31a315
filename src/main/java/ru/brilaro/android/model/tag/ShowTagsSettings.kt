/*
 * Pairs three tag display settings with integer codes that differ from their ordinals.
 */
package ru.brilaro.android.model.tag

enum class ShowTagsSettings(val type: Int) {
    All(2),
    Several(0),
    None(1)
}
