/*
 * Content item carrying a single nickname to be pasted.
 */
package ru.brilaro.android.feature.bind_account.presentation

import ru.brilaro.android.common.arch.presentation.ContentItem

sealed class PasteNicknameEvent : ContentItem {

    data class PasteNickname(val nickname: String) : PasteNicknameEvent()
}
