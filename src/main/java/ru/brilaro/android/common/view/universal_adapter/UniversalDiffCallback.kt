package ru.brilaro.android.common.view.universal_adapter

/**
 * Diffing for one item type of a [UniversalListAdapter]: [isTypeEquals] claims the pairs this
 * callback compares, then [itemsTheSame] and [contentsTheSame] compare them as [T].
 */
abstract class UniversalDiffCallback<T : Any> {

    abstract fun isTypeEquals(oldItem: Any, newItem: Any): Boolean

    abstract fun itemsTheSame(oldItem: T, newItem: T): Boolean

    abstract fun contentsTheSame(oldItem: T, newItem: T): Boolean

    @Suppress("UNCHECKED_CAST")
    fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = itemsTheSame(oldItem as T, newItem as T)

    @Suppress("UNCHECKED_CAST")
    fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = contentsTheSame(oldItem as T, newItem as T)

    /**
     * A changed item is handed to its view holder as a [UniversalPayload], so the holder can
     * update only what differs.
     */
    open fun getChangePayload(oldItem: Any, newItem: Any): Any? = UniversalPayload(oldItem, newItem)
}
