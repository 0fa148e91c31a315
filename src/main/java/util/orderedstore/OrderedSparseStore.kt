package util.orderedstore

import android.util.SparseArray
import com.google.common.collect.HashBiMap

class OrderedSparseStore {
    private val itemsById = SparseArray<Any>()
    private val idsByOrder: HashBiMap<Int, Int> = HashBiMap.create()
    private var orderList: List<Int> = ArrayList()

    fun get(id: Int): Any? = itemsById[id]

    fun getItemsForKey(key: Int): List<Any> {
        return idsByOrder[key]?.mapNotNull { itemsById[it] } ?: emptyList()
    }

    /**
     * Ids with no stored item, including removed ones, are skipped.
     */
    fun getOrderedItems(): List<Any> {
        return orderList.mapNotNull { itemsById[it] }
    }

    fun setOrderList(list: List<Int>) {
        // Keeps the caller's list itself, so later changes to a mutable list show through.
        orderList = list
    }

    fun put(id: Int, order: Int, item: Any): Boolean {
        // Negative id or order is rejected before any write.
        if (id < 0 || order < 0) return false
        // The item is stored even when the idsByOrder put returns false.
        itemsById.put(id, item)
        return idsByOrder.put(order, id)
    }

    fun update(id: Int, update: (Any) -> Any): Boolean {
        if (id < 0) return false
        val item = itemsById[id] ?: return false
        itemsById.put(id, update(item))
        return true
    }

    fun updateAll(key: Int, update: (Any) -> Any): Boolean {
        if (key < 0) return false
        val ids = idsByOrder[key] ?: return false

        for (id in ids) {
            val item = itemsById[id] ?: continue
            itemsById.put(id, update(item))
        }
        return true
    }

    /**
     * Only itemsById changes; idsByOrder and orderList keep the id, and reads skip it.
     */
    fun remove(id: Int): Boolean {
        if (id < 0 || itemsById[id] == null) return false
        itemsById.remove(id)
        return true
    }
}
