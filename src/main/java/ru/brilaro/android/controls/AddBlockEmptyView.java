/*
 * A text view that shows a fixed hint string with a themed colour, a fixed font and horizontally
 * centred text. It keeps its bottom padding clear of an edit-comment layout. The DefaultBehavior
 * annotation makes CoordinatorLayout attach EmptyBehavior when no other behavior is given. That
 * behavior watches the view with id layout_post_edit_comment and calls updatePadding with that
 * view's height whenever it changes, and with 0 when it is removed. The extra padding and the base
 * padding add up.
 */
package ru.brilaro.android.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.snackbar.Snackbar;
import com.briletec.utils.ViewUtils;

import ru.brilaro.android.R;
import ru.brilaro.android.behaviors.JumpViewBehavior;
import ru.brilaro.android.utils.AppUtils;

@CoordinatorLayout.DefaultBehavior(AddBlockEmptyView.EmptyBehavior.class)
public class AddBlockEmptyView extends AppCompatTextView {

    public AddBlockEmptyView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);

        // Starts with no extra bottom space, so the initial padding is the base 16/84/16/16 set.
        updatePadding(0);
        setTextColor(ContextCompat.getColor(context, AppUtils.resolveAttrResourceId(context, R.themeattr.addBlockTextColor)));
        // TextView.setTextSize(float) reads this value in sp.
        setTextSize(16);
        setTypeface(ResourcesCompat.getFont(context, R.font.add_block_font));
        setText(R.string.blocks_empty_hint);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    /**
     * The extra bottom value is in pixels and is added after conversion. For example, if dpToPx of
     * 16 returns 48 and bottom is 120, the bottom padding becomes 168 while the other sides stay
     * fixed.
     */
    public void updatePadding(final int bottom) {
        setPadding(
                ViewUtils.dpToPx(getContext(), 16),
                ViewUtils.dpToPx(getContext(), 84),
                ViewUtils.dpToPx(getContext(), 16),
                ViewUtils.dpToPx(getContext(), 16) + bottom);
    }

    /**
     * Needs both constructors: CoordinatorLayout uses the no-arg one for the annotation, and the
     * context/attrs one when the behavior is named in XML. Both must call init.
     */
    public static class EmptyBehavior extends JumpViewBehavior<AddBlockEmptyView> {

        public EmptyBehavior() {
            init();
        }

        public EmptyBehavior(@NonNull final Context context, @Nullable final AttributeSet attrs) {
            super(context, attrs);
            init();
        }

        private void init() {
            setJumpViews(Snackbar.SnackbarLayout.class, TextFormatBar.class);
        }

        @Override
        public boolean layoutDependsOn(@NonNull final CoordinatorLayout parent,
                                       @NonNull final AddBlockEmptyView child,
                                       @NonNull final View dependency) {
            // Adds the edit-comment layout to whatever dependencies the parent behavior already
            // reports, so changes to it reach onDependentViewChanged.
            return super.layoutDependsOn(parent, child, dependency) || dependency.getId() == R.id.layout_post_edit_comment;
        }

        @Override
        public boolean onDependentViewChanged(@NonNull final CoordinatorLayout parent,
                                              @NonNull final AddBlockEmptyView child,
                                              @NonNull final View dependency) {
            if (dependency.getId() == R.id.layout_post_edit_comment) {
                // Padding grows with the edit layout's current height before the parent behavior
                // handles the change.
                child.updatePadding(dependency.getHeight());
            }
            return super.onDependentViewChanged(parent, child, dependency);
        }

        @Override
        public void onDependentViewRemoved(@NonNull final CoordinatorLayout parent,
                                           @NonNull final AddBlockEmptyView child,
                                           @NonNull final View dependency) {
            if (dependency.getId() == R.id.layout_post_edit_comment) {
                // Removing the edit layout drops the extra space back to the base padding.
                child.updatePadding(0);
            }
            super.onDependentViewRemoved(parent, child, dependency);
        }
    }
}
