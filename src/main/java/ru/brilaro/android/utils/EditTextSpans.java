/*
 * Edits rich-text spans in an EditText: it switches font styles, strikethrough, marker, quote,
 * plain-paragraph and tagged formats on the selection, on its lines or on the whole text, and
 * reports whether the selection is covered by a format. Every switch goes through applySpanRange.
 * It splits the existing spans of one type at the range bounds, puts mapper copies on the parts
 * outside the range, rebuilds the parts inside through a factory, and joins each new piece with an
 * equal neighbour through mergeAndSetSpan. FontSpan factories build a TextStyle from the old
 * span's flags and size it through getFontSizeRes plus the user font offset from Settings.
 * Enabling the whole-text formats clears the competing paragraph formats first.
 */
package ru.brilaro.android.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.widget.EditText;

import app.ui.spans.BlankParagraphStyle;
import app.ui.spans.QuoteSpan;
import app.ui.spans.TextSpan;

import com.briletec.controls.DividerSpan;
import com.briletec.utils.ViewUtils;

import java.util.Arrays;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.FontSpan;
import ru.brilaro.android.html.TextStyle;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.spans.MarkerSpan;

public abstract class EditTextSpans {
    /**
     * Filters for isSpanCoveringSelection; each casts blindly to FontSpan, so they may only be
     * used with FontSpan queries.
     */
    private static final SpanPredicate boldFilter = span -> isBoldSpan((FontSpan) span);
    private static final SpanPredicate italicFilter = span -> ((FontSpan) span).isEmphasis();
    private static final SpanPredicate extendFilter = span -> ((FontSpan) span).getCondensed();
    /**
     * Comparators let mergeAndSetSpan decide whether a neighbour may absorb a new piece: font
     * spans join when all compared flags and the font id match, tagged spans when their text is
     * equal.
     */
    private static final SpanPairPredicate fontComparator = (left, right) -> isSameFontSpan((FontSpan) left, (FontSpan) right);
    private static final SpanPairPredicate tagComparator = (left, right) -> isSameText((TextSpan) left, (TextSpan) right);
    /**
     * Mappers make the copy that keeps the part of an old span lying outside the edited range,
     * since the original object is removed from the text.
     */
    private static final SpanMapper strikeMapper = span -> createStrikethroughSpan((StrikethroughSpan) span);
    private static final SpanMapper markerMapper = span -> ((MarkerSpan) span).copy();
    private static final SpanMapper controlMapper = span -> ((DividerSpan) span).copy();
    private static final SpanMapper taggedKeyGetter = span -> ((TextSpan) span).copy();
    private static final SpanMapper blockGetter = span -> ((QuoteSpan) span).copy();
    private static final SpanMapper fontGetter = span -> ((FontSpan) span).copy();
    private static final SpanMapper plainGetter = span -> ((BlankParagraphStyle) span).copy();
    /**
     * Factories build the span for a piece inside the range; these five ignore the old span they
     * are handed and always return a fresh default span.
     */
    private static final SpanFactory plainFactory = (context, span) -> createBlankParagraphStyle(context, (BlankParagraphStyle) span);
    private static final SpanFactory blockFactory = (context, span) -> createQuoteSpan(context, (QuoteSpan) span);
    private static final SpanFactory strikeFactory = (context, span) -> createStrikethroughCopy(context, (StrikethroughSpan) span);
    private static final SpanFactory markerFactory = (context, span) -> createMarkerSpan(context, (MarkerSpan) span);
    private static final SpanFactory controlFactory = (context, span) -> createControlSpan(context, (DividerSpan) span);

