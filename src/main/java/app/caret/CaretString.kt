/*
 * Pairs a string with a caret index and a forward or backward gravity; trim drops outer whitespace
 * and moves the caret to match.
 */
package app.caret

data class CaretString(
    val string: String,
    val caretPosition: Int,
    val caretGravity: CaretGravity,
) {

    fun trim(): CaretString {
        val trimmed = string.trim()
        val leading = string.length - string.trimStart().length
        // For example, "  ab " with caret 3 has 2 leading spaces, so the result is "ab" with caret
        // 1, clamped to 0..2.
        return CaretString(trimmed, (caretPosition - leading).coerceIn(0, trimmed.length), caretGravity)
    }

    sealed class CaretGravity {
        /**
         * Backward gravity always reads false here, whatever its value.
         */
        val isForward: Boolean
            get() = if (this is Forward) value else false

        val isBackward: Boolean
            get() = if (this is Backward) value else false

        class Forward(val value: Boolean) : CaretGravity()

        class Backward(val value: Boolean) : CaretGravity()
    }
}
