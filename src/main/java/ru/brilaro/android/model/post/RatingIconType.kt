/*
 * Two rating icon kinds, each carrying its lowercase name as iconName.
 */
package ru.brilaro.android.model.post

enum class RatingIconType(val iconName: String) {
    Clock("clock"),
    Dot("dot")
}
