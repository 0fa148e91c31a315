/*
 * Declares the user menu's UI actions as singleton objects carrying no data, so each action is
 * matched by identity alone. They cover opening menu sections, signing in, registering and logging
 * out, and app-level actions such as switching theme, rating the app and sharing.
 */
package ru.brilaro.android.feature.flow_user_menu.presentation

import ru.brilaro.android.common.arch.presentation.UiAction

sealed class UserMenuEvent : UiAction {

    object ProfileOpened : UserMenuEvent()
    object PostsOpened : UserMenuEvent()
    object CommentsOpened : UserMenuEvent()
    object SavedOpened : UserMenuEvent()
    object SettingsOpened : UserMenuEvent()
    object LogoutClicked : UserMenuEvent()
    object LoginClicked : UserMenuEvent()
    object RegisterClicked : UserMenuEvent()

    object SubscriptionsOpened : UserMenuEvent()
    object DraftsOpened : UserMenuEvent()
    object BlockedOpened : UserMenuEvent()
    object NotificationsOpened : UserMenuEvent()
    object FavouritesOpened : UserMenuEvent()
    object HelpOpened : UserMenuEvent()
    object AboutOpened : UserMenuEvent()

    object ThemeChanged : UserMenuEvent()
    object RateAppClicked : UserMenuEvent()
    object ShareClicked : UserMenuEvent()
}
