/*
 * Moves a floating action button and reveals or hides a container with a circular clip centred on
 * the button. To show, it first slides the button left by half its width and down by its bottom
 * margin plus half its height, then grows the circle. To hide, it shrinks the circle first and
 * then slides the button back to zero translation. Only one run is active at a time: a new call
 * cancels the previous AnimatorSet, and the listener's onAnimationEnd fires once the last step of
 * the sequence ends.
 */
package ui.reveal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.brilaro.android.controls.WriterView;

public class RevealAnimator {
    private final FloatingActionButton button;
    private final View container;
    /**
     * The running set, kept so that a later call can cancel it; it is reset to null when the final
     * step ends.
     */
    private AnimatorSet currentAnimator = null;
    /**
     * Stays 0 until the posted capture runs, so a show that starts before that ignores the margin.
     */
    private int bottomMargin = 0;

    public RevealAnimator(FloatingActionButton button, View container) {
        this.button = button;
        this.container = container;

        // Deferred with post so the layout params are read later, not during construction; the
        // cast requires a parent that uses margin layout params.
        button.post(() -> captureBottomMargin(button));
    }


    private void applyTranslation(float prevTranslationX,
                                  float translationX,
                                  float prevTranslationY,
                                  float translationY,
                                  ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        // This is linear blending from the start translation to the target: with prev 0, target
        // -28 and value 0.5, the result is -14.
        button.setTranslationX(prevTranslationX * (1f - value) + translationX * value);
        button.setTranslationY(prevTranslationY * (1f - value) + translationY * value);
    }

    private void captureBottomMargin(FloatingActionButton button) {
        bottomMargin = ((ViewGroup.MarginLayoutParams) button.getLayoutParams()).bottomMargin;
    }

    //top margin is ignored, only bottom margin has effect
    public void animate(boolean show,
                        boolean animate,
                        int topOffset,
                        Animator customAnimator,
                        WriterView.StateListener listener) {
        // A circular reveal cannot run on a detached view, so the call is dropped entirely and no
        // listener callback fires.
        if (!ViewCompat.isAttachedToWindow(container)) return;
        float px = button.getTranslationX();
        float py = button.getTranslationY();
        // coordinates of translation before and after animation
        float x1 = px;
        float y1 = py;
        // Example: a 56x56 button with a bottom margin of 16 gives x2 = -28 and y2 = 16 + 28 = 44
        // when shown; hiding returns to 0, 0.
        float x2 = show ? -button.getWidth() / 2f : 0;
        float y2 = show ? bottomMargin + (float) button.getHeight() / 2f : 0;
        // When no animation is wanted, the button jumps straight to its final position and all the
        // listener callbacks fire synchronously, in the same order as the animated path.
        if (!animate) {
            if (currentAnimator != null) {
                currentAnimator.cancel();
            }
            button.setTranslationX(x2);
            button.setTranslationY(y2);
            if (show) listener.onShown();
            else listener.onHidden();
            listener.onAnimationEnd();
            return;
        }
        // This is the reveal centre in container coordinates: the button's layout position plus
        // its translation (the target when showing, the current one when hiding), moved to the
        // button's centre. For example, left 300, x2 -28, container left 0 and width 56 give 300.
        int x = ((int) (button.getLeft() + (show ? x2 : x1))) - container.getLeft() + button.getWidth() / 2;
        int y = ((int) (button.getTop() + (show ? y2 : y1))) - container.getTop() + button.getHeight() / 2 + topOffset;
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }

        AnimatorListenerAdapter animationListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setCurrentAnimator(null);
                listener.onAnimationEnd();
            }
        };

        // Drives applyTranslation from the translation captured at call time (px, py) to x2, y2.
        ValueAnimator translationAnimator = ValueAnimator.ofFloat(0f, 1f);
        translationAnimator.setDuration(200);
        translationAnimator.addUpdateListener(animation -> applyTranslation(px, x2, py, y2, animation));

        // When showing, the radius grows from the button width to the container width. When
        // hiding, it shrinks from the container width to half the button width, so the circle ends
        // at about the button's size.
        Animator revealAnimator =
                ViewAnimationUtils.createCircularReveal(container,
                        x,
                        y,
                        show ? button.getWidth() : container.getWidth(),
                        show ? container.getWidth() : (float) button.getWidth() / 2f);

        revealAnimator.setDuration(400);
        // onShown fires when the reveal starts, after the button has moved. onHidden fires when
        // the collapse ends, before the button slides back.
        revealAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!show) listener.onHidden();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (show) listener.onShown();
            }
        });

        currentAnimator = new AnimatorSet();
        AnimatorSet sequence = new AnimatorSet();
        // The shared end listener goes on whichever animator runs last in the sequence: the reveal
        // when showing, the translation when hiding.
        if (show) {
            revealAnimator.addListener(animationListener);
            sequence.playSequentially(translationAnimator, revealAnimator);
        } else {
            translationAnimator.addListener(animationListener);
            sequence.playSequentially(revealAnimator, translationAnimator);
        }
        // The custom animator runs in parallel with the sequence, but the listener's end callback
        // is still tied to the sequence's last step, not to the custom animator.
        if (customAnimator != null) {
            currentAnimator.playTogether(sequence, customAnimator);
        } else {
            currentAnimator.playTogether(sequence);
        }
        currentAnimator.start();
    }


    private void setCurrentAnimator(AnimatorSet currentAnimator) {
        this.currentAnimator = currentAnimator;
    }


}
