/*
 * Base for states that consume one character at a time, linked to an optional parent;
 * requireParent throws when there is none.
 */
package app.caret

abstract class CaretState(
    val parent: CaretState?
) {

    open fun requireParent(): CaretState {
        return parent!!
    }

    abstract fun process(character: Char): CaretStateResult

    open val output: CaretStateResult?
        get() = null

    abstract override fun toString(): String
}
