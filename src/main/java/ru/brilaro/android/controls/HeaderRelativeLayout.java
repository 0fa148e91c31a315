/*
 * Once, after the first attach, it rearranges its description text according to how many lines
 * that text wraps to.
 */
package ru.brilaro.android.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briletec.utils.ViewUtils;

import ru.brilaro.android.R;

public class HeaderRelativeLayout extends RelativeLayout {

    private boolean attached = false;

    public HeaderRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Later attaches keep the first choice, since the flag is never reset.
        if (attached) return;

        attached = true;
        final TextView textView = findViewById(R.id.tvDescription);
        // Posted so the line count is read after the text has been laid out; before that it is 0.
        textView.post(new Runnable() {
            @Override
            public void run() {
                if (textView.getLineCount() > 1) {
                    // New params replace any XML rules: a wrapped description moves below the
                    // rating count, while a single line sits below the title, to the right of the
                    // rating count, with a 20 dp gap.
                    LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    lp.addRule(RelativeLayout.BELOW, R.id.vRatingCount);
                    textView.setLayoutParams(lp);
                } else {
                    LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    lp.addRule(BELOW, R.id.tvTitle);
                    lp.addRule(RIGHT_OF, R.id.vRatingCount);
                    lp.leftMargin = ViewUtils.dpToPx(getContext(), 20f);
                    textView.setLayoutParams(lp);
                }
            }
        });
    }
}
