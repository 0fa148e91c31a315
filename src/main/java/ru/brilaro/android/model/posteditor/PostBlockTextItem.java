/*
 * Holds one text block of the post editor in two forms: the HTML body that Gson writes under
 * "body", and a cached Spannable rendered from it for display and editing. The Spannable, a dirty
 * flag and the theme it was rendered under are transient, so only the HTML survives serialization.
 * getText re-renders when the cache is missing or the theme has changed. setText marks the HTML
 * stale, and saveHtmlData rebuilds it from the text.
 */
package ru.brilaro.android.model.posteditor;

import com.google.gson.annotations.SerializedName;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

import app.ui.spans.BlankParagraphStyle;
import app.ui.spans.QuoteSpan;

import java.io.Serializable;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.FontSpan;
import ru.brilaro.android.html.HtmlRenderer;
import ru.brilaro.android.model.ThemeName;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.utils.SpanTextHelper;

public class PostBlockTextItem extends PostBlockItem implements Serializable {

    @SerializedName("body")
    private String html;
    private transient Spannable text;
    /**
     * Starts true, so an item built from a Spannable or from rendered HTML gets its body generated
     * on the first saveHtmlData. After Java deserialization it reads false instead, because field
     * initializers of a Serializable class are not rerun.
     */
    private transient boolean formattedTextChanged = true;
    private transient ThemeName themeName;

    /**
     * The HTML is rendered straight into the cache. The html field itself stays unset until
     * saveHtmlData rebuilds it from the text.
     */
    public PostBlockTextItem(Context context, String html) {
        super(PostBlockType.TEXT);
        text = (Spannable) SpanTextHelper.trimWhitespace(HtmlRenderer.render(context, html, false, R.dimen.post_text_size,
                HtmlRenderer.HtmlMode.POST, null, null));
        themeName = Settings.getInstance().getTheme();
    }

    public PostBlockTextItem(Spannable text) {
        super(PostBlockType.TEXT);
        // Wraps the argument in a new SpannableString, so later span changes on the caller's
        // object do not reach this cache.
        this.text = new SpannableString(text);
        themeName = Settings.getInstance().getTheme();
    }

    public String getHtml() {
        return html;
    }

    /**
     * Sets the data contained in the current field in HTML format
     *
     * @param html Source html
     */
    public void setHtml(String html) {
        this.html = html;
    }

    /**
     * Regenerates the HTML body from the text if the text was changed since the last save
     */
    public void saveHtmlData() {
        if (formattedTextChanged && text != null) {
            html = HtmlRenderer.toHtml(text).trim();
            formattedTextChanged = false;
        }
    }

    public Spannable getText(Context context) {
        // A theme switch since the cache was built discards it and forces a fresh render under the
        // current theme. A null theme, as after deserialization, keeps whatever is cached.
        if (themeName != null && themeName != Settings.getInstance().getTheme()) {
            text = null;
        }
        if (text != null) {
            return text;
        }

        // Rendering goes through setText, which also records the current theme and marks the HTML
        // dirty. As a result, the next saveHtmlData rewrites the body even if nothing was edited.
        setText((Spannable) SpanTextHelper.trimWhitespace(
                HtmlRenderer.render(context, getHtml(), false, R.dimen.post_text_size, HtmlRenderer.HtmlMode.POST, null, null)));
        return text;
    }

    public void setText(Spannable text) {
        this.text = text;
        formattedTextChanged = true;
        themeName = Settings.getInstance().getTheme();
    }

    public boolean isDivider() {
        return getType() == PostBlockType.SEPARATOR;
    }

    /**
     * The quote and highlight checks read only the cached text and never render, so they return
     * false until getText or setText has filled it.
     */
    public boolean isQuoteText() {
        if (text == null) {
            return false;
        }
        return text.getSpans(0, text.length(), QuoteSpan.class).length > 0;
    }

    public boolean isHighlightText() {
        if (text == null) {
            return false;
        }
        return text.getSpans(0, text.length(), BlankParagraphStyle.class).length > 0;
    }

    public int getBoldCharsCount() {
        if (text == null) {
            return 0;
        }

        // Each bold span adds end - start, so a span from 2 to 7 adds 5. Overlapping spans are
        // each counted.
        FontSpan[] spans = text.getSpans(0, text.length(), FontSpan.class);
        int result = 0;
        for (FontSpan span : spans) {
            if (span.isBold2()) {
                result += text.getSpanEnd(span) - text.getSpanStart(span);
            }
        }
        return result;
    }
}
