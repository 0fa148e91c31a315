/*
 * Holds the next state, the characters and the end flag that process returns.
 */
package app.caret

class CaretStateResult(
    val state: CaretState,
    val character: Char?,
    private val end: Boolean,
    val characterOrNull: Char?,
) {

    fun isEnd(): Boolean = end
}
