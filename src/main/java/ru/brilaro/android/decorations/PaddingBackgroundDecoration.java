/*
 * Paints a background panel under list items, made of curved drawables on the left, right and top
 * around a rect filled with the failedLoadingColor theme colour. When the first visible child has
 * view type -1, it also frames that row as a header. getItemOffsets reserves headerOffset below
 * the header so the panel can start beneath it. Header handling applies only while ignoreHeader is
 * false, and the one-argument constructor sets it to true.
 */
package ru.brilaro.android.decorations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.briletec.adapters.HeaderArrayAdapter;
import com.briletec.utils.ViewUtils;

import ru.brilaro.android.R;
import ru.brilaro.android.utils.AppUtils;

public class PaddingBackgroundDecoration extends RecyclerView.ItemDecoration {

	private final Drawable topDrawable;
	private final Drawable bottomDrawable;
	private final Drawable leftDrawable;
	private final Drawable rightDrawable;

	private final Paint paint;

	private final int sideThickness;

	private final int headerOffset;
	private boolean ignoreHeader;

	public PaddingBackgroundDecoration(Context context) {
		this(context, true);
	}

	public PaddingBackgroundDecoration(Context context, boolean ignoreHeader) {
		this.ignoreHeader = ignoreHeader;

		topDrawable = ContextCompat.getDrawable(context, R.drawable.ic_post_comment_top_curve);
		bottomDrawable = ContextCompat.getDrawable(context, R.drawable.ic_post_comment_bottom_curve);
		leftDrawable = ContextCompat.getDrawable(context, R.drawable.ic_post_comment_left_curve);
		rightDrawable = ContextCompat.getDrawable(context, R.drawable.ic_post_comment_right_curve);

		sideThickness = context.getResources().getDimensionPixelSize(R.dimen.comment_side_thickness);

		headerOffset = ViewUtils.dpToPx(context, 12);

		paint = new Paint();
		paint.setColor(ContextCompat.getColor(context, AppUtils.resolveAttrResourceId(context, R.attr.failedLoadingColor)));
	}

	/**
	 * True when the adapter is a HeaderArrayAdapter whose header is set and whose item count is 1.
	 * In that case only the header frame is drawn and the panel below is skipped.
	 */
	private boolean isGone(RecyclerView parent){
		HeaderArrayAdapter<?, ?> headerArrayAdapter = (parent.getAdapter() instanceof HeaderArrayAdapter) ? (HeaderArrayAdapter<?, ?>) parent.getAdapter() : null;
		return (headerArrayAdapter != null && headerArrayAdapter.getHeader() != null) && headerArrayAdapter.getItemCount() == 1;
	}

	@Override
	public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView rv, @NonNull RecyclerView.State state) {
		super.getItemOffsets(outRect, view, rv, state);
		RecyclerView.ViewHolder holder = rv.getChildViewHolder(view);
		// Only the bottom offset is set: headerOffset for a header row when headers are not
		// ignored, and 0 for every other row.
		outRect.bottom = !ignoreHeader && holder != null && holder.getItemViewType() == -1 ? headerOffset : 0;
	}

	@Override
	public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
		super.onDraw(canvas, parent, state);

		if (parent.getChildCount() <= 0) {
			return;
		}

		// Only the first visible child is checked, so once the header scrolls off screen the panel
		// starts from the padding instead.
		RecyclerView.ViewHolder holder = parent.getChildViewHolder(parent.getChildAt(0));
		boolean isHeader = !ignoreHeader && holder != null && holder.getItemViewType() == -1;

		if (isHeader) {

			//Side headers
			leftDrawable.setBounds(
					parent.getPaddingLeft() - sideThickness,
					holder.itemView.getTop(),
					parent.getPaddingLeft(),
					holder.itemView.getBottom()
			);
			leftDrawable.draw(canvas);

			rightDrawable.setBounds(
					parent.getWidth() - parent.getPaddingRight(),
					holder.itemView.getTop(),
					parent.getWidth() - parent.getPaddingRight() + sideThickness,
					holder.itemView.getBottom()
			);
			rightDrawable.draw(canvas);

			// The bottom curve closes the header frame in a sideThickness band directly under the
			// header.
			bottomDrawable.setBounds(
					parent.getPaddingLeft(),
					holder.itemView.getBottom(),
					parent.getWidth() - parent.getPaddingRight(),
					holder.itemView.getBottom() + sideThickness
			);
			bottomDrawable.draw(canvas);

		}

		if (isGone(parent))
			return;

		// The panel top is headerOffset below the header's bottom; without a header, it is the top
		// padding added twice.
		int offset = isHeader ? holder.itemView.getBottom() + headerOffset : parent.getPaddingTop() + parent.getPaddingTop();

		if (isHeader) {
			//Top header
			topDrawable.setBounds(
					parent.getPaddingLeft(),
					holder.itemView.getBottom() + headerOffset - sideThickness,
					parent.getWidth() - parent.getPaddingRight(),
					holder.itemView.getBottom() + headerOffset
			);
			topDrawable.draw(canvas);
		}

		leftDrawable.setBounds(
				parent.getPaddingLeft() - sideThickness,
				offset,
				parent.getPaddingLeft(),
				parent.getHeight() - parent.getPaddingBottom()
		);
		leftDrawable.draw(canvas);

		rightDrawable.setBounds(
				parent.getWidth() - parent.getPaddingRight(),
				offset,
				parent.getWidth() - parent.getPaddingRight() + sideThickness,
				parent.getHeight() - parent.getPaddingBottom()
		);
		rightDrawable.draw(canvas);

		// The fill runs between the horizontal paddings, from the panel top down to the bottom
		// padding, the same vertical extent as the side curves.
		canvas.drawRect(parent.getPaddingLeft(), offset, parent.getWidth() - parent.getPaddingRight(), parent.getHeight() - parent.getPaddingBottom(), paint);
	}
}
