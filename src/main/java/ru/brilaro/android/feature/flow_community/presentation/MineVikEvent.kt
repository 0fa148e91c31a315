package ru.brilaro.android.feature.flow_community.presentation

import ru.brilaro.android.common.arch.presentation.HeaderItem

/**
 * User intents from the community screen. Each one is a stateless singleton, so match them with
 * `is` or by identity.
 */
sealed class MineVikEvent: HeaderItem {
    object Refresh: MineVikEvent()
    object Back: MineVikEvent()
    object Share: MineVikEvent()
    object Subscribe: MineVikEvent()
    object Unsubscribe: MineVikEvent()
    object Ignore: MineVikEvent()
    object Unignore: MineVikEvent()
    object Report: MineVikEvent()
    object OpenRules: MineVikEvent()
}
