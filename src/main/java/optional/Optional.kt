/*
 * Wraps a nullable value together with a set flag, and toString prints both in a JSON-like form.
 */
package optional

class Optional private constructor(
    val value: Any?,
    private val isSet: Boolean,
) {
    private val hasValue: Boolean = value != null
    private val isEmpty: Boolean = !hasValue

    companion object Factory {
        /**
         * The constructor is private, so this is the only way to build an Optional, and isSet is
         * always true, even when value is null.
         */
        fun of(value: Any?): Optional = Optional(value, true)
    }

    override fun toString(): String {
        return "Optional{" +
                "\"isSet\":" + isSet + ", " +
                "\"value\":" + value +
                "}"
    }
}
