/*
 * Changes that TagReducer applies to TagState; the only one here carries a new subscription flag.
 */
package ru.brilaro.android.feature.tag.presentation

import ru.brilaro.android.common.arch.presentation.UiChange

sealed class TagChange : UiChange {
    data class OnSubscribeChange(val isSubscribed: Boolean) : TagChange()
}
