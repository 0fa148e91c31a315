/*
 * Card that shows guide progress as a pointer over eight points; it collapses into a small header
 * and expands back. Width animates over 300 ms between the full state width and the state height.
 * The animator's start listener fades out the side being left; its end listener shows the other
 * side, makes the header clickable only while collapsed and repositions the pointer. Progress
 * comes from Settings, and once GuideManager reports the end of progress the card hides itself and
 * ignores state changes. Tapping the expanded content opens the step or finish dialog; tapping the
 * collapsed header expands it.
 */
package ru.brilaro.android.controls;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.transition.TransitionManager;

import ru.brilaro.android.R;
import ru.brilaro.android.dialogs.guides.GuideFinishDialog;
import ru.brilaro.android.dialogs.guides.GuideStepDialog;
import ru.brilaro.android.model.guide.GuideManager;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.utils.PostLayoutUtils;

public class GuideProgressView extends CardView {

    private boolean collapse = false;
    private GuideProgressFrameLayout content;
    private View collapseContent;
    private AppCompatImageView ivPointer;
    private TextView tvProgress;
    private View[] points;

    private ValueAnimator animator;

    public GuideProgressView(@NonNull Context context) {
        super(context);
        init();
    }

    public GuideProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GuideProgressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Hides with a transition only when the guide is finished and the card is still visible; the
     * return value lets setState bail out.
     */
    private boolean hide() {
        if (GuideManager.isEndProgress() && getVisibility() == View.VISIBLE) {
            TransitionManager.beginDelayedTransition(this);
            setVisibility(GONE);
        }

        return GuideManager.isEndProgress();
    }

    private void init() {
        inflate(getContext(), R.layout.controller_guide_progress, this);

        content = findViewById(R.id.content);
        collapseContent = findViewById(R.id.collapse_content);
        ivPointer = findViewById(R.id.ivPointer);
        tvProgress = findViewById(R.id.tvProgress);

        points = new View[]{
                findViewById(R.id.vPoint1),
                findViewById(R.id.vPoint2),
                findViewById(R.id.vPoint3),
                findViewById(R.id.vPoint4),
                findViewById(R.id.vPoint5),
                findViewById(R.id.vPoint6),
                findViewById(R.id.vPoint7),
                findViewById(R.id.vPoint8)
        };

        setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.primaryColor));
        content.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.guide_progress_item_background));
        collapseContent.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.guide_progress_header_background));

        content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!GuideManager.isEndProgress()) {
                    GuideStepDialog.show(getContext(), Settings.getInstance().getGuideData().getGuideProgress());
                } else {
                    GuideFinishDialog.show(getContext());
                }
            }
        });

        collapseContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setState(false, true);
            }
        });

        // collapse starts false, so the header only becomes clickable after a collapse.
        collapseContent.setClickable(collapse);
        initAnimator();
        updateProgress(false);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // content is null until init has run, so earlier visibility callbacks are ignored; only
        // this view's own visibility toggles the arrow animation.
        if (this == changedView && content != null) {
            if (visibility == VISIBLE)
                content.startAnimation();
            else
                content.stopAnimation();
        }
    }

    private void initAnimator() {
        if (animator == null) {
            animator = new ValueAnimator();
            animator.setDuration(300);
            // Both ends are read once here, so start() shrinks the width to the height when
            // collapsing and reverse() grows it back.
            animator.setIntValues(getStateWidth(), getStateHeight());
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    updateViewStates();
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    initViewStates();
                }
            });
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    updateWidth((Integer) animation.getAnimatedValue());
                }
            });
        }
    }

    private void initViewStates() {
        // collapse already holds the new state when this runs, so collapsing fades out the content
        // and expanding fades out the header.
        ObjectAnimator.ofFloat(collapse ? content : collapseContent, "alpha", 1f, 0f).setDuration(200).start();
    }

    private void updateViewStates() {
        if (!collapse) {
            ObjectAnimator.ofFloat(content, "alpha", 0f, 1f).setDuration(200).start();
        } else {
            collapseContent.setAlpha(1f);
        }

        collapseContent.setClickable(collapse);

        // Repositions the pointer; setProgress returns early while collapsed, so this only acts
        // after expanding.
        setProgress(Settings.getInstance().getGuideData().getGuideProgress(), false);
    }

    private void updateWidth(int value) {
        // Needs existing layout params, so this must run after the card has a parent.
        getLayoutParams().width = value;
        requestLayout();
    }

    public int getStateHeight() {
        return getResources().getDimensionPixelSize(R.dimen.guideProgressHeight);
    }

    public int getStateWidth() {
        return PostLayoutUtils.getDefaultContentWidth(getContext()) - getResources().getDimensionPixelSize(R.dimen.guideProgressEndMargin) * 2;
    }

    private void hidePoints(int progress) {
        // Point 0 is never changed; for progress 3, points 1 to 3 are hidden and 4 to 7 shown.
        for (int i = 1; i <= progress; i++) {
            points[i].setVisibility(View.INVISIBLE);
        }

        for (int i = progress + 1; i < points.length; i++) {
            points[i].setVisibility(View.VISIBLE);
        }
    }

    public boolean isCollapse() {
        return collapse;
    }

    /**
     * progress indexes points directly, so only 0 to 7 are valid; a collapsed card skips
     * positioning until updateViewStates calls this again.
     */
    public void setProgress(@IntRange(from = 0, to = 7) int progress, boolean animate) {
        if (collapse)
            return;

        if (!animate) {
            // Centres the pointer over the point: point x 100, point width 20 and pointer width 30
            // give 100 + 10 - 15 = 95.
            ivPointer.setX(points[progress].getX() + (points[progress].getWidth() / 2f) - (ivPointer.getWidth() / 2f));
            hidePoints(progress);
        } else {
            ivPointer.animate().x(points[progress].getX() + (points[progress].getWidth() / 2f) - (ivPointer.getWidth() / 2f)).setDuration(300).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Points are hidden only once the pointer's slide has ended.
                    hidePoints(progress);
                }
            });
        }
    }

    public void setState(boolean collapse, boolean animate) {
        // Ignored when finished, when the state is unchanged, or mid-animation, which keeps start
        // and reverse from overlapping.
        if (hide() || collapse == this.collapse || animator.isStarted() || animator.isRunning())
            return;

        this.collapse = collapse;

        if (!animate) {
            // Without animation the listener steps run inline, though the fades themselves still
            // take 200 ms.
            initViewStates();
            updateWidth(collapse ? getStateHeight() : getStateWidth());
            updateViewStates();
        } else if (collapse) {
            animator.start();
        } else {
            animator.reverse();
        }
    }

    public void updateProgress(final boolean animate) {
        if (isInEditMode())
            return;

        // A negative stored progress is shown as 0, out of a fixed total of 7.
        tvProgress.setText(getContext().getString(R.string.club_progress_title,
                Math.max(0, Settings.getInstance().getGuideData().getGuideProgress()),
                7));

        if (!GuideManager.canShowProgress()) {
            return;
        }

        // Posted so the points' positions and widths are read after layout, since they are still
        // zero during init.
        post(new Runnable() {
            @Override
            public void run() {
                setProgress(Settings.getInstance().getGuideData().getGuideProgress(), animate);
            }
        });
    }
}
