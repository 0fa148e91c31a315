/*
 * Text post item whose raw HTML is rendered into a styled Spannable on demand and cached with the
 * theme it was rendered under. getData renders again once the app theme differs from that theme,
 * draws a divider span instead for SEPARATOR items, and routes link clicks to the listener passed
 * most recently. The highlight and edit-format flags are computed once from the raw text and then
 * kept; the transient cache, theme, listener and layout are dropped on Java serialization.
 */
package ru.brilaro.android.model.post;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;

import androidx.annotation.Nullable;

import java.io.Serializable;

import ru.brilaro.android.R;
import ru.brilaro.android.html.HtmlRenderer;
import ru.brilaro.android.model.ThemeName;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.model.posteditor.PostBlockItem;
import ru.brilaro.android.model.posteditor.PostBlockTextItem;
import ru.brilaro.android.utils.SpanTextHelper;
import com.briletec.controls.DividerSpan;

public class PostTextItem extends PostItem implements Serializable {
    private transient Spannable formattedData = null;
    private transient ThemeName themeName = null;
    private String data;
    @Nullable
    private transient OnLinkClick onLinkClick;
    /**
     * Null means not yet computed; isNewEditMode fills it once and it is then kept and serialized
     * with the item, as is isHighlightText.
     */
    private Boolean isNewEditMode = null;
    private Boolean isHighlightText = null;
    private transient StaticLayout staticLayout = null;

    /**
     * Does not clear the rendered cache, so a cached result stays as it was. If data is still
     * null, it is treated as empty.
     */
    public void addRawData(String data) {
        // The cached highlight and edit-format flags are also left as they were computed.
        this.data = getRawData() + data;
    }

    @Override
    public PostBlockItem convertToBlock(Context context) {
        return new PostBlockTextItem(getData(context));
    }

    public Spannable getData(Context context) {
        return getData(context, null);
    }

    public Spannable getData(Context context, @Nullable OnLinkClick onLinkClick) {
        // Set before the cache check, so the links in a cached Spannable also report to the new
        // listener, or to none when null is passed.
        this.onLinkClick = onLinkClick;
        // Skipped on the first call, when no theme has been recorded yet.
        if (themeName != null && themeName != Settings.getInstance().getTheme())
            formattedData = null;

        if (formattedData != null) return formattedData;

        if (getType() == PostItemType.SEPARATOR) {
            SpannableString spannable = new SpannableString("---");
            // The divider span covers all three characters of the placeholder text; the raw data
            // is not used.
            spannable.setSpan(new DividerSpan(context), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            formattedData = spannable;
        } else {
            // Empty raw data gives an empty Spannable without calling the renderer; otherwise the
            // rendered HTML has its whitespace trimmed before it is cached.
            formattedData = getRawData().isEmpty()
                    ? new SpannableString("")
                    : (Spannable) SpanTextHelper.trimWhitespace(HtmlRenderer.render(
                            context,
                            getRawData(),
                            true,
                            R.dimen.post_text_size,
                            HtmlRenderer.HtmlMode.NO,
                            null,
                            (s, a) -> {
                                if (this.onLinkClick != null) {
                                    this.onLinkClick.onLinkClick(s, a);
                                }
                            }));
        }

        themeName = Settings.getInstance().getTheme();
        return formattedData;
    }

    public String getRawData() {
        if (data == null) data = "";
        return data;
    }

    public StaticLayout getStaticLayout() {
        return staticLayout;
    }

    public boolean isDivider() {
        return getType() == PostItemType.SEPARATOR;
    }

    public boolean isHighlightText() {
        // A plain substring search for that exact attribute text, done only once.
        if (isHighlightText == null)
            isHighlightText = getRawData().contains("class=\"pkb-highlight-block\"");
        return isHighlightText;
    }

    public boolean isNewEditMode() {
        if (isNewEditMode != null) return isNewEditMode;
        isNewEditMode = HtmlRenderer.isNewEditFormat(getRawData());
        return isNewEditMode;
    }

    public void setStaticLayout(StaticLayout staticLayout) {
        this.staticLayout = staticLayout;
    }
}
