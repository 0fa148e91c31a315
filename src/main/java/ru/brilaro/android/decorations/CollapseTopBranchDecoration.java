/*
 * Draws a vertical thread line and a collapse button over a comment list, beside the reply branch
 * that fills the visible area, and records where the button sits so touches can be tested against
 * it. Each onDrawOver pass finds the PostAdapter, directly or inside a ConcatAdapter. It then
 * walks the visible child views, gathering the screen span of one branch's nested comments and
 * counting the visible top-level comments. showTopBranchPosition carries over from one pass to the
 * next, so each pass's loop depends on the previous result. Callers read getShowTopBranchPosition
 * and getTouchRect after a draw pass.
 */
package ru.brilaro.android.decorations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.briletec.utils.ViewUtils;

import org.jetbrains.annotations.NotNull;

import ru.brilaro.android.R;
import ru.brilaro.android.adapters.PostAdapter;
import ru.brilaro.android.adapters.holders.PostHolder;
import ru.brilaro.android.adapters.holders.ads.YandexAdHolder;
import ru.brilaro.android.adapters.holders.ads.YandexSliderAdListHolder;
import ru.brilaro.android.model.comment.Comment;
import ru.brilaro.android.model.managers.Settings;

public class CollapseTopBranchDecoration extends RecyclerView.ItemDecoration {

	/**
	 * Returns null for adapter position 0, for RecyclerView.NO_POSITION (-1) and for positions at
	 * or past the item count, so none of these rows is treated as a comment.
	 */
	private static Comment getItem(PostAdapter adapter, int adapterPosition) {
		return adapterPosition > 0 && adapterPosition < adapter.getItemCount() ?
				adapter.getItem(adapter.toItemsPosition(adapterPosition)) : null;
	}

	private final Paint paint = new Paint();
	/**
	 * getTouchRect returns this same instance, and every draw pass overwrites it: padded around
	 * the button when shown, all zeros otherwise.
	 */
	private final Rect touchRect = new Rect();

	private final Context context;

	private final Drawable button;
	private final int levelWidth;
	private final int lineWidth;

	/**
	 * A 3dp tolerance used when deciding whether a branch span fills the list's visible height.
	 */
	private final int delta;

	//Calculated data
	private int lineLeft;
	/**
	 * Each pass starts lineTop at the display height and lineBottom at -1, so the first child that
	 * joins the branch replaces both through the min/max steps.
	 */
	private int lineTop;
	private int lineBottom;
	private int topBranchPosition;
	/**
	 * Adapter position of the shown branch, or -1. It is kept between passes, and its initial 0
	 * lets any positive position pass the loop check.
	 */
	private int showTopBranchPosition;
	private Rect rect = new Rect();
	private int topLevelsCount;
	private int topLevelPosition;

	public CollapseTopBranchDecoration(Context context) {
		this.context = context;
		levelWidth = context.getResources().getDimensionPixelSize(R.dimen.comment_level_width);
		lineWidth = context.getResources().getDimensionPixelSize(R.dimen.comment_line_width);

		delta = ViewUtils.dpToPx(context, 3);
		// The icon and line colour follow the dark or light setting read once here.
		button = ContextCompat.getDrawable(context, Settings.getInstance().isDark(context) ? R.drawable.a_ic_collapse_top_dark : R.drawable.a_ic_collapse_top_light);
		paint.setColor(ContextCompat.getColor(context, Settings.getInstance().isDark(context) ? R.color.comment_thread_line_dark : R.color.comment_thread_line_light));
	}

	public int getShowTopBranchPosition() {
		return showTopBranchPosition;
	}

	public Rect getTouchRect() {
		return touchRect;
	}

