/*
 * Puts trimmed styled text into a TextView and re-attaches its spans of six known classes onto the
 * view's own text, clamping each range to that text's length; trimWhitespace does the trimming.
 */
package ru.brilaro.android.utils;

import android.text.Editable;
import android.text.Spannable;
import android.text.style.StrikethroughSpan;
import android.widget.TextView;

import app.ui.spans.BlankParagraphStyle;
import app.ui.spans.QuoteSpan;
import app.ui.spans.TextSpan;

import ru.brilaro.android.controls.FontSpan;
import ru.brilaro.android.spans.MarkerSpan;

public abstract class SpanTextHelper {
    public static void applySpans(TextView textView, Spannable source) {
        Class[] spanClasses = {FontSpan.class, StrikethroughSpan.class, QuoteSpan.class, TextSpan.class, BlankParagraphStyle.class, MarkerSpan.class};
        // A null source becomes an empty Editable; the cast needs the trimmed result to be
        // Spannable.
        Spannable trimmed = (Spannable) trimWhitespace(source);
        textView.setText(trimmed);
        for (int i = 0; i < 6; i++) {
            Class clz = spanClasses[i];
            Object[] spans = trimmed.getSpans(0, trimmed.length(), clz);
            for (Object span : spans) {
                Spannable spannable = (Spannable) textView.getText();
                // Starts are raised to 0 and ends capped at the view's text length; 33 is
                // SPAN_EXCLUSIVE_EXCLUSIVE.
                spannable.setSpan(span, Math.max(0, trimmed.getSpanStart(span)), Math.min(spannable.length(), trimmed.getSpanEnd(span)), 33);
            }
        }
    }

    /**
     * Example: "  ab \n" gives leading 2 and trailing 4, so the result is "ab". Text that is all
     * whitespace gives a new empty Editable, and empty input is returned unchanged.
     */
    public static CharSequence trimWhitespace(CharSequence charSequence) {
        if (charSequence == null) {
            return Editable.Factory.getInstance().newEditable("");
        }
        if (charSequence.length() == 0) {
            return charSequence;
        }
        int leading = 0;
        int trailing = charSequence.length();
        while (leading < charSequence.length() && Character.isWhitespace(charSequence.charAt(leading))) {
            leading++;
        }
        while (trailing > 0 && Character.isWhitespace(charSequence.charAt(trailing - 1))) {
            trailing--;
        }
        return leading >= trailing ? Editable.Factory.getInstance().newEditable("") : charSequence.subSequence(leading, trailing);
    }
}
