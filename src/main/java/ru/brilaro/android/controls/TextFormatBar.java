/*
 * A horizontal toolbar of icon buttons, one per text format, centered by two weighted spacers and
 * fixed at 48 dp high. Instances come only from attachTo, which appends a full-width bar to a
 * parent, and removeFrom takes the first such bar out again. A tap toggles the tapped button's
 * selected look and then passes the view on to the caller's listener, which reads the format from
 * the view's tag. Enabled and selected states per format go through a map from format to button.
 */
package ru.brilaro.android.controls;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.briletec.controls.TintedImageView;
import com.briletec.utils.ViewUtils;

import java.util.HashMap;

import ru.brilaro.android.R;
import ru.brilaro.android.utils.AppUtils;

public class TextFormatBar extends LinearLayout implements View.OnClickListener {
    private final View.OnClickListener clickListener;
    /**
     * Maps each TextFormat to its button. If a format is passed twice, both buttons are added but
     * the map keeps only the later one, so only that button answers setFormatEnabled and
     * setFormatSelected.
     */
    private final HashMap formatButtons = new HashMap();

    private TextFormatBar(@NonNull Context context, View.OnClickListener clickListener, @Nullable TextFormat[] formats) {
        super(context);

        setElevation(ViewUtils.dpToPx(getContext(), 16));

        this.clickListener = clickListener;

        // A null or empty list, including the null from getDefaultFormats, shows all seven formats
        // in declaration order.
        if (formats == null || formats.length == 0) {
            formats = TextFormat.values();
        }

        // Being clickable, the bar consumes touches on its background itself.
        setClickable(true);
        setOrientation(HORIZONTAL);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));

        addSpacer();
        for (TextFormat format : formats) {
            addFormatButton(format);
        }
        addSpacer();
    }

    private void addFormatButton(TextFormat format) {
        LayoutParams params = generateDefaultLayoutParams();
        params.width = ViewUtils.dpToPx(getContext(), 56);
        params.height = ViewUtils.dpToPx(getContext(), 48);

        TintedImageView imageView = new TintedImageView(getContext());
        // The tag carries the format to onClick and to the caller's listener.
        imageView.setTag(format);
        imageView.setForeground(ContextCompat.getDrawable(getContext(), AppUtils.resolveAttrResourceId(getContext(), R.attr.selectableItemBackgroundBorderless)));
        imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), format.getIconId()));
        imageView.setImageTint(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.solid_white_enabled_state)));
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setOnClickListener(this);

        addView(imageView, params);
        formatButtons.put(format, imageView);
    }

    /**
     * Zero width with weight 1: the two spacers split the leftover width equally, which centers
     * the buttons.
     */
    private void addSpacer() {
        LayoutParams params = generateDefaultLayoutParams();
        params.width = 0;
        params.height = LayoutParams.WRAP_CONTENT;
        params.weight = 1;
        addView(new Space(getContext()), params);
    }

    /**
     * null makes the constructor fall back to every format.
     */
    public static TextFormat[] getDefaultFormats() {
        return null;
    }

    public static TextFormat[] getBasicFormats() {
        TextFormat[] allowedFormatList = new TextFormat[4];
        allowedFormatList[0] = TextFormat.BOLD;
        allowedFormatList[1] = TextFormat.ITALIC;
        allowedFormatList[2] = TextFormat.STRIKE_THROUGH;
        allowedFormatList[3] = TextFormat.QUOTE;

        return allowedFormatList;
    }

    /**
     * Only the first TextFormatBar child is removed; returning right away also avoids index shifts
     * after the removal.
     */
    public static void removeFrom(@NonNull ViewGroup parentView) {
        for (int i = 0; i < parentView.getChildCount(); i++) {
            if (parentView.getChildAt(i) instanceof TextFormatBar) {
                parentView.removeViewAt(i);
                return;
            }
        }
    }

    public static TextFormatBar attachTo(@NonNull ViewGroup parentView, View.OnClickListener clickListener, @Nullable TextFormat[] allowedFormatList) {
        TextFormatBar formatButtons = new TextFormatBar(parentView.getContext(), clickListener, allowedFormatList);
        parentView.addView(formatButtons, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return formatButtons;
    }

    public void setFormatEnabled(TextFormat format, boolean enabled) {
        if (!formatButtons.containsKey(format)) {
            return;
        }

        View v = (View) formatButtons.get(format);

        if (v != null) {
            // Selection is cleared before disabling, because setFormatSelected ignores disabled
            // buttons.
            if(!enabled) {
                setFormatSelected(format, false);
            }

            v.setEnabled(enabled);
        }
    }

    public void setFormatSelected(TextFormat format, boolean selected) {
        if (!formatButtons.containsKey(format)) {
            return;
        }

        View v = (View) formatButtons.get(format);

        // Changes to disabled buttons are ignored; a selected button gets the light primary
        // background and an unselected one a transparent one.
        if (v != null && v.isEnabled()) {
            v.setSelected(selected);
            v.setBackgroundColor(ContextCompat.getColor(getContext(), selected ? R.color.colorPrimaryLight : android.R.color.transparent));
        }
    }

    @Override
    public void onClick(View v) {
        TextFormat format = (TextFormat) v.getTag();
        // Selection flips before the listener runs, so the listener sees the new state through
        // v.isSelected().
        setFormatSelected(format, !v.isSelected());
        clickListener.onClick(v);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is always 48 dp, whatever the parent offers; width follows the parent's spec.
        int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(ViewUtils.dpToPx(getContext(), 48), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }

    public enum TextFormat {
        BOLD(1, R.drawable.ic_format_bold_24dp),
        ITALIC(2, R.drawable.ic_format_italic_24dp),
        STRIKE_THROUGH(3, R.drawable.ic_format_strikethrough_24dp),
        LINK(4, R.drawable.ic_format_link_colored_24dp),
        QUOTE(5, R.drawable.ic_format_quote_colored_24dp),
        HIGHLIGHT(6, R.drawable.ic_format_highlight_colored_24dp),
        MARKER(7, R.drawable.ic_circle_colored_24dp);

        /**
         * id numbers the formats 1 to 7; iconId is the drawable shown on the format's button.
         */
        final int id;
        final int iconId;

        TextFormat(int id, int iconId) {
            this.id = id;
            this.iconId = iconId;
        }

        public int getIconId() {
            return iconId;
        }
    }
}
