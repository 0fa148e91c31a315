package ru.brilaro.android.common.view.tag.view

import ru.brilaro.android.common.view.universal_adapter.UniversalDiffCallback
import tags.PickerSource

class TagDiffCallback : UniversalDiffCallback<PickerSource>() {

    override fun isTypeEquals(oldItem: Any, newItem: Any): Boolean =
        oldItem is PickerSource && newItem is PickerSource

    override fun itemsTheSame(oldItem: PickerSource, newItem: PickerSource): Boolean =
        oldItem.title == newItem.title

    override fun contentsTheSame(oldItem: PickerSource, newItem: PickerSource): Boolean =
        oldItem == newItem
}
