/*
 * Binds the item_video_info layout, where the root ConstraintLayout also serves as the
 * bubble-and-timer container. bind casts the root for that field, then looks up two inner
 * containers, three images and three text views by ID. The resulting holder exposes the same root
 * object twice, through getRoot and through clBubbleAndTimerContainer, so changes made through
 * either reach one view. Lookups follow a fixed order, and the first missing child ends binding
 * with an exception carrying that child's resource name.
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

public final class ItemVideoInfoBinding implements ViewBinding {
    /**
     * Same object as clBubbleAndTimerContainer; it is kept private and handed out through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not filled by a child lookup: bind sets this to the root itself.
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

    private ItemVideoInfoBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull ConstraintLayout clBubbleAndTimerContainer,
                                 @NonNull ConstraintLayout clBubbleContainer,
                                 @NonNull ConstraintLayout clVideoTimerContainer,
                                 @NonNull AppCompatImageView ivBubbleTail,
                                 @NonNull AppCompatImageView ivIconSoundOnOff,
                                 @NonNull AppCompatImageView ivRoundDivider, @NonNull AppCompatTextView tvHint,
                                 @NonNull AppCompatTextView tvVideoTime, @NonNull AppCompatTextView tvVideoType) {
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
    public static ItemVideoInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVideoInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // The parent is given with attach false so the root's layout params match that parent. The
        // addView below attaches the root when asked and needs a non-null parent in that case.
        View root = inflater.inflate(R.layout.item_video_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVideoInfoBinding bind(@NonNull View rootView) {
        // Taken from the root before the lookups, so a root that is not a ConstraintLayout throws
        // ClassCastException here, before any child is searched.
        ConstraintLayout clBubbleAndTimerContainer = (ConstraintLayout) rootView;

        int id;
        // id records which child is being sought, and breaking out keeps that value for the error
        // path. For example, if ivRoundDivider is missing, the four earlier lookups pass, the
        // three text views are skipped, and the message names ivRoundDivider.
        missingId:
        {
            id = R.id.clBubbleContainer;
            // findChildViewById searches beneath rootView, which is why the root's own container
            // needs the cast above rather than a lookup.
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

            // rootView is passed twice, once cast again for the private root and once already cast
            // as the container field, so both fields hold the same reference.
            return new ItemVideoInfoBinding((ConstraintLayout) rootView, clBubbleAndTimerContainer,
                    clBubbleContainer, clVideoTimerContainer, ivBubbleTail, ivIconSoundOnOff, ivRoundDivider, tvHint,
                    tvVideoTime, tvVideoType);
        }
        // getResourceName turns the remembered numeric ID into a readable name of the form
        // package:id/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
