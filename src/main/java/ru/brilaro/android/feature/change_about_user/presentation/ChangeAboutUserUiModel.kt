/*
 * What the about-user view renders: the text and whether it failed validation.
 */
package ru.brilaro.android.feature.change_about_user.presentation

import ru.brilaro.android.common.arch.presentation.UiModel

data class ChangeAboutUserUiModel(
    val text: String,
    val hasError: Boolean
) : UiModel
