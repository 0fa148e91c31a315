package aldalio

import java.io.NotSerializableException
import java.io.Serializable

/**
 * Read-write view for keys of a [MapBuilder]
 */
internal class BuilderSet<E> (
    private val backing: MapBuilder<E, *>,
) : AbstractMutableSet<E>(), Serializable {
    /**
     * Creates a new instance of the [BuilderSet] class.
     */
    constructor() : this(MapBuilder())

    /**
     * Creates a new, empty, instance of [BuilderSet] with space reserved for the specified number of elements.
     */
    constructor(initialCapacity: Int) : this(MapBuilder(initialCapacity))

    /**
     * Returns a read-only [Set] with the same elements after making this set read-only.
     */
    fun build(): Set<E> {
        // The backing map becomes read-only first, so this set and any other view of the map
        // reject later writes.
        backing.makeReadOnly()
        // An empty result is replaced by one shared empty instance.
        return if (this.size > 0) this else EMPTY
    }

    override val size: Int
        get() = backing.size

    override fun isEmpty(): Boolean = backing.isEmpty()

    override fun iterator(): MutableIterator<E> = backing.keysIterator()

    override fun contains(element: E): Boolean = backing.containsKey(element)

    override fun clear() = backing.clear()

    /**
     * A negative index from the backing map means the set was not changed.
     */
    override fun remove(element: E): Boolean = backing.removeKey(element) >= 0

    override fun add(element: E): Boolean = backing.addKey(element) >= 0

    /**
     * The check runs before the inherited loop, so a read-only set throws even for an empty
     * argument.
     */
    override fun addAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.addAll(elements)
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }

    override fun removeAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    private fun writeReplace(): Any {
        // Only a built set is written, replaced in the stream by a SerializedSet proxy.
        if (backing.isReadOnly) return SerializedSet(this, 1)
        throw NotSerializableException("The set cannot be serialized while it is being built.")
    }

    companion object {
        private val EMPTY = BuilderSet<Nothing>(MapBuilder.empty())
    }
}
