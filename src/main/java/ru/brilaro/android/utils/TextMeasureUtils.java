package ru.brilaro.android.utils;

import android.content.Context;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * Heights of texts that PostLayoutUtils counts into a post before its views exist (poll blocks).
 */
public final class TextMeasureUtils {

    private TextMeasureUtils() {
    }

    /**
     * The height of a wrapping TextView showing text at textSizeSp; a widthPx of 0 means the post content width.
     */
    public static int measureTextViewHeight(Context context, String text, int widthPx, int textSizeSp) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        view.setText(text);
        int width = widthPx > 0 ? widthPx : PostLayoutUtils.getDefaultContentWidth(context);
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    /**
     * The height of one poll option's text at textSizeSp, wrapped at the post content width (the option count does
     * not change it).
     */
    public static int measureStaticLayoutHeight(Context context, String text, int textSizeSp, int optionCount) {
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                context.getResources().getDisplayMetrics()));
        String value = text != null ? text : "";
        return StaticLayout.Builder.obtain(value, 0, value.length(), paint, PostLayoutUtils.getDefaultContentWidth(context))
                .build().getHeight();
    }
}
