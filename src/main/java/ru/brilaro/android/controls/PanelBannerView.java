/*
 * A bottom banner that slides in and out through SlideDownFrameLayout and shows an icon followed
 * by text. The constructor inflates the content, picks night or day styling, sets side margins and
 * prepares a tinted icon. setText puts that icon before each message, and tapping the click area
 * hides the banner with animation.
 */
package ru.brilaro.android.controls;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.briletec.utils.ViewUtils;
import ru.brilaro.android.R;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.utils.PostLayoutUtils;

public class PanelBannerView extends SlideDownFrameLayout {
    private TextView textView;
    private FrameLayout clickArea;
    private View divider;
    private Drawable icon;

    private View.OnClickListener clickListener = PanelBannerView.this::onCloseClick;

    public PanelBannerView(@NonNull Context context) {
        super(context);

        inflate(context, R.layout.layout_panelclose, this);

        divider = findViewById(R.id.divider);
        clickArea = findViewById(R.id.area_click);
        textView = findViewById(R.id.txt_view);

        setBackgroundResource(getContext().getResources().getBoolean(R.bool.isNight)
                ? R.drawable.panel_close_back_night
                : R.drawable.panel_close_back);

        // The cast relies on the FrameLayout.LayoutParams set by the superclass constructor, which
        // extend MarginLayoutParams. If the extra padding is 60 px and 5 dp is 15 px, each side
        // margin is 45 px.
        MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
        params.leftMargin = params.rightMargin = PostLayoutUtils.getExtraPadding(getContext()) - ViewUtils.dpToPx(getContext(), 5.0F);
        setLayoutParams(params);

        // Set theme-specific stuff
        divider.setBackgroundColor(ContextCompat.getColor(getContext(), Settings.getInstance().isDark(getContext()) ? R.color.divider_dark : R.color.textMain));
        clickArea.setOnClickListener(clickListener);

        // mutate() gives this drawable its own state, so the tint does not change other users of
        // the same resource.
        icon = DrawableCompat.wrap(ContextCompat.getDrawable(getContext(), R.drawable.pikapro_ribbon_left)).mutate();
        DrawableCompat.setTintList(icon, ColorStateList.valueOf(ContextCompat.getColor(getContext(), Settings.getInstance().isDark(getContext()) ? R.color.textMain : R.color.textPrimary)));
        // ImageSpan draws the drawable within its bounds, so they are set to the intrinsic size
        // before use.
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
    }

    private void onCloseClick(View v) {
        setShownAnimated(false, true);
    }

    public void setText(CharSequence text) {
        // The three spaces separate the icon from the message text.
        SpannableString spannable = new SpannableString("$   " + text);

        // the leading "$" is replaced by the icon
        spannable.setSpan(new ImageSpan(icon, ImageSpan.ALIGN_BASELINE), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(spannable);
    }
}
