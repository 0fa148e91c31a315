/*
 * Binds the item_video_info_post_story layout, which carries the same set of views as
 * ItemVideoInfoBinding. These are a root ConstraintLayout that also serves as the bubble-and-timer
 * container, two inner containers, three images and three text views. bind resolves the root cast
 * first, then finds each child by ID in a fixed order. It builds the immutable holder only when
 * every child is found, and otherwise throws naming the first missing one. getRoot and
 * clBubbleAndTimerContainer return one shared view.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ItemVideoInfoPostStoryBinding implements ViewBinding {
    /**
     * Shares its reference with clBubbleAndTimerContainer and is exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled in bind from the root view itself, not from a child search.
     */
    @NonNull
    public final ConstraintLayout clBubbleAndTimerContainer;

    @NonNull
    public final ConstraintLayout clBubbleContainer;

    @NonNull
    public final ConstraintLayout clVideoTimerContainer;

    @NonNull
    public final AppCompatImageView ivBubbleTail;

    @NonNull
    public final AppCompatImageView ivIconSoundOnOff;

    @NonNull
    public final AppCompatImageView ivRoundDivider;

    @NonNull
    public final AppCompatTextView tvHint;

    @NonNull
    public final AppCompatTextView tvVideoTime;

    @NonNull
    public final AppCompatTextView tvVideoType;

    private ItemVideoInfoPostStoryBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull ConstraintLayout clBubbleAndTimerContainer,
                                          @NonNull ConstraintLayout clBubbleContainer,
                                          @NonNull ConstraintLayout clVideoTimerContainer,
                                          @NonNull AppCompatImageView ivBubbleTail,
                                          @NonNull AppCompatImageView ivIconSoundOnOff,
                                          @NonNull AppCompatImageView ivRoundDivider,
                                          @NonNull AppCompatTextView tvHint,
                                          @NonNull AppCompatTextView tvVideoTime,
                                          @NonNull AppCompatTextView tvVideoType) {
        this.rootView = rootView;
        this.clBubbleAndTimerContainer = clBubbleAndTimerContainer;
        this.clBubbleContainer = clBubbleContainer;
        this.clVideoTimerContainer = clVideoTimerContainer;
        this.ivBubbleTail = ivBubbleTail;
        this.ivIconSoundOnOff = ivIconSoundOnOff;
        this.ivRoundDivider = ivRoundDivider;
        this.tvHint = tvHint;
        this.tvVideoTime = tvVideoTime;
        this.tvVideoType = tvVideoType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVideoInfoPostStoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVideoInfoPostStoryBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used here only to build the root's layout params. attachToParent true then
        // adds the root by hand, which fails on a null parent.
        View root = inflater.inflate(R.layout.item_video_info_post_story, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVideoInfoPostStoryBinding bind(@NonNull View rootView) {
        // The cast comes first, ahead of the labeled block, so a root of another type fails with
        // ClassCastException before any lookup runs.
        ConstraintLayout clBubbleAndTimerContainer = (ConstraintLayout) rootView;

        int id;
        // Each failed lookup breaks out with id still set to that child. For example, a layout
        // lacking tvHint passes the first five lookups, never checks tvVideoTime or tvVideoType,
        // and the thrown message names tvHint.
        missingId:
        {
            id = R.id.clBubbleContainer;
            // Children are searched below the root only, so the root container itself could not be
            // found this way and is taken by the cast above.
            ConstraintLayout clBubbleContainer = ViewBindings.findChildViewById(rootView, id);
            if (clBubbleContainer == null) {
                break missingId;
            }

            id = R.id.clVideoTimerContainer;
            ConstraintLayout clVideoTimerContainer = ViewBindings.findChildViewById(rootView, id);
            if (clVideoTimerContainer == null) {
                break missingId;
            }

            id = R.id.ivBubbleTail;
            AppCompatImageView ivBubbleTail = ViewBindings.findChildViewById(rootView, id);
            if (ivBubbleTail == null) {
                break missingId;
            }

            id = R.id.ivIconSoundOnOff;
            AppCompatImageView ivIconSoundOnOff = ViewBindings.findChildViewById(rootView, id);
            if (ivIconSoundOnOff == null) {
                break missingId;
            }

            id = R.id.ivRoundDivider;
            AppCompatImageView ivRoundDivider = ViewBindings.findChildViewById(rootView, id);
            if (ivRoundDivider == null) {
                break missingId;
            }

            id = R.id.tvHint;
            AppCompatTextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            id = R.id.tvVideoTime;
            AppCompatTextView tvVideoTime = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoTime == null) {
                break missingId;
            }

            id = R.id.tvVideoType;
            AppCompatTextView tvVideoType = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoType == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeed; the root reference fills both the
            // private root and the container field.
            return new ItemVideoInfoPostStoryBinding((ConstraintLayout) rootView, clBubbleAndTimerContainer,
                    clBubbleContainer, clVideoTimerContainer, ivBubbleTail, ivIconSoundOnOff, ivRoundDivider, tvHint,
                    tvVideoTime, tvVideoType);
        }
        // Converts the numeric ID left in id to its resource name, formatted as package:id/entry,
        // so the exception text is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
