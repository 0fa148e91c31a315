/*
 * Lays out the story items of a Post inside a RecyclerView that itself scrolls within a parent
 * RecyclerView. The manager reports the combined height of every item as its own height, so the
 * parent does the scrolling. On each layout it attaches views only for those of the first
 * visibleCount items whose vertical span meets the parent's on-screen area. Each scroll of the
 * parent requests a new layout through the scroll listener. changeItems or setVisibleCount fill
 * the item list and heights, and onAttach must supply both recyclers before a layout runs, because
 * onLayoutChildren reads their screen positions.
 */
package ru.brilaro.android.controls;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ru.brilaro.android.model.post.Post;
import ru.brilaro.android.model.post.PostItem;

public class NestedLinearLayoutManger extends RecyclerView.LayoutManager {

    private final Context context;
    private Post post = null;
    private ArrayList<PostItem> items = new ArrayList<>();

    private int totalHeight = 0;
    /**
     * Sum of the heights with margins of the first visibleCount items; totalHeight adds the
     * remaining items on top of it.
     */
    private int visibleTotalHeight = 0;
    private int visibleCount = 0;

    private RecyclerView parentRecycler = null;
    private RecyclerView nestedRecycler = null;

    /**
     * Set by changeItems so the next layout drops every existing view, because adapter positions
     * then point at a different post's items.
     */
    private boolean reload = false;

    private final Rect localRect = new Rect();
    private final Point point = new Point();
    private final Rect globalRect = new Rect();

    /**
     * Any scroll of the parent shifts which part of this list is on screen, so each scroll
     * triggers a fresh layout pass.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (recyclerView != null) {
                requestLayout();
            }
        }
    };

    public NestedLinearLayoutManger(Context context) {
        this.context = context;
    }

    public void changeItems(Post post, int visibleCount) {
        // A post with the same id counts as unchanged: items and heights are kept and no reload
        // happens.
        if (this.post != null && this.post.getId() == post.getId()) {
            return;
        }
        reload = true;

        this.post = post;
        this.items.clear();
        this.items.addAll(post.getStoryData());

        // Forced so that heights are recomputed for the new items even when the count equals the
        // old one.
        setVisibleCount(visibleCount, true);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void onAttach(RecyclerView parentRecycler, RecyclerView nestedRecycler) {
        this.parentRecycler = parentRecycler;
        this.nestedRecycler = nestedRecycler;
        // Removing first keeps the listener registered only once when onAttach is called
        // repeatedly.
        this.parentRecycler.removeOnScrollListener(scrollListener);
        this.parentRecycler.addOnScrollListener(scrollListener);
        requestLayout();
    }

    public void onDetach() {
        if (parentRecycler != null) {
            parentRecycler.removeOnScrollListener(scrollListener);
        }
    }

    @Override
    public void onLayoutChildren(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state) {
        if (recycler == null) {
            return;
        }

        if (items.isEmpty() || state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }

        if (reload) {
            removeAndRecycleAllViews(recycler);
            reload = false;
        }

        // point receives the nested list's top-left corner in screen coordinates; globalRect
        // receives the part of the parent visible on screen.
        nestedRecycler.getGlobalVisibleRect(localRect, point);
        parentRecycler.getGlobalVisibleRect(globalRect);

        // fromHeight is how many pixels of this list lie above the parent's visible top.
        // hiddenBottom is the part of the visible section below the parent's bottom, so
        // visibleTotalHeight - hiddenBottom is the parent's bottom in this list's coordinates.
        // Example: list top at 100 and parent visible from 200 to 1000 give fromHeight 100 and a
        // bottom limit of 900.
        int fromHeight = globalRect.top - point.y;
        int hiddenBottom = visibleTotalHeight - (globalRect.bottom - point.y);

        // Current children keyed by adapter position; entries still here after the loop are no
        // longer needed.
        SparseArray<View> views = new SparseArray<>();
        for (int i = 0, cnt = getChildCount(); i < cnt; i++) {
            View v = getChildAt(i);
            int pos = getPosition(v);
            views.put(pos, v);
        }

        // With 300 px items and the example above, item 0 ends at 300 >= 100 and is shown. Items 1
        // and 2 end at 600 and 900. Item 3 ends at 1200 > 900, so it is shown and then stops the
        // loop, which attaches positions 0 to 3.
        int y = 0, top = 0;
        for (int i = 0; i < visibleCount; i++) {
            PostItem item = items.get(i);
            top = y;
            y += item.getViewHeightWithMargin(context);
            if (y >= fromHeight) {
                View view = views.get(i);
                if (view == null) {
                    try {
                        view = recycler.getViewForPosition(i);
                        addView(view);
                        // The view is measured at full width and at the item's own height, then
                        // placed inside its slot between the item's top and bottom margins.
                        int width = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY);
                        int height = MeasureSpec.makeMeasureSpec(item.getViewHeight(context), MeasureSpec.EXACTLY);
                        view.measure(width, height);

                        layoutDecorated(view, 0, top + item.getTopMargin(), getWidth(), y - item.getBottomMargin());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // An existing view is kept and taken out of the map so that it is not recycled
                    // below.
                    if (!ViewCompat.isAttachedToWindow(view)) {
                        attachView(view);
                    }
                    views.remove(i);
                }
                if (y > visibleTotalHeight - hiddenBottom) {
                    break;
                }
            }
        }

        // Views left in the map lie outside the visible window and are handed back to the
        // recycler.
        for (int i = 0; i < views.size(); i++) {
            detachView(views.valueAt(i));
            try {
                removeAndRecycleView(views.valueAt(i), recycler);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        views.clear();
    }

    @Override
    public void onMeasure(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, int widthSpec, int heightSpec) {
        // Height is always forced to totalHeight, whatever spec the parent passes, and this
        // includes items past visibleCount that are never laid out.
        super.onMeasure(recycler, state,
                widthSpec,
                MeasureSpec.makeMeasureSpec(totalHeight, MeasureSpec.EXACTLY));
    }

    public void setVisibleCount(int visibleCount) {
        setVisibleCount(visibleCount, false);
    }

    /**
     * Without force, an unchanged count does nothing.
     */
    public void setVisibleCount(int visibleCount, boolean force) {
        if (!force && this.visibleCount == visibleCount) {
            return;
        }
        // -1 stands for all items.
        this.visibleCount = visibleCount == -1 ? items.size() : visibleCount;

        visibleTotalHeight = 0;
        for (int i = 0; i < this.visibleCount; i++) {
            visibleTotalHeight += items.get(i).getViewHeightWithMargin(context);
        }

        totalHeight = visibleTotalHeight;
        for (int i = this.visibleCount; i < items.size(); i++) {
            totalHeight += items.get(i).getViewHeightWithMargin(context);
        }

        requestLayout();
    }
}
