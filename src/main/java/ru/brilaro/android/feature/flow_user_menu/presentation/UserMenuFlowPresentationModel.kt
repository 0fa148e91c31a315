/*
 * Holds the values the user menu screen needs: the sign-in flag, avatar and name.
 */
package ru.brilaro.android.feature.flow_user_menu.presentation

import ru.brilaro.android.common.arch.presentation.UiModel

data class UserMenuFlowPresentationModel(
    val isUserAuthorized: Boolean,
    val userAvatar: String,
    val userName: String
) : UiModel
