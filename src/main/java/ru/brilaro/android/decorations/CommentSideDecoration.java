/*
 * Draws a left and a right curved edge drawable over every visible child. Each sits just outside a
 * side margin taken from PostLayoutUtils and runs the child's height less a bottom trim.
 */
package ru.brilaro.android.decorations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ru.brilaro.android.R;
import ru.brilaro.android.utils.PostLayoutUtils;

public class CommentSideDecoration extends RecyclerView.ItemDecoration {

	private final Drawable leftDrawable;
	private final Drawable rightDrawable;

	private final int sideThickness;
	private final int bottomThickness;

	private final int sideMargin;

	public CommentSideDecoration(Context context) {
		leftDrawable = ContextCompat.getDrawable(context, R.drawable.ic_post_comment_left_curve);
		rightDrawable = ContextCompat.getDrawable(context, R.drawable.ic_post_comment_right_curve);

		sideThickness = context.getResources().getDimensionPixelSize(R.dimen.comment_side_thickness);
		sideMargin = PostLayoutUtils.getExtraPadding(context);
		// Only half the configured bottom thickness is kept, so each side curve stops that much
		// short of the child's lower edge.
		bottomThickness = context.getResources().getDimensionPixelSize(R.dimen.comment_bottom_thickness) / 2;
	}

	@Override
	public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

		int left = sideMargin;
		int right = parent.getWidth() - sideMargin;

		int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = parent.getChildAt(i);

			int top = child.getTop();
			int bottom = child.getBottom();

			// The left curve fills the sideThickness band left of the margin line, and the right
			// curve fills the band right of the mirrored line.
			leftDrawable.setBounds(left - sideThickness, top, left, bottom - bottomThickness);
			leftDrawable.draw(c);

			rightDrawable.setBounds(right, top, right + sideThickness, bottom - bottomThickness);
			rightDrawable.draw(c);
		}
	}
}
