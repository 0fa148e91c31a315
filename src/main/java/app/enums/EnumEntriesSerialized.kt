/*
 * Serialized form of enum entries: it stores only the array's enum class and rebuilds the entries
 * from that class's constants when read.
 */
package app.enums

import java.io.Serializable

class EnumEntriesSerialized(entries: Array<out Enum<*>>) : Serializable {

    @Suppress("UNCHECKED_CAST")
    private val c: Class<out Enum<*>> = entries::class.java.componentType as Class<out Enum<*>>

    private fun readResolve(): Any = enumEntries(c.enumConstants)

    companion object {
        private const val serialVersionUID: Long = 0L
    }
}
