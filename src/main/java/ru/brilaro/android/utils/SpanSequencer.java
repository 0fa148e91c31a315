/*
 * Replays the spans of six style classes in an Editable as one stream of start and end events,
 * ordered by position, so nested formatting can be rebuilt in order. Each SpanGroup holds the
 * spans of one class, sorted by start, and a cursor whose boundary is the position of its next
 * pending event. nextStep takes the smallest pending boundary, chooses one group there by span
 * length and priority, returns that event and advances only that group. Building the sequencer
 * also rewrites the Editable, merging overlapping spans of each non-FontSpan class.
 */
package ru.brilaro.android.utils;

import android.text.Editable;
import android.text.style.StrikethroughSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.ui.spans.BlankParagraphStyle;
import app.ui.spans.QuoteSpan;
import app.ui.spans.TextSpan;

import ru.brilaro.android.controls.FontSpan;
import ru.brilaro.android.spans.MarkerSpan;

public class SpanSequencer {
    /**
     * One SpanGroup per class, in the order the constructor adds them.
     */
    private final ArrayList spanGroups = new ArrayList();
    private final Editable text;

    public SpanSequencer(Editable editable) {
        this.text = editable;
        this.spanGroups.add(new SpanGroup(editable.getSpans(0, editable.length(), FontSpan.class)));
        this.spanGroups.add(new SpanGroup(editable.getSpans(0, editable.length(), StrikethroughSpan.class)));
        this.spanGroups.add(new SpanGroup(editable.getSpans(0, editable.length(), QuoteSpan.class)));
        this.spanGroups.add(new SpanGroup(editable.getSpans(0, editable.length(), TextSpan.class)));
        this.spanGroups.add(new SpanGroup(editable.getSpans(0, editable.length(), BlankParagraphStyle.class)));
        this.spanGroups.add(new SpanGroup(editable.getSpans(0, editable.length(), MarkerSpan.class)));
    }

    /**
     * Returns null once every group is used up. At a shared position, end events precede start
     * events: shorter spans end first and longer spans start first. Example: a quote over [0,10)
     * and a font span over [0,4) give quote start 0, font start 0, font end 4, quote end 10.
     */
    public SpanStep nextStep() {
        Iterator it = this.spanGroups.iterator();
        int minBoundary = Integer.MAX_VALUE;
        while (it.hasNext()) {
            SpanGroup group = (SpanGroup) it.next();
            // A negative boundary marks a used-up group.
            if (group.boundary < minBoundary && group.boundary >= 0) {
                minBoundary = group.boundary;
            }
        }
        if (minBoundary == Integer.MAX_VALUE) {
            return null;
        }
        // Openings first: the shortest span wins, ties go to the highest priority
        Iterator it2 = this.spanGroups.iterator();
        int minLength = Integer.MAX_VALUE;
        int maxPriority = -1;
        SpanGroup activeStart = null;
        while (it2.hasNext()) {
            SpanGroup group2 = (SpanGroup) it2.next();
            // atEnd false means the group is waiting on its span's end, so this loop only weighs
            // end events.
            if (group2.boundary == minBoundary && !group2.atEnd && (group2.currentLength() < minLength || (group2.currentLength() == minLength && group2.priority() > maxPriority))) {
                minLength = group2.currentLength();
                maxPriority = group2.priority();
                activeStart = group2;
            }
        }
        if (activeStart == null) {
            // Closings: the longest span wins, ties go to the lowest priority
            Iterator it3 = this.spanGroups.iterator();
            int minPriority = Integer.MAX_VALUE;
            int maxLength2 = 0;
            while (it3.hasNext()) {
                SpanGroup group3 = (SpanGroup) it3.next();
                if (group3.boundary == minBoundary && (group3.currentLength() > maxLength2 || (group3.currentLength() == maxLength2 && group3.priority() < minPriority))) {
                    maxLength2 = group3.currentLength();
                    minPriority = group3.priority();
                    activeStart = group3;
                }
            }
        }
        if (activeStart == null) {
            return null;
        }
        // The flag is true for a start event and false for an end event.
        SpanStep step = new SpanStep(activeStart.currentSpan(), activeStart.boundary, activeStart.atEnd);
        activeStart.step();
        return step;
    }

    private class SpanGroup {
        /**
         * Position of the next event, or -1 once all spans are used.
         */
        private int boundary;
        private int index = -1;
        /**
         * True when the pending event is the start of spans[index], false when it is its end.
         */
        private boolean atEnd = false;
        private final List<Object> spans;

        /**
         * Returns -1 past the last span; nextStep only calls it for groups with a non-negative
         * boundary.
         */
        private int currentLength() {
            if (this.index >= this.spans.size()) {
                return -1;
            }
            return SpanSequencer.this.text.getSpanEnd(this.spans.get(this.index)) - SpanSequencer.this.text.getSpanStart(this.spans.get(this.index));
        }