	@Override
	public void onDrawOver(@NotNull Canvas c, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
		super.onDrawOver(c, parent, state);

		if (parent.getAdapter() == null)
			return;

		PostAdapter postAdapter;
		if (parent.getAdapter() instanceof PostAdapter) {
			postAdapter = (PostAdapter) parent.getAdapter();
		} else if (parent.getAdapter() instanceof ConcatAdapter) {
			ConcatAdapter concatAdapter = (ConcatAdapter) parent.getAdapter();
			postAdapter = concatAdapter.getAdapters().stream()
					.filter(PostAdapter.class::isInstance)
					.findFirst()
					.map(PostAdapter.class::cast)
					.orElse(null);
		} else {
			postAdapter = null;
		}

		if (postAdapter == null)
			return;

		topLevelPosition = postAdapter.getItemCount();
		lineLeft = -1;
		lineTop = context.getResources().getDisplayMetrics().heightPixels;
		lineBottom = -1;
		topBranchPosition = -1;
		topLevelsCount = 0;
		for (int i = 0; i < parent.getChildCount(); i++) {
			final View child = parent.getChildAt(i);

			if (parent.getChildViewHolder(child) instanceof PostHolder ||
					parent.getChildViewHolder(child) instanceof YandexAdHolder ||
					parent.getChildViewHolder(child) instanceof YandexSliderAdListHolder)
				continue;

			final int adapterPosition = parent.getChildAdapterPosition(child);
			final Comment comment = getItem(postAdapter, adapterPosition);

			if (comment == null)
				continue;

			// A child joins the branch when it is nested, lies below the branch shown last pass,
			// and either that branch is at or below the lowest non-joining position seen so far or
			// the child is above it. topLevelPosition shrinks during the loop, so the getChildAt
			// order matters.
			if (comment.getLevel() > 0 && adapterPosition > showTopBranchPosition &&
					(showTopBranchPosition >= topLevelPosition || adapterPosition < topLevelPosition)) {
				// The branch root is resolved only for the first joining child and reused for the
				// rest. The local variable shadows the field.
				int topBranchPosition = this.topBranchPosition == -1 ? postAdapter.toNotifyPosition(postAdapter.findTopBranchIndex(postAdapter.toItemsPosition(adapterPosition))) : this.topBranchPosition;

				this.topBranchPosition = topBranchPosition;
				lineLeft = child.getLeft();
				lineTop = lineTop > child.getTop() ? child.getTop() : lineTop;
				lineBottom = lineBottom < child.getBottom() ? child.getBottom() : lineBottom;
			} else {
				if (comment.getLevel() == 0) {
					topLevelsCount++;
				}

				if (topLevelPosition > adapterPosition) {
					topLevelPosition = adapterPosition;
				}
			}
		}

		parent.getGlobalVisibleRect(rect);
		// A branch is first shown only when no top-level comment is visible and its span is at
		// least the visible height minus delta. After that it stays shown while its span still
		// reaches past the list's top or bottom edge and starts within the visible height, as long
		// as the same branch was shown last pass. Every other case hides it.
		showTopBranchPosition = topLevelsCount == 0 && (lineBottom - lineTop >= rect.bottom - rect.top - delta) ?
				topBranchPosition :
				((lineTop <= parent.getTop() || lineBottom >= parent.getBottom()) && lineTop <= rect.bottom - rect.top ?
						showTopBranchPosition == topBranchPosition ? topBranchPosition : -1 :
						-1);

		if (showTopBranchPosition != -1) {

			c.drawRect(lineLeft + levelWidth, lineTop, lineLeft + levelWidth + lineWidth, lineBottom, paint);

			touchRect.left = lineLeft + levelWidth - button.getIntrinsicWidth() / 2;
			// The button centre sits at half the display height, moved into list coordinates by
			// the list's on-screen top. It is clamped to half a button inside the line's end when
			// the line starts or ends within the list. For example, a 2000px display, a 200px list
			// top and a 48px button give a rect from 776 to 824.
			touchRect.top = (lineTop > parent.getTop() ?
					Math.max(context.getResources().getDisplayMetrics().heightPixels / 2 - rect.top, lineTop + button.getIntrinsicHeight() / 2) :
					lineBottom < parent.getBottom() ?
							Math.min(context.getResources().getDisplayMetrics().heightPixels / 2 - rect.top, lineBottom - button.getIntrinsicHeight() / 2) :
							context.getResources().getDisplayMetrics().heightPixels / 2 - rect.top) - button.getIntrinsicHeight() / 2;
			touchRect.right = lineLeft + levelWidth + button.getIntrinsicWidth() / 2;
			touchRect.bottom = (lineTop > parent.getTop() ?
					Math.max(context.getResources().getDisplayMetrics().heightPixels / 2 - rect.top, lineTop + button.getIntrinsicHeight() / 2) :
					lineBottom < parent.getBottom() ?
							Math.min(context.getResources().getDisplayMetrics().heightPixels / 2 - rect.top, lineBottom - button.getIntrinsicHeight() / 2) :
							context.getResources().getDisplayMetrics().heightPixels / 2 - rect.top) + button.getIntrinsicHeight() / 2;

			button.setBounds(touchRect);
			button.draw(c);

			int touchPadding = ViewUtils.dpToPx(context, 6);
			// The rect grows by 6dp on each side only after drawing, so the touch area is larger
			// than the drawn icon.
			touchRect.set(touchRect.left - touchPadding, touchRect.top - touchPadding, touchRect.right + touchPadding, touchRect.bottom + touchPadding);
		} else {
			touchRect.set(0, 0, 0, 0);
		}
	}
}
