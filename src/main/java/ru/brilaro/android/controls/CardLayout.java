/*
 * A RelativeLayout with a themed background whose margins mirror its padding negatively. Every
 * read of the layout params rewrites the margins, so an 8px padding yields −8px margins. The view
 * then spreads outward by its padding, and its content sits where an unpadded view would.
 */
package ru.brilaro.android.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import ru.brilaro.android.R;
import ru.brilaro.android.utils.AppUtils;

public class CardLayout extends RelativeLayout {

    public CardLayout(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        setBackground(ContextCompat.getDrawable(getContext(), AppUtils.resolveAttrResourceId(getContext(), R.themeattr.cardLayoutBackground)));
    }

    /**
     * The params are changed in place on each read, without requesting layout. The parent's params
     * must be MarginLayoutParams, or the cast throws.
     */
    @Nullable
    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        if (super.getLayoutParams() != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) super.getLayoutParams();
            params.leftMargin = -getPaddingLeft();
            params.topMargin = -getPaddingTop();
            params.rightMargin = -getPaddingRight();
            params.bottomMargin = -getPaddingBottom();
        }
        return super.getLayoutParams();
    }
}
