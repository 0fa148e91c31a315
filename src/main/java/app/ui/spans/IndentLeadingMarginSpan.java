/*
 * Leading-margin span that indents every line of a paragraph by a fixed dimension resource and
 * draws nothing in the margin.
 */
package app.ui.spans;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

import ru.brilaro.android.R;

public class IndentLeadingMarginSpan implements LeadingMarginSpan {
    private final int indentPx;

    public IndentLeadingMarginSpan(final Context context) {
        // Resolved to whole pixels once at construction, so an existing span keeps this indent
        // even if resources later change.
        indentPx = context.getResources().getDimensionPixelSize(R.dimen.post_edit__margin);
    }

    @Override
    public int getLeadingMargin(final boolean first) {
        // The first flag is ignored, so first and following lines get the same indent.
        return indentPx;
    }

    @Override
    public void drawLeadingMargin(final Canvas c, final Paint p, final int x, final int dir,
                                  final int top, final int baseline, final int bottom, final CharSequence text,
                                  final int start, final int end, final boolean first, final Layout layout) {
        /*no-op*/
    }
}
