/*
 * A caret state that matches exactly one expected character and then hands control back to its
 * parent. On a match, process puts the input character in both character slots of the result and
 * sets the flag to true. On a mismatch, and in getOutput, the expected character goes in both
 * slots and the flag is false.
 */
package grammar.states;

import app.caret.CaretState;
import app.caret.CaretStateResult;

/**
 * Состояние соответствующее одному единственному символу.
 */
public final class CharState extends CaretState  {

    private final char expected;

    public CharState(final CaretState parent, final char character) {
        super(parent);
        expected = character;
    }

    @Override
    public CaretStateResult process(final char character) {
        return expected == character
                ? new CaretStateResult(requireParent(), character, true, character)
                : new CaretStateResult(requireParent(), expected, false, expected);
    }

    @Override
    @SuppressWarnings("MethodDoesntCallSuperMethod")
    public CaretStateResult getOutput() {
        return new CaretStateResult(requireParent(), expected, false, expected);
    }

    @Override
    public String toString() {
        // Renders this state followed by its parent chain; for example, a state for 'a' whose
        // parent is an EndOfLineState prints "{a} -> EOL".
        return new StringBuilder()
                .append('{').append(expected).append('}')
                .append(" -> ")
                .append(getParent() == null ? "null" : getParent().toString())
                .toString();
    }

}
