/*
 * Indents each item past adapter position 0 to make room for a vertical rule and draws the rule,
 * vertically centred, in the gap to that item's left. The item at position 0 only gets a 15dp
 * inset and no rule.
 */
package ru.brilaro.android.decorations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.briletec.utils.ViewUtils;

import ru.brilaro.android.R;

public class RuleDecoration extends RecyclerView.ItemDecoration {

	private final Drawable drawable;
	private final int drawableOffset;

	public RuleDecoration(Context context) {
		drawable = VectorDrawableCompat.create(context.getResources(), R.drawable.ic_post_comment_vertical_line, null);
		drawableOffset = ViewUtils.dpToPx(context, 15);
	}

	@Override
	public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView rv, @NonNull RecyclerView.State state) {
		super.getItemOffsets(outRect, view, rv, state);
		RecyclerView.ViewHolder holder = rv.getChildViewHolder(view);
		// For example, with a 4px-wide drawable and a 30px offset, later items get a 64px left
		// inset and the first item gets 30px.
		outRect.set(holder != null && holder.getAdapterPosition() > 0 ? drawable.getIntrinsicWidth() + drawableOffset * 2 : drawableOffset, 0, 0, 0);
	}

	@Override
	public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
		super.onDrawOver(c, parent, state);

		for (int i = 0; i < parent.getChildCount(); i++) {
			RecyclerView.ViewHolder holder = parent.getChildViewHolder(parent.getChildAt(i));
			// Rows at position 0 and rows without a holder are skipped, matching the smaller inset
			// the first row received.
			if (holder == null || holder.getAdapterPosition() == 0) {
				continue;
			}

			// The rule ends drawableOffset left of the item and is centred on the item's
			// mid-height. With the numbers above it spans from left-34 to left-30, leaving 30px on
			// either side inside the inset.
			drawable.setBounds(holder.itemView.getLeft() - drawable.getIntrinsicWidth() - drawableOffset,
					holder.itemView.getTop() + holder.itemView.getHeight() / 2 - drawable.getIntrinsicHeight() / 2,
					holder.itemView.getLeft() - drawableOffset,
					holder.itemView.getTop() + holder.itemView.getHeight() / 2 + drawable.getIntrinsicHeight() / 2
			);
			drawable.draw(c);
		}
	}
}
