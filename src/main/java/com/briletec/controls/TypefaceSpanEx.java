/*
 * Builds text spans that fix a typeface, a pixel size and a colour, plus static helpers that
 * append such styled text to a SpannableStringBuilder. The constructor resolves the resources into
 * those three values. Both paint callbacks then write them onto the paint, so measuring and
 * drawing use the same settings. The append helpers all go through append, and buildSpannable
 * wraps a whole string resource.
 */
package com.briletec.controls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

/**
 * Draws text with a font resource, a size in sp and a colour resource. The values are resolved
 * once, when the span is made; the family name given to TypefaceSpan is not used.
 */
@SuppressLint("ParcelCreator")
public class TypefaceSpanEx extends TypefaceSpan {

    private final Typeface typeface;
    private final float textSize;
    private final int color;

    public TypefaceSpanEx(Context context, int fontRes, float size, int colorRes) {
        // The family name is left empty because apply sets the resolved typeface on the paint
        // directly.
        super("");
        Typeface font = ResourcesCompat.getFont(context, fontRes);
        // When getFont returns null, the default typeface is used instead.
        typeface = font != null ? font : Typeface.DEFAULT;
        // Converts sp to pixels with the display's scaled density; for example, 14 sp at a scaled
        // density of 2.0 gives 28 px.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, context.getResources().getDisplayMetrics());
        color = ContextCompat.getColor(context, colorRes);
    }

    public TypefaceSpanEx(Context context, int fontRes, int size, int colorRes) {
        // The static helpers pass an int size, which lands here and is widened so both overloads
        // share one conversion.
        this(context, fontRes, (float) size, colorRes);
    }

    /**
     * Copies the already resolved values, so no context or resource lookup is needed.
     */
    public TypefaceSpanEx(TypefaceSpanEx span) {
        super("");
        typeface = span.typeface;
        textSize = span.textSize;
        color = span.color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        apply(ds);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        // Applying the same values while measuring keeps layout widths matching the drawn glyphs.
        apply(paint);
    }

    private void apply(Paint paint) {
        paint.setTypeface(typeface);
        paint.setTextSize(textSize);
        paint.setColor(color);
    }

    /**
     * Appends text to builder styled with a new span of these values; the extra spans, if any,
     * cover the same text.
     */
    @SafeVarargs
    public static <T> void append(Context context, SpannableStringBuilder builder, int fontRes, int size, int colorRes, CharSequence text, T... additionalSpans) {
        SpannableString span = new SpannableString(text);
        // EXCLUSIVE_EXCLUSIVE means text inserted later at either edge is not styled; empty text
        // gets a zero-length span.
        span.setSpan(new TypefaceSpanEx(context, fontRes, size, colorRes), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        for (T additional : additionalSpans) {
            // Each extra span covers the whole appended text, exactly like the typeface span.
            span.setSpan(additional, 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        builder.append(span);
    }

    public static void appendStyled(Context context, SpannableStringBuilder builder, int fontRes, int size, int colorRes, CharSequence text) {
        // This is append with no extra spans; appendText, appendSpan and appendSpannable below do
        // the same.
        append(context, builder, fontRes, size, colorRes, text);
    }

    public static void appendText(Context context, SpannableStringBuilder builder, int fontRes, int size, int colorRes, CharSequence text) {
        append(context, builder, fontRes, size, colorRes, text);
    }

    public static void appendSpan(Context context, SpannableStringBuilder builder, int fontRes, int size, int colorRes, CharSequence text) {
        append(context, builder, fontRes, size, colorRes, text);
    }

    public static void appendSpannable(Context context, SpannableStringBuilder builder, int fontRes, int size, int colorRes, CharSequence text) {
        append(context, builder, fontRes, size, colorRes, text);
    }

    /** The string resource styled as a whole. */
    public static CharSequence buildSpannable(Context context, int stringRes, int fontRes, int size, int colorRes) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        append(context, builder, fontRes, size, colorRes, context.getString(stringRes));
        return builder;
    }
}
