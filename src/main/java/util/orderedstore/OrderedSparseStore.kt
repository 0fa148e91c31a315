package util.orderedstore

import android.util.SparseArray
import com.google.common.collect.HashMultimap

class OrderedSparseStore<T : Any> {
    private val itemsById = SparseArray<T>()
    private val idsByOrder: HashMultimap<Int, Int> = HashMultimap.create()
    private var orderList: List<Int> = ArrayList()

    fun get(id: Int): T? = itemsById[id]

    fun findBranch(key: Int): List<T> {
        return idsByOrder[key]?.mapNotNull { itemsById[it] } ?: emptyList()
    }

    /**
     * Ids with no stored item, including removed ones, are skipped.
     */
    fun getAll(): List<T> {
        return orderList.mapNotNull { itemsById[it] }
    }

    fun setOrder(list: List<Int>) {
        // Keeps the caller's list itself, so later changes to a mutable list show through.
        orderList = list
    }

    fun put(id: Int, order: Int, item: T): Boolean {
        // Negative id or order is rejected before any write.
        if (id < 0 || order < 0) return false
        // The item is stored even when the idsByOrder put returns false. A new id goes to the end
        // of the order, so getAll lists items in the order they were first put.
        itemsById.put(id, item)
        if (id !in orderList) orderList = orderList + id
        return idsByOrder.put(order, id)
    }

    fun update(id: Int, update: (T) -> T): Boolean {
        if (id < 0) return false
        val item = itemsById[id] ?: return false
        itemsById.put(id, update(item))
        return true
    }

    fun updateByCommentId(key: Int, update: (T) -> T): Boolean {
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
