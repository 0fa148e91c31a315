/*
 * Base for clickable character spans that leave text appearance untouched, since updateDrawState
 * is empty; subclasses supply onClick.
 */
package app.ui.spans;

import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;
import android.view.View;

public abstract class ClickableCharacterStyle extends CharacterStyle implements UpdateAppearance {

    @Override
    public void updateDrawState(final TextPaint ds) {/*no-op*/}

    public abstract void onClick(View widget);
}
