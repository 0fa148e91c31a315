/*
 * Drives the navigation drawer's look from one progress value: 0 when the sliding pane is closed
 * and 1 when it is open. The constructor finds the menu view, resolves colours and wires the
 * toggle button to open the pane. It then picks one of two layouts: a header with
 * content_container, or otherwise a first menu item plus a footer. It posts a capture of that
 * block's laid-out position followed by an initial applyProgress, because applyProgress offsets
 * those views from the captured coordinates.
 */
package ru.brilaro.android.controls;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.core.content.ContextCompat;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import com.google.android.material.internal.NavigationMenuView;
import com.google.android.material.navigation.NavigationView;

import com.briletec.utils.ViewUtils;
import ru.brilaro.android.R;
import ru.brilaro.android.model.managers.ScreensAnalytics;
import ru.brilaro.android.utils.AppUtils;

public class NavigationDrawerAnimator {

    private final Context context;
    private final int whiteColor;
    private final int activeColor;
    private final int inactiveColor;
    /**
     * Full height of a collapsible menu row, 50 dp converted to pixels.
     */
    private final int maxHeight;

    private NavigationMenuView menuView = null;
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    private View headerView = null;
    private View headerSubtitle = null;
    private float headerStartX = 0, headerStartY = 0;
    private final ImageView toggleButton;

    private View menuFirstItem = null;
    private View footerView = null;
    private View footerLabel = null;
    private float footerStartX = 0, footerStartY = 0, footerLabelStartY = 0;

    public NavigationDrawerAnimator(NavigationView navigationView, SlidingPaneLayout panelLayout) {
        context = navigationView.getContext();
        maxHeight = ViewUtils.dpToPx(context, 50);

        // If several children are NavigationMenuView instances, the last one found is kept.
        for (int i = 0; i < navigationView.getChildCount(); i++) {
            if (navigationView.getChildAt(i) instanceof NavigationMenuView) {
                menuView = (NavigationMenuView) navigationView.getChildAt(i);
            }
        }

        // fully transparent white
        whiteColor = 0x00FFFFFF;
        activeColor = ContextCompat.getColor(context, R.color.menuItemActive);
        inactiveColor = ContextCompat.getColor(context, AppUtils.resolveAttrResourceId(context, R.attr.menuItemInactive));

        toggleButton = navigationView.getHeaderView(0).findViewById(R.id.toggle_button);
        headerView = navigationView.getHeaderView(0).findViewById(R.id.content_container);

        toggleButton.setOnClickListener(v -> onMenuButtonClick(panelLayout, v));

        // The presence of the header decides which fields are filled. applyProgress branches on
        // headerView the same way, so it touches only the matching views.
        if (headerView != null) {
            headerSubtitle = navigationView.getHeaderView(0).findViewById(R.id.header_subtitle);
            // Deferred until after layout so that getX() and getY() return placed coordinates.
            headerView.post(() -> captureHeaderPosition(panelLayout));
        } else {
            menuFirstItem = navigationView.findViewById(R.id.nav_comments);
            footerView = navigationView.getHeaderView(0).findViewById(R.id.info_container);
            footerLabel = navigationView.getHeaderView(0).findViewById(R.id.support_label);

            footerView.post(() -> captureFooterPosition(panelLayout));
        }
    }

    private static void onMenuButtonClick(SlidingPaneLayout panelLayout, View view) {
        ScreensAnalytics.sendBaseAction("MenuButtonTap");
        panelLayout.openPane();
    }

    private void captureHeaderPosition(SlidingPaneLayout panelLayout) {
        headerStartX = headerView.getX();
        headerStartY = headerView.getY();

        // Brings the views to the pane's current state as soon as the start position is known.
        applyProgress(panelLayout.isOpen() ? 1.0f : 0);
    }

    private void captureFooterPosition(SlidingPaneLayout panelLayout) {
        footerStartX = footerView.getX();
        footerStartY = footerView.getY();

        footerLabelStartY = footerLabel.getY();

        applyProgress(panelLayout.isOpen() ? 1.0f : 0);
    }

    public void applyProgress(float progress) {
        for (int i = 0; i < menuView.getChildCount(); i++) {
            View child = menuView.getChildAt(i);
            // Grouped rows hold checkable text items whose colour fades from transparent white to
            // the active colour if checked, or to the inactive colour otherwise. At progress 0.5
            // the evaluator returns the colour halfway between, channel by channel.
            if (child instanceof ViewGroup) {
                ViewGroup childContainer = (ViewGroup) child;
                for (int j = 0; j < childContainer.getChildCount(); j++) {
                    View grandchild = childContainer.getChildAt(j);

                    if (grandchild instanceof AppCompatCheckedTextView) {
                        AppCompatCheckedTextView item = (AppCompatCheckedTextView) grandchild;

                        int targetColor = item.isChecked() ? activeColor : inactiveColor;
                        int resultColor = (int) argbEvaluator.evaluate(progress, whiteColor, targetColor);

                        item.setTextColor(resultColor);
                    }
                }
            } else if (child instanceof TextView) {
                // set menu item height
                child.getLayoutParams().height = (int) (maxHeight*progress);
                // The height is changed on the existing params object, so requestLayout is needed
                // for it to take effect. At progress 0.5 the row is 25 dp tall and half
                // transparent.
                child.requestLayout();

                // set menu item alpha
                child.setAlpha(progress);
            }
        }

        // The toggle button does the inverse of the menu: it is opaque when closed, fades as the
        // pane opens, and is removed from layout once progress reaches 1.
        toggleButton.setVisibility(progress < 1 ? View.VISIBLE : View.GONE);
        toggleButton.setAlpha(1 - progress);

        if (headerView != null) {
            // Offsets are in dp from the captured start. At progress 0 the header sits 15 dp left
            // and 25 dp lower at half scale. At 1 it is back at its start at full scale.
            headerView.setX(headerStartX + ViewUtils.dpToPx(context, 15*progress - 15));
            headerView.setY(headerStartY + ViewUtils.dpToPx(context, -25*progress + 25));

            headerView.setScaleX(0.5f + 0.5f*progress);
            headerView.setScaleY(0.5f + 0.5f*progress);

            headerSubtitle.setAlpha(progress);
            headerView.setAlpha(progress);

            headerSubtitle.setVisibility(progress > 0 ? View.VISIBLE : View.GONE);
            headerView.setVisibility(progress > 0 ? View.VISIBLE : View.GONE);
        } else {

            menuFirstItem.setAlpha(progress);
            footerView.setAlpha(progress);
            footerLabel.setAlpha(progress);

            menuFirstItem.setVisibility(progress > 0 ? View.VISIBLE : View.GONE);
            footerView.setVisibility(progress > 0 ? View.VISIBLE : View.GONE);
            footerLabel.setVisibility(progress > 0 ? View.VISIBLE : View.GONE);

            // Same scheme as the header but with a 10 dp horizontal shift. The label moves only
            // vertically, sitting 25 dp below its start at progress 0.
            footerView.setX(footerStartX + ViewUtils.dpToPx(context, 10*progress - 10));
            footerView.setY(footerStartY + ViewUtils.dpToPx(context, -25*progress + 25));

            footerLabel.setY(footerLabelStartY + ViewUtils.dpToPx(context, -25*progress + 25));
        }
    }
}
