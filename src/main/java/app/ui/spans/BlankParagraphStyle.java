/*
 * Stateless marker paragraph span; copy simply returns a new instance.
 */
package app.ui.spans;

import android.text.style.ParagraphStyle;

public final class BlankParagraphStyle implements ParagraphStyle {

    public BlankParagraphStyle copy() {
        return new BlankParagraphStyle();
    }
}
