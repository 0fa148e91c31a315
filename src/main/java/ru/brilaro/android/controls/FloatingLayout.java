/*
 * Positions the layout vertically inside its parent on every pre-draw pass. It can be pinned to
 * the parent's top or bottom, or in floating mode it follows the bottom edge of the parent's
 * visible area. The y it computes is clamped below an optional top sibling plus margin and above
 * an optional bottom sibling plus margin; both siblings are looked up by id in the parent on
 * attach. When the position changes, it is classed as TOP, BOTTOM or FLOATING against the clamped
 * limits, and any change goes to the registered listener.
 */
package ru.brilaro.android.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import ru.brilaro.android.R;

public class FloatingLayout extends FrameLayout {

    private Rect visibleRect = new Rect();
    /**
     * Last applied y; Integer.MIN_VALUE makes sure the first pre-draw pass differs and applies a
     * position.
     */
    private int lastY = Integer.MIN_VALUE;
    private View container = null;
    private int topViewId = -1, bottomViewId = -1;
    private View topView = null, bottomView = null;
    private int bottomMargin = 0, topMargin = 0;
    private int topLimit = 0, bottomLimit = 0;
    private Mode mode = Mode.FLOATING;
    private State state = State.FLOATING;
    private OnStateChangedListener changedStateListener = null;

    public FloatingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray reader = context.obtainStyledAttributes(attrs, R.styleable.FloatingLayout);
        // Attributes are read by raw index into the styleable array, so these indexes must follow
        // the attribute order of R.styleable.FloatingLayout.
        topViewId = reader.getResourceId(1, topViewId);
        bottomViewId = reader.getResourceId(0, bottomViewId);
        topMargin = reader.getLayoutDimension(4, 0);
        bottomMargin = reader.getLayoutDimension(2, 0);
        // The stored int is used as an index into Mode.values(), which works because each Mode
        // value equals its ordinal; a value outside 0..2 throws ArrayIndexOutOfBoundsException.
        mode = Mode.values()[reader.getInt(3, mode.getValue())];
        reader.recycle();

        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    public enum Mode {
        FIXED_ON_TOP(0),
        FIXED_ON_BOTTOM(1),
        FLOATING(2);

        private int value = 0;

        Mode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum State {
        TOP, BOTTOM, FLOATING
    }

    public interface OnStateChangedListener {
        void onStateChanged(State state);
    }

    /**
     * Notifies the listener synchronously; the pre-draw pass only calls this when the state
     * actually changes.
     */
    private void setState(State state) {
        this.state = state;
        if (changedStateListener != null)
            changedStateListener.onStateChanged(state);
    }

    public State getState() {
        return state;
    }

    private ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            if (getParent() != null && ViewCompat.isAttachedToWindow(FloatingLayout.this)) {
                int y = 0;
                container = (View) getParent();
                container.getLocalVisibleRect(visibleRect);

                topLimit = 0;
                // Largest y that keeps this layout's bottom inside the parent; the clamping steps
                // below narrow it further and the state checks use the narrowed value.
                bottomLimit = container.getHeight() - FloatingLayout.this.getHeight();

                switch (mode) {
                    case FIXED_ON_TOP:
                        y = 0;
                        break;
                    case FIXED_ON_BOTTOM:
                        y = bottomLimit;
                        break;
                    case FLOATING:
                        // Subtracting the part of the parent hidden below its visible rect puts
                        // this layout's bottom on the visible bottom edge: parent 2000, layout
                        // 100, visible top 500 and height 800 give 1900 - 700 = 1200, so the
                        // layout spans 1200 to 1300.
                        y = bottomLimit - (container.getHeight() - visibleRect.height() - visibleRect.top);
                        break;
                }

                // Clamp the position between the neighbouring views and margins
                if (bottomView != null) {
                    bottomLimit -= bottomView.getHeight();
                    int diff = y - bottomLimit;
                    if (diff > 0)
                        y = y - diff;
                }

                if (bottomMargin != 0) {
                    bottomLimit -= bottomMargin;
                    int diff = y - bottomLimit;
                    if (diff > 0)
                        y = y - diff;
                }

                // Top clamps run after the bottom ones, so when the limits cross, the top side
                // wins.
                if (topView != null) {
                    topLimit += topView.getHeight();
                    int diff = topLimit - y;
                    if (diff > 0)
                        y += diff;
                }

                if (topMargin != 0) {
                    topLimit += topMargin;
                    int diff = topLimit - y;
                    if (diff > 0)
                        y += diff;
                }

                // An unchanged y skips setY and the state checks; returning true still lets the
                // frame draw.
                if (lastY != y) {
                    lastY = y;
                } else return true;

                setY(y);

                // While already at the bottom and the parent's visible rect starts above its top,
                // the state is kept even if y moved.
                if (state == State.BOTTOM && visibleRect.top < 0)
                    return true;

                if (y >= bottomLimit && getState() != State.BOTTOM)
                    setState(State.BOTTOM);
                // With crossed limits y can satisfy both checks; TOP is set after BOTTOM, so the
                // listener hears both and the state ends as TOP.
                if (y <= topLimit && getState() != State.TOP)
                    setState(State.TOP);
                if (y > topLimit && y < bottomLimit && getState() != State.FLOATING)
                    setState(State.FLOATING);
            }
            return true;
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps a single registration when the listener is already on this
        // observer, such as the one added in the constructor.
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        // The siblings are found through the parent; an id that isn't found leaves the view null,
        // and its clamp is skipped.
        if (getParent() != null && topViewId != -1)
            topView = ((View) getParent()).findViewById(topViewId);
        if (getParent() != null && bottomViewId != -1)
            bottomView = ((View) getParent()).findViewById(bottomViewId);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        super.onDetachedFromWindow();
    }

    public void refresh() {
        // Runs the pass directly without waiting for a draw; because of lastY it only acts when
        // the computed y has changed.
        preDrawListener.onPreDraw();
    }

    public void setChangedStateListener(OnStateChangedListener listener) {
        this.changedStateListener = listener;
    }

    public void setMode(Mode value) {
        if (mode == value)
            return;
        mode = value;
        refresh();
    }
}
