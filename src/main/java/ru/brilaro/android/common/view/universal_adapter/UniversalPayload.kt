package ru.brilaro.android.common.view.universal_adapter

/**
 * The old and the new version of an item whose contents changed.
 */
class UniversalPayload(val oldItem: Any, val newItem: Any) {

    val item: Any
        get() = newItem
}
