/*
 * Screen model that TagMapper builds from TagState, with one field per state field.
 */
package ru.brilaro.android.feature.tag.presentation

import ru.brilaro.android.common.arch.presentation.UiModel

data class TagPresentationModel(
    val isProgressVisible: Boolean,
    val isSubscribed: Boolean,
    val tag: String
) : UiModel
