/*
 * A read-only list over an enum's entries array that answers contains and indexOf in constant time
 * through each element's ordinal. Serialization writes a proxy that holds only the enum class.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.enums

import java.io.Serializable

internal class EnumEntriesList<E : Enum<E>>(
    private val entries: Array<E>,
) : AbstractList<E>(), EnumEntries<E>, Serializable {

    override val size: Int get() = entries.size

    override fun get(index: Int): E {
        // Throws IndexOutOfBoundsException for an index outside 0 until size.
        AbstractList.checkElementIndex(index, entries.size)
        return entries[index]
    }

    override fun contains(element: E): Boolean {
        if (element !is Enum<*>) return false
        return containsElement(element)
    }

    fun containsElement(element: E): Boolean =
        entries.getOrNull(element.ordinal) === element

    override fun indexOf(element: E): Int {
        if (element !is Enum<*>) return -1
        return indexOfElement(element)
    }

    fun indexOfElement(element: E): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    override fun lastIndexOf(element: E): Int {
        if (element !is Enum<*>) return -1
        return lastIndexOfElement(element)
    }

    // Entries are unique, so the last index is the first one.
    fun lastIndexOfElement(element: E): Int = indexOf(element)

    /**
     * Serialization writes an EnumEntriesSerialized proxy in place of this list.
     */
    private fun writeReplace(): Any = EnumEntriesSerialized(entries)
}
