/*
 * A bottom navigation bar that styles itself and loads its menu in the constructor, then recolors
 * each badge it hands out. The labels use one text style whether selected or not, and share a
 * single color selector with the icons. Every badge request sets the badge background to the color
 * read from the theme.
 */
package ru.brilaro.android.feature.bottombar

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomnavigation.BottomNavigationView
import ru.brilaro.android.R
import ru.brilaro.android.common.android.ContextColors

class BottomBarView : BottomNavigationView {
    /**
     * This two-argument constructor is the only one, so the view is always built with an attribute
     * set, as layout inflation does.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setItemTextAppearanceActive(R.style.TextRegular)
        setItemTextAppearanceInactive(R.style.TextRegular)
        itemTextColor = AppCompatResources.getColorStateList(context, R.color.selectable__nav_item)
        itemIconTintList = AppCompatResources.getColorStateList(context, R.color.selectable__nav_item)
        elevation = 0f
        labelVisibilityMode = LABEL_VISIBILITY_LABELED

        inflateMenu(R.menu.menu_bottom)
    }

    override fun getOrCreateBadge(menuItemId: Int): BadgeDrawable {
        return super.getOrCreateBadge(menuItemId).apply {
            // Badge color is resolved from the current theme attribute
            setBackgroundColor(ContextColors.getColorFromAttr(context, R.attr.colorTextAttention))
        }
    }
}
