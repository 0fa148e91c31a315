package grammar.states;

import app.caret.CaretState;
import app.caret.CaretStateResult;

/**
 * Состояние, обозначающее конец строки.
 * Обработка любого символа в этом состоянии возвращает null.
 */
public final class EndOfLineState extends CaretState {

    /**
     * Prints as EOL, so a state chain printed from a CharState ends like {a} -> EOL.
     */
    @Override
    public String toString() {
        return "EOL";
    }

    /**
     * Has no parent, so it is always the last state in a chain.
     */
    public EndOfLineState() {
        super(null);
    }

    /**
     * Every character ends the walk here with a null result.
     */
    @Override
    public CaretStateResult process(char character) {
        return null;
    }

}