    public static void replaceBackgroundSpans(Context context, Spannable text) {
        // Only background spans that MarkerSpan.isMarkerSpan recognises are swapped for a new
        // MarkerSpan over the same range; every other background span stays as it is.
        BackgroundColorSpan[] spans = text.getSpans(0, text.length(), BackgroundColorSpan.class);
        if (spans == null) {
            return;
        }
        for (BackgroundColorSpan span : spans) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            if (MarkerSpan.isMarkerSpan(context, span)) {
                text.removeSpan(span);
                text.setSpan(new MarkerSpan(context), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Drops one trailing and then one leading newline from each span of the type. For example, a
     * span on "\nab\n" covering [0,4) first becomes [0,3), then [1,3).
     */
    public static void trimSpanNewlines(Spannable text, Class spanType) {
        Object[] spans = text.getSpans(0, text.length(), spanType);
        if (spans == null) {
            return;
        }
        for (Object span : spans) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            int lastIndex = end - 1;
            // Skips spans that end at 0 or start at or past the text end, so the charAt calls
            // below stay in bounds.
            if (lastIndex < 0 || start >= text.length()) {
                continue;
            }
            if (text.charAt(lastIndex) == '\n') {
                text.removeSpan(span);
                // A span that covered only the newline is left removed instead of being set on an
                // empty range.
                if (lastIndex > start) {
                    end--;
                    text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // This check runs after the trailing trim, so end may already be one smaller; if
            // nothing is left after the start moves past the newline, the span stays removed.
            if (text.charAt(start) == '\n') {
                int nextStart = start + 1;
                text.removeSpan(span);
                if (nextStart < end) {
                    text.setSpan(span, nextStart, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }

    public static void applyFormatting(EditText editText, boolean enabled) {
        Class spanType = FontSpan.class;
        int length = editText.getText().length();
        // A whole-text pass: every FontSpan is rebuilt through createItalicFontSpan with the
        // enabled value.
        applySpanRange(editText, enabled, spanType, (context, span) -> createItalicFontSpan(enabled, context, (FontSpan) span), fontGetter, fontComparator, 0, length, false);
        if (enabled) {
            // With enabled false and applyAll true, applySpanRange only removes spans, so enabling
            // strips plain paragraphs and markers before the quote pass runs.
            applySpanRange(editText, false, BlankParagraphStyle.class, plainFactory, plainGetter, null, 0, length, true);
            applySpanRange(editText, false, MarkerSpan.class, markerFactory, markerMapper, null, 0, length, true);
        }
        applySpanRange(editText, enabled, QuoteSpan.class, blockFactory, blockGetter, null, 0, length, true);
    }

    public static void extendFontSpan(EditText editText, int start, int count, int lengthAfter) {
        extendSpanWithFilter(editText, start, count, lengthAfter, FontSpan.class, extendFilter);
    }

    public static void mergeBlockSpans(EditText editText, int start, int before, int count) {
        // All quote spans are removed, and the earliest-starting one is set again over the whole
        // text, so the text ends up with a single quote span.
        QuoteSpan[] spans = (QuoteSpan[]) getSortedSpans(editText, 0, editText.length(), QuoteSpan.class);
        if (spans == null || spans.length == 0) {
            return;
        }
        for (QuoteSpan span : spans) {
            editText.getText().removeSpan(span);
        }
        editText.getText().setSpan(spans[0], 0, editText.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static void extendStrikethrough(EditText editText, int start, int count, int lengthAfter) {
        extendSpan(editText, start, count, lengthAfter, StrikethroughSpan.class);
    }

    public static boolean hasStrikethrough(EditText editText) {
        return hasSpanInSelection(editText, StrikethroughSpan.class);
    }

    public static void setStrikethrough(EditText editText, boolean enabled) {
        // applyAll is true, so disabling just removes the strikethrough spans in the selection,
        // and enabling fills the selection with fresh ones.
        applySpanToSelection(editText, enabled, StrikethroughSpan.class, strikeFactory, strikeMapper, true);
    }

    public static void applyItalic(EditText editText, boolean enabled) {
        // The style codes 1 and 2 decide which TextStyle argument createFontSpanWithStyle keeps
        // from the old span and which it takes from enabled.
        applyFontStyle(editText, 1, enabled);
    }

    public static void applyBold(EditText editText, boolean enabled) {
        applyFontStyle(editText, 2, enabled);
    }

    public static void applyPlainFormat(EditText editText, boolean enabled) {
        Class spanType = FontSpan.class;
        int length = editText.getText().length();
        // Works like applyFormatting, but the font pass sets the link flag through
        // createFontSpanWithFlag, and enabling clears quote and marker spans instead of plain
        // ones.
        applySpanRange(editText, enabled, spanType, (context, span) -> createFontSpanWithFlag(enabled, context, (FontSpan) span), fontGetter, fontComparator, 0, length, false);
        if (enabled) {
            applySpanRange(editText, false, QuoteSpan.class, blockFactory, blockGetter, null, 0, length, true);
            applySpanRange(editText, false, MarkerSpan.class, markerFactory, markerMapper, null, 0, length, true);
        }
        applySpanRange(editText, enabled, BlankParagraphStyle.class, plainFactory, plainGetter, null, 0, length, true);
    }

    /**
     * Enabling is refused while the selection touches a quote or plain paragraph; disabling always
     * runs. The font pass sets the spans' marker flag (TextStyle.setUnderline, read back by
     * FontSpan.getItalic) to match before the marker span itself is toggled.
     */
    public static void applyMarkerFormat(EditText editText, boolean enabled) {
        if (enabled) {
            QuoteSpan[] blocks = (QuoteSpan[]) getSelectionSpans(editText, QuoteSpan.class);
            BlankParagraphStyle[] plainSpans = (BlankParagraphStyle[]) getSelectionSpans(editText, BlankParagraphStyle.class);
            if (blocks.length > 0 || plainSpans.length > 0) {
                return;
            }
        }
        // Unlike the paragraph formats, both passes use the raw selection, not whole lines.
        applySpanRange(editText, enabled, FontSpan.class, (context, span) -> createFontSpanWithFlagEnd(enabled, context, (FontSpan) span), fontGetter, fontComparator, editText.getSelectionStart(), editText.getSelectionEnd(), false);
        applySpanToSelection(editText, enabled, MarkerSpan.class, markerFactory, markerMapper, true);
    }

    public static void applyBlockFormat(EditText editText, boolean enabled) {
        // The quote pass runs on the full lines of the selection both before and after the font
        // pass.
        applySpanToLine(editText, enabled, QuoteSpan.class, blockFactory, blockGetter, true);
        // The font pass is stretched to the same line bounds as the quote spans, so every font
        // span on those lines gets the emphasis and secondary flags set to enabled.
        applySpanRange(editText, enabled, FontSpan.class, (context, span) -> createItalicFontSpanCopy(enabled, context, (FontSpan) span), fontGetter, fontComparator, getLineStart(editText.getText(), editText.getSelectionStart()), getLineEnd(editText.getText(), editText.getSelectionEnd()), false);
        applySpanToLine(editText, enabled, QuoteSpan.class, blockFactory, blockGetter, true);
    }

    public static void clearStylesInRange(EditText editText, int start, int end) {
        // Dividers are always put over the range here, and font spans are rebuilt with every flag
        // off.
        applySpanRange(editText, true, DividerSpan.class, controlFactory, controlMapper, null, start, end, true);
        applySpanRange(editText, true, FontSpan.class, (context, span) -> createPlainFontSpan(context, (FontSpan) span), fontGetter, fontComparator, start, end, false);
    }

    public static void applyTaggedSpan(EditText editText, String key, boolean enabled, int start, int end) {
        // The font pass sets the danger flag to enabled and drops bold and emphasis while enabled;
        // the tag pass then puts TextSpans with the key and merges only with neighbours that have
        // the same text.
        applySpanRange(editText, enabled, FontSpan.class, (context, span) -> createFontSpanToggled(enabled, context, (FontSpan) span), fontGetter, fontComparator, start, end, false);
        applySpanRange(editText, enabled, TextSpan.class, (context, span) -> createTextSpan(key, context, (TextSpan) span), taggedKeyGetter, tagComparator, start, end, true);
    }

    public static boolean isItalicSelected(EditText editText) {
        // True only if FontSpans cover the whole selection without gaps and every one of them
        // passes the emphasis filter.
        return isSpanCoveringSelection(editText, FontSpan.class, italicFilter);
    }

    public static boolean isBoldSelected(EditText editText) {
        return isSpanCoveringSelection(editText, FontSpan.class, boldFilter);
    }

    public static boolean hasMarkerInSelection(EditText editText) {
        return hasSpanInSelection(editText, MarkerSpan.class);
    }

    public static boolean hasPlainSpanInSelection(EditText editText) {
        return hasSpanInSelection(editText, BlankParagraphStyle.class);
    }

    public static boolean hasBlockSpanInSelection(EditText editText) {
        return hasSpanInSelection(editText, QuoteSpan.class);
    }

    public static boolean hasTaggedSpanInSelection(EditText editText) {
        return hasSpanInSelection(editText, TextSpan.class);
    }

    // Re-applies spans of the given type over [start, end): parts of existing spans outside the range
    // keep copies, gaps and covered parts get spans from the factory and are merged with equal neighbours.
    public static void applySpanRange(EditText editText, boolean enabled, Class spanType, SpanFactory factory, SpanMapper mapper, SpanPairPredicate comparator, int start, int end, boolean applyAll) {
        int clampedEnd2;
        // cursor marks the first offset of the range not yet given a span; the parts between spans
        // are filled from it.
        int cursor = start;
        // Example: range [5,10) with one span at [2,7). A copy keeps [2,5), the factory rebuilds
        // [5,7) from the old span, and after the loop a fresh span fills the gap [7,10).
        Object[] spans = getSortedSpans(editText, start, end, spanType);
        if (spans != null) {
            for (Object span : spans) {
                int spanStart = getSpanStart2(editText, span);
                // A gap before this span gets a factory span built from null. With applyAll true
                // and enabled false, gaps stay empty.
                if ((enabled || !applyAll) && spanStart > cursor) {
                    mergeAndSetSpan(editText, cursor, spanStart, end, spanType, factory.create(editText.getContext(), null), comparator);
                }
                cursor = getSpanEnd2(editText, span);
                // The original is taken off before any pieces are set, so the text never holds it
                // together with its copies.
                editText.getText().removeSpan(span);
                if (spanStart < start) {
                    Spannable text = editText.getText();
                    Object copy = mapper.map(span);
                    // start is at least 1 here because spanStart is below it. If the character
                    // before the range is a newline, the kept left piece stops before that
                    // newline.
                    int clampedStart = editText.getText().charAt(start - 1) == '\n' ? start - 1 : start;
                    text.setSpan(copy, spanStart, clampedStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanStart = start;
                }
                if (enabled || !applyAll) {
                    if (cursor > end) {
                        clampedEnd2 = end;
                    } else {
                        clampedEnd2 = cursor;
                    }
                    // Only the part inside [start,end) gets the rebuilt span, and the factory
                    // receives the old span so its flags can carry over.
                    mergeAndSetSpan(editText, spanStart, clampedEnd2, end, spanType, factory.create(editText.getContext(), span), comparator);
                }
                if (cursor > end) {
                    Spannable text2 = editText.getText();
                    Object copy2 = mapper.map(span);
                    // end is below cursor and so below the text length, which keeps charAt in
                    // bounds; a newline at end is left out of the kept right piece.
                    int clampedStart2 = editText.getText().charAt(end) == '\n' ? end + 1 : end;
                    text2.setSpan(copy2, clampedStart2, cursor, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Setting cursor to end stops the trailing gap fill below from covering the
                    // right overhang again.
                    cursor = end;
                }
            }
        }
        if ((enabled || !applyAll) && cursor < end) {
            mergeAndSetSpan(editText, cursor, end, end, spanType, factory.create(editText.getContext(), null), comparator);
        }
    }

    // Sets the span on [start, end), extending an adjacent matching span before or after instead when possible.
    private static void mergeAndSetSpan(EditText editText, int start, int end, int blockEnd, Class spanType, Object span, SpanPairPredicate comparator) {
        int prefixStart;
        int suffixEnd;
        // Spans ending at or before start; after sorting, the last one is the neighbour checked
        // for a join.
        Object[] before = getSortedSpans(editText, 0, start, spanType);
        // Following spans are only checked when the piece reaches the range end, because spans
        // later in the range are still to be handled by the caller's loop.
        Object[] after = end >= blockEnd ? getSortedSpans(editText, end, editText.getText().length(), spanType) : null;
        // A null comparator lets any span of the type count as equal.
        if (before != null && before.length > 0 && (comparator == null || comparator.matches(before[before.length - 1], span))) {
            prefixStart = getSpanStart2(editText, before[before.length - 1]);
        } else {
            prefixStart = -1;
        }
        // A join needs the neighbour to end exactly at start; if it doesn't, the prefix match is
        // discarded.
        if (prefixStart == -1 || getSpanEnd2(editText, before[before.length - 1]) != start) {
            prefixStart = -1;
        }
        if (after != null && after.length > 0 && (comparator == null || comparator.matches(after[0], span))) {
            suffixEnd = getSpanEnd2(editText, after[0]);
        } else {
            suffixEnd = -1;
        }
        if (suffixEnd == -1 || getSpanStart2(editText, after[0]) != end) {
            suffixEnd = -1;
        }
        // The preceding span wins when both neighbours match. In either join the new span object
        // is dropped, and the neighbour is stretched over the piece.
        Object merged = prefixStart != -1 ? before[before.length - 1] : suffixEnd != -1 ? after[0] : null;
        if (prefixStart != -1 && suffixEnd != -1) {
            // When both neighbours match, the follower is removed and the preceding span is
            // stretched over it. For example, [0,5), a piece at [5,8) and [8,12) become one span
            // at [0,12).
            editText.getText().removeSpan(after[0]);
        }
        if (merged != null) {
            int mergedStart = prefixStart != -1 ? prefixStart : start;
            int mergedEnd = suffixEnd != -1 ? suffixEnd : end;
            editText.getText().setSpan(merged, mergedStart, mergedEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return;
        }
        editText.getText().setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static void applySpanToLine(EditText editText, boolean enabled, Class spanType, SpanFactory factory, SpanMapper mapper, boolean applyAll) {
        applySpanToLineFiltered(editText, enabled, spanType, factory, mapper, null, applyAll);
    }

    public static void applySpanToLineFiltered(EditText editText, boolean enabled, Class spanType, SpanFactory factory, SpanMapper mapper, SpanPairPredicate comparator, boolean applyAll) {
        // Expands the selection to whole lines through getLineStart and getLineEnd before
        // applying.
        int start = getLineStart(editText.getText(), editText.getSelectionStart());
        int end = getLineEnd(editText.getText(), editText.getSelectionEnd());
        applySpanRange(editText, enabled, spanType, factory, mapper, comparator, start, end, applyAll);
    }

    public static void applySpanToSelection(EditText editText, boolean enabled, Class spanType, SpanFactory factory, SpanMapper mapper, boolean applyAll) {
        applySpanToSelectionFiltered(editText, enabled, spanType, factory, mapper, null, applyAll);
    }

    public static void applySpanToSelectionFiltered(EditText editText, boolean enabled, Class spanType, SpanFactory factory, SpanMapper mapper, SpanPairPredicate comparator, boolean applyAll) {
        applySpanRange(editText, enabled, spanType, factory, mapper, comparator, editText.getSelectionStart(), editText.getSelectionEnd(), applyAll);
    }

    public static void extendSpan(EditText editText, int start, int count, int lengthAfter, Class spanType) {
        extendSpanWithFilter(editText, start, count, lengthAfter, spanType, null);
    }

    public static void extendSpanWithFilter(EditText editText, int start, int count, int lengthAfter, Class spanType, SpanPredicate filter) {
        // The query runs over [start, count), and the span that starts last is the one that may be
        // extended.
        Object[] spans = getSortedSpans(editText, start, count, spanType);
        if (spans == null || spans.length == 0) {
            return;
        }
        int spanEnd = getSpanEnd2(editText, spans[spans.length - 1]);
        // Nothing is done if that span ends before count.
        if (spanEnd < count) {
            return;
        }
        // A filter that returns true keeps the span from being extended; for extendFontSpan that
        // means condensed font spans keep their length.
        if (filter == null || !filter.test(spans[spans.length - 1])) {
            int spanStart = getSpanStart2(editText, spans[spans.length - 1]);
            // The span keeps its start and its end moves out to lengthAfter, but never moves back.
            editText.getText().setSpan(spans[spans.length - 1], spanStart, Math.max(spanEnd, lengthAfter), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public static void applyFontStyle(EditText editText, int style, boolean enabled) {
        applyFontStyleRange(editText, style, enabled, editText.getSelectionStart(), editText.getSelectionEnd());
    }

    public static void applyFontStyleRange(EditText editText, int style, boolean enabled, int start, int end) {
        applySpanRange(editText, enabled, FontSpan.class, (context, span) -> createFontSpanWithStyle(style, enabled, context, (FontSpan) span), fontGetter, fontComparator, start, end, false);
    }

    public static boolean hasSpanInSelection(EditText editText, Class spanType) {
        return isSpanCoveringSelection(editText, spanType, null);
    }

    /**
     * Walks the spans in the order getSelectionSpans returns them. Each span must start no later
     * than the offset reached so far, and the last end must reach the selection end. Example:
     * selection [3,9) with spans [0,5) and [5,10) moves the offset 3 to 5 to 10, giving true. A
     * failed predicate or a gap gives false.
     */
    public static boolean isSpanCoveringSelection(EditText editText, Class spanType, SpanPredicate predicate) {
        boolean covers = false;
        Object[] spans = getSelectionSpans(editText, spanType);
        if (spans != null && spans.length != 0) {
            int position = editText.getSelectionStart();
            for (Object span : spans) {
                if (predicate != null && !predicate.test(span)) {
                    return false;
                }
                if (getSpanStart2(editText, span) > position) {
                    return false;
                }
                position = getSpanEnd2(editText, span);
            }
            if (position >= editText.getSelectionEnd()) {
                covers = true;
            }
        }
        return covers;
    }

    private static Object[] getSortedSpans(EditText editText, int start, int end, Class spanType) {
        Object[] spans = editText.getText().getSpans(start, end, spanType);
        // Sorted by start, so callers can treat the first element as leftmost and the last as the
        // latest-starting span.
        Arrays.sort(spans, (left, right) -> compareSpanStarts(editText, left, right));
        return spans;
    }

    public static float addFontOffset(Context context, float rawSize) {
        // Adds the font offset from Settings, converted from dp to pixels, to a raw size in
        // pixels.
        return rawSize + ViewUtils.dpToPx(context, Settings.getInstance().getFontData().getOffset());
    }

    public static float getScaledDimension(Context context, int id) {
        float rawSize = context.getResources().getDimension(id);
        return addFontOffset(context, rawSize);
    }

    private static int getFontSizeRes(TextStyle style, FontSpan span) {
        boolean isSpoiler;
        // The small size is chosen only when at least one argument is present, a present span has
        // the strikethrough flag and a present style is colored. For example, a null span with a
        // colored style gives web_text_size_s.
        if ((span == null && style == null) || (span != null && !span.getStrikethrough()) || (style != null && !style.isColored())) {
            isSpoiler = false;
        } else {
            isSpoiler = true;
        }
        boolean compact = isSpoiler;
        return compact ? R.dimen.web_text_size_s : R.dimen.web_text_size;
    }

    /**
     * Returns the index of the newline ending the line at position, or the length. For "ab\ncd",
     * position 2 (the newline) counts as part of the line before it and returns 2, and position 4
     * returns 5. Negative positions give 0, and positions at or past the end give the length.
     */
    public static int getLineEnd(CharSequence text, int position) {
        if (position < 0) {
            return 0;
        }
        if (position >= text.length()) {
            return text.length();
        }
        int start = position;
        if (text.charAt(start) == '\n') {
            start--;
        }
        if (start < 0) {
            return 0;
        }
        int end = TextUtils.indexOf(text, '\n', start, text.length());
        if (end == -1) {
            return text.length();
        }
        return end;
    }

    /**
     * Returns the first offset of the line at position. For "ab\ncd", position 2 steps back to 1,
     * finds no earlier newline and returns 0; position 4 finds the newline at 2 and returns 3.
     * Positions at or past the end give the length, not a line start.
     */
    public static int getLineStart(CharSequence text, int position) {
        if (position < 0) {
            return 0;
        }
        if (position >= text.length()) {
            return text.length();
        }
        int start = position;
        if (text.charAt(start) == '\n') {
            start--;
        }
        if (start < 0) {
            return 0;
        }
        int lineStart = TextUtils.lastIndexOf(text, '\n', 0, start);
        if (lineStart == -1) {
            return 0;
        }
        return lineStart + 1;
    }

    private static Object[] getSelectionSpans(EditText editText, Class spanType) {
        // The spans come back in getSpans order, without sorting.
        return editText.getText().getSpans(editText.getSelectionStart(), editText.getSelectionEnd(), spanType);
    }

    private static int compareSpanStarts(EditText editText, Object left, Object right) {
        // Both offsets are valid indices or -1, so the subtraction can't overflow; signum reduces
        // it to -1, 0 or 1.
        return (int) Math.signum(getSpanStart2(editText, left) - getSpanStart2(editText, right));
    }

    private static int getSpanStart2(EditText editText, Object span) {
        return editText.getText().getSpanStart(span);
    }

    private static int getSpanEnd2(EditText editText, Object span) {
        return editText.getText().getSpanEnd(span);
    }

    private static boolean isBoldSpan(FontSpan span) {
        return Settings.getInstance().getFontStyle().isBold(span);
    }

    private static boolean isItalicSpan(FontSpan span) {
        return Settings.getInstance().getFontStyle().isItalic(span);
    }

    private static boolean isSameFontSpan(FontSpan left, FontSpan right) {
        // The emphasis, monospace, serif and italic checks come from isSameFontStyle; the rest
        // adds bold, font id, condensed, underlined and strikethrough.
        return isSameFontStyle(left, right) && left.isBold2() == right.isBold2() && left.getFontId() == right.getFontId() && left.getCondensed() == right.getCondensed() && left.getUnderlined() == right.getUnderlined() && left.getStrikethrough() == right.getStrikethrough() && left.getItalic() == right.getItalic();
    }

    private static boolean isSameFontStyle(FontSpan left, FontSpan right) {
        return left.isEmphasis() == right.isEmphasis() && left.isMonospace() == right.isMonospace() && left.isSerifFont() == right.isSerifFont() && left.getItalic() == right.getItalic();
    }

    private static FontSpan createPlainFontSpan(Context context, FontSpan span) {
        // Every flag is off; the old span only affects the size chosen by getFontSizeRes.
        TextStyle style = new TextStyle(false, false);
        style.setDanger(false);
        style.setSecondary(false);
        style.setItalic(false);
        style.setLink(false);
        style.setUnderline(false);
        return new FontSpan(context, style, getScaledDimension(context, getFontSizeRes(style, span)));
    }

    private static FontSpan createFontSpanWithStyle(int style, boolean enabled, Context context, FontSpan span) {
        TextStyle textStyle;
        if (span == null) {
            // With no old span, style 1 sets only the first argument and style 2 only the second,
            // both to enabled. With an old span, style 2 keeps the first argument from Settings'
            // bold check and style 1 keeps the second from isEmphasis.
            textStyle = new TextStyle(style != 2 && enabled, style != 1 && enabled);
        } else {
            textStyle = new TextStyle(style == 2 ? isBoldSpan(span) : enabled, style == 1 ? span.isEmphasis() : enabled);
        }
        TextStyle styled = textStyle;
        // The other flags are copied from the old span: condensed goes to danger, underlined to
        // secondary, strikethrough to link and italic to underline.
        styled.setDanger(span != null && span.getCondensed());
        styled.setSecondary(span != null && span.getUnderlined());
        styled.setLink(span != null && span.getStrikethrough());
        styled.setUnderline(span != null && span.getItalic());
        return new FontSpan(context, styled, getScaledDimension(context, getFontSizeRes(styled, span)));
    }

    private static FontSpan createFontSpanWithFlag(boolean enabled, Context context, FontSpan span) {
        // Used by applyPlainFormat. It keeps bold, italic and condensed from the old span and sets
        // link to enabled. The italic flag survives only for emphasised spans that aren't
        // underlined, and secondary and underline are cleared.
        TextStyle style = new TextStyle(span != null && isBoldSpan(span), span != null && isItalicSpan(span));
        style.setDanger(span != null && span.getCondensed());
        style.setSecondary(false);
        style.setLink(enabled);
        style.setItalic(span != null && !span.getUnderlined() && span.isEmphasis());
        style.setUnderline(false);
        return new FontSpan(context, style, getScaledDimension(context, getFontSizeRes(style, span)));
    }

    private static FontSpan createFontSpanToggled(boolean enabled, Context context, FontSpan span) {
        // Used by applyTaggedSpan. Enabling clears bold and emphasis and sets danger; disabling
        // keeps both from the old span. The other flags are copied unchanged.
        TextStyle style = new TextStyle(!enabled && span != null && isBoldSpan(span), !enabled && span != null && span.isEmphasis());
        style.setDanger(enabled);
        style.setSecondary(span != null && span.getUnderlined());
        style.setLink(span != null && span.getStrikethrough());
        style.setUnderline(span != null && span.getItalic());
        return new FontSpan(context, style, getScaledDimension(context, getFontSizeRes(style, span)));
    }

    private static FontSpan createFontSpanWithFlagEnd(boolean enabled, Context context, FontSpan span) {
        // Used by applyMarkerFormat. It copies every flag from the old span except underline,
        // which follows enabled.
        TextStyle style = new TextStyle(span != null && isBoldSpan(span), span != null && isItalicSpan(span));
        style.setDanger(span != null && span.getCondensed());
        style.setSecondary(span != null && span.getUnderlined());
        style.setLink(span != null && span.getStrikethrough());
        style.setItalic(span != null && span.isEmphasis());
        style.setUnderline(enabled);
        return new FontSpan(context, style, getScaledDimension(context, getFontSizeRes(style, span)));
    }

    private static FontSpan createItalicFontSpan(boolean enabled, Context context, FontSpan span) {
        // Used by applyFormatting. The second constructor argument, secondary and italic all
        // follow enabled, link is cleared, and bold, condensed and underline come from the old
        // span.
        TextStyle style = new TextStyle(span != null && isBoldSpan(span), enabled);
        style.setDanger(span != null && span.getCondensed());
        style.setSecondary(enabled);
        style.setItalic(enabled);
        style.setLink(false);
        style.setUnderline(span != null && span.getItalic());
        return new FontSpan(context, style, getScaledDimension(context, getFontSizeRes(style, span)));
    }

    private static FontSpan createItalicFontSpanCopy(boolean enabled, Context context, FontSpan span) {
        // Used by applyBlockFormat, with the same steps as createItalicFontSpan.
        TextStyle style = new TextStyle(span != null && isBoldSpan(span), enabled);
        style.setDanger(span != null && span.getCondensed());
        style.setSecondary(enabled);
        style.setItalic(enabled);
        style.setLink(false);
        style.setUnderline(span != null && span.getItalic());
        return new FontSpan(context, style, getScaledDimension(context, getFontSizeRes(style, span)));
    }

    private static boolean isSameText(TextSpan left, TextSpan right) {
        return left.getText().equals(right.getText());
    }

    private static TextSpan createTextSpan(String key, Context context, TextSpan span) {
        // The old span is ignored; the piece always gets the key passed in to applyTaggedSpan.
        return new TextSpan(key);
    }

    private static StrikethroughSpan createStrikethroughSpan(StrikethroughSpan span) {
        return new StrikethroughSpan();
    }

    private static BlankParagraphStyle createBlankParagraphStyle(Context context, BlankParagraphStyle style) {
        return new BlankParagraphStyle();
    }

    private static QuoteSpan createQuoteSpan(Context context, QuoteSpan span) {
        return new QuoteSpan(context);
    }

    private static StrikethroughSpan createStrikethroughCopy(Context context, StrikethroughSpan span) {
        return new StrikethroughSpan();
    }

    private static MarkerSpan createMarkerSpan(Context context, MarkerSpan span) {
        return new MarkerSpan(context);
    }

    private static DividerSpan createControlSpan(Context context, DividerSpan span) {
        return new DividerSpan(context);
    }

    /**
     * Builds the span for a piece; the second argument is the old span, or null for a gap.
     */
    private interface SpanFactory {
        Object create(Context context, Object span);
    }

    /**
     * Makes the copy that keeps an old span's part outside the edited range.
     */
    private interface SpanMapper {
        Object map(Object span);
    }

    /**
     * Tells whether a neighbouring span may absorb a new one.
     */
    private interface SpanPairPredicate {
        boolean matches(Object left, Object right);
    }

    /**
     * Tests one span for isSpanCoveringSelection.
     */
    private interface SpanPredicate {
        boolean test(Object span);
    }
}
