/*
 * Rows and flags for the ignore-list screen, built by IgnoreUserListMapper.
 */
package ru.brilaro.android.feature.ignore_user_list.presentation

import ru.brilaro.android.common.arch.presentation.UiItem

data class IgnoreUserListPresentationModel(

    val isLoadMoreVisible: Boolean,

    val items: List<IgnoreUserListItem>,

    val isEmpty: Boolean
) : UiItem