        private int compareStart(Object a, Object b) {
            // Span positions are non-negative, so the subtraction cannot overflow.
            return SpanSequencer.this.text.getSpanStart(a) - SpanSequencer.this.text.getSpanStart(b);
        }

        private Object currentSpan() {
            if (this.index < this.spans.size()) {
                return this.spans.get(this.index);
            }
            return null;
        }

        /**
         * Needs the list sorted by start. Spans that share at least one character are merged, but
         * spans that only touch are not. The first span is re-set over the union with
         * SPAN_EXCLUSIVE_EXCLUSIVE (33), and the second is dropped from the text and the list.
         * Scanning then restarts, since the widened span may overlap later ones; [0,5) and [3,8)
         * become [0,8).
         */
        private void mergeOverlaps() {
            Iterator<Object> iterator = this.spans.iterator();
            if (!iterator.hasNext()) {
                return;
            }
            Object first = iterator.next();
            while (iterator.hasNext()) {
                Object second = iterator.next();
                int aStart = SpanSequencer.this.text.getSpanStart(first);
                int aEnd = SpanSequencer.this.text.getSpanEnd(first);
                int bStart = SpanSequencer.this.text.getSpanStart(second);
                int bEnd = SpanSequencer.this.text.getSpanEnd(second);
                if (Math.max(aStart, bStart) < Math.min(aEnd, bEnd)) {
                    SpanSequencer.this.text.removeSpan(first);
                    SpanSequencer.this.text.removeSpan(second);
                    SpanSequencer.this.text.setSpan(first, Math.min(aStart, bStart), Math.max(aEnd, bEnd), 33);
                    // Removes second, the element the iterator returned last.
                    iterator.remove();
                    iterator = this.spans.iterator();
                    first = iterator.next();
                } else {
                    first = second;
                }
            }
        }

        /**
         * Breaks ties between groups at one position: quote 0, blank paragraph 1, font spans 2 to
         * 5 by bold and emphasis, strikethrough 6, marker 7, and any other class, such as
         * TextSpan, 0.
         */
        private int priority() {
            Object span = currentSpan();
            if (span instanceof FontSpan) {
                FontSpan fontSpan = (FontSpan) span;
                if (!fontSpan.isBold2() && !fontSpan.isEmphasis()) {
                    return 2;
                }
                if (fontSpan.isBold2() && !fontSpan.isEmphasis()) {
                    return 3;
                }
                if (!fontSpan.isBold2() && fontSpan.isEmphasis()) {
                    return 4;
                }
                if (fontSpan.isBold2() && fontSpan.isEmphasis()) {
                    return 5;
                }
            }
            if (span instanceof MarkerSpan) {
                return 7;
            }
            if (span instanceof StrikethroughSpan) {
                return 6;
            }
            if (span instanceof QuoteSpan) {
                return 0;
            }
            if (span instanceof BlankParagraphStyle) {
                return 1;
            }
            return 0;
        }

        /**
         * From a start it moves to the same span's end, and from an end to the next span's start;
         * spans [2,5) and [7,9) yield boundaries 2, 5, 7, 9, then -1.
         */
        private void step() {
            if (this.index >= this.spans.size()) {
                return;
            }
            if (this.atEnd) {
                this.atEnd = false;
            } else {
                this.index++;
                this.atEnd = true;
            }
            if (this.index >= this.spans.size()) {
                this.boundary = -1;
            } else {
                this.boundary = this.atEnd ? SpanSequencer.this.text.getSpanStart(this.spans.get(this.index)) : SpanSequencer.this.text.getSpanEnd(this.spans.get(this.index));
            }
        }

        private SpanGroup(Object[] spanArray) {
            Arrays.sort(spanArray, (first, second) -> SpanGroup.this.compareStart(first, second));
            this.spans = new ArrayList(Arrays.asList(spanArray));
            // Only the first element is tested, since a group holds one class; font spans are
            // never merged.
            if (spanArray.length > 0 && !(spanArray[0] instanceof FontSpan)) {
                mergeOverlaps();
            }
            // Moves the cursor from index -1 to the first span's start, or to boundary -1 when
            // there are no spans.
            step();
        }
    }

    public static class SpanStep {
        /**
         * True for a start event, false for an end event.
         */
        private final boolean flagged;
        private final int position;
        private final Object span;

        public SpanStep(Object span, int position, boolean flagged) {
            this.span = span;
            this.position = position;
            this.flagged = flagged;
        }

        public int getPosition() {
            return this.position;
        }

        public Object getSpan() {
            return this.span;
        }

        public boolean isFlagged() {
            return this.flagged;
        }
    }
}
