/*
 * Diff rules for a list of login strings: only pairs of strings pass the type check, and a login's
 * text serves as both its identity and its content.
 */
package ru.brilaro.android.common.view.comment.view.available_logins

import ru.brilaro.android.common.view.universal_adapter.UniversalDiffCallback

class AvailableLoginDiffCallback : UniversalDiffCallback<String>() {

    override fun isTypeEquals(oldItem: Any, newItem: Any): Boolean =
        oldItem is String && newItem is String

    override fun itemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem

    override fun contentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
}
