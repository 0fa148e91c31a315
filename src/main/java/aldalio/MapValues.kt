/*
 * Exposes a MapBuilder's values as a mutable collection whose reads, iteration and removals act
 * directly on the builder. A value cannot be added without a key, so add and addAll always throw.
 */
package aldalio

/**
 * Read-write view for values of a [MapBuilder]
 */
internal class MapValues<V>(private val backing: MapBuilder<*, V>) : AbstractMutableCollection<V>() {
    override val size: Int
        get() = backing.size

    override fun isEmpty(): Boolean = backing.isEmpty()

    override fun iterator(): MutableIterator<V> = backing.valuesIterator()

    override fun contains(element: V): Boolean = backing.containsValue(element)

    override fun clear() = backing.clear()

    override fun remove(element: V): Boolean = backing.removeValue(element)

    override fun add(element: V): Boolean = throw UnsupportedOperationException()

    override fun addAll(elements: Collection<V>): Boolean = throw UnsupportedOperationException()

    /**
     * Checks mutability before the inherited loop, so a read-only builder fails at once even when
     * no element would be removed.
     */
    override fun retainAll(elements: Collection<V>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }

    override fun removeAll(elements: Collection<V>): Boolean {
        backing.checkIsMutable()
        return super.removeAll(elements)
    }
}
