/*
 * Character span that carries a string without changing how text is drawn; copy produces a new
 * span holding the same text.
 */
package app.ui.spans;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

public class TextSpan extends CharacterStyle {
    private final String text;

    public TextSpan(final String text) {
        this.text = text;
    }

    /**
     * Reads orig.getText(), so passing null throws NullPointerException.
     */
    public TextSpan(final TextSpan orig) {
        this.text = orig.getText();
    }

    public String getText() {
        return text;
    }

    public TextSpan copy() {
        return new TextSpan(this);
    }

    @Override
    public void updateDrawState(final TextPaint tp) {
        // do nothing
    }
}
