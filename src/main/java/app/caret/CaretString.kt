package app.caret

data class CaretString(
    val string: String,
    val caretPosition: Int,
    val caretGravity: CaretGravity,
) {

    fun trim(): CaretString {
        return CaretString(string.trim(), string.length - caretPosition, caretGravity)
    }

    /**
     * Forward(false) or Backward(false) reports neither direction, since only a true value counts.
     */
    sealed class CaretGravity {
        val isForward: Boolean
            get() = if (this is Forward) value else false

        val isBackward: Boolean
            get() = if (this is Backward) value else false

        class Forward(val value: Boolean) : CaretGravity()

        class Backward(val value: Boolean) : CaretGravity()
    }
}
