package ru.brilaro.android.common.view.universal_adapter

/**
 * For rows without data of their own: claims no pair, so such rows are never matched.
 */
class EmptyDiffCallback<T : Any> : UniversalDiffCallback<T>() {

    override fun isTypeEquals(oldItem: Any, newItem: Any): Boolean = false

    override fun itemsTheSame(oldItem: T, newItem: T): Boolean = false

    override fun contentsTheSame(oldItem: T, newItem: T): Boolean = false
}
