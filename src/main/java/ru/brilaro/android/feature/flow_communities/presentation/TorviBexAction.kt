package ru.brilaro.android.feature.flow_communities.presentation

import ru.brilaro.android.common.arch.presentation.HeaderItem

/**
 * Header actions; processAction maps each one to a single router call.
 */
sealed class TorviBexAction : HeaderItem {

    object Back: TorviBexAction()
    object Login: TorviBexAction()
    object Close: TorviBexAction()
    object Search2: TorviBexAction()
    object Help: TorviBexAction()
}
