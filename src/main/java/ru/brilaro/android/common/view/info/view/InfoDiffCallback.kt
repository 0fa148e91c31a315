/*
 * Diff rules for info rows: only pairs of TextResource pass the type check. A row's text is its
 * identity, and content is unchanged only when the whole items are equal.
 */
package ru.brilaro.android.common.view.info.view

import info.TextResource
import ru.brilaro.android.common.view.universal_adapter.UniversalDiffCallback

class InfoDiffCallback : UniversalDiffCallback<TextResource>() {

    override fun isTypeEquals(oldItem: Any, newItem: Any): Boolean =
        oldItem is TextResource && newItem is TextResource

    override fun itemsTheSame(oldItem: TextResource, newItem: TextResource): Boolean =
        oldItem.text == newItem.text

    override fun contentsTheSame(oldItem: TextResource, newItem: TextResource): Boolean =
        oldItem == newItem
}
