/*
 * Gives typed access to a vote option item's ConstraintLayout root and its seven named child
 * views. Both inflate overloads route through bind. bind checks the ids one by one and throws
 * NullPointerException with the resource name of the first one it cannot find, so a returned
 * binding has no null fields.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ItemVoteOptionBinding implements ViewBinding {
    /**
     * Reached only through getRoot; its declared type must match the layout's top element, because
     * bind casts the root to it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar percentProgressBar;

    @NonNull
    public final ImageView surveyRadioBtn;

    @NonNull
    public final TextView surveyVariantText;

    @NonNull
    public final ConstraintLayout voteVariantLayout;

    @NonNull
    public final TextView votedCount;

    @NonNull
    public final LinearLayout votedInfo;

    @NonNull
    public final TextView votedPercent;

    /**
     * Only bind calls this constructor, and only after every lookup has returned a view.
     */
    private ItemVoteOptionBinding(@NonNull ConstraintLayout rootView,
            @NonNull ProgressBar percentProgressBar, @NonNull ImageView surveyRadioBtn,
            @NonNull TextView surveyVariantText, @NonNull ConstraintLayout voteVariantLayout,
            @NonNull TextView votedCount, @NonNull LinearLayout votedInfo,
            @NonNull TextView votedPercent) {
        this.rootView = rootView;
        this.percentProgressBar = percentProgressBar;
        this.surveyRadioBtn = surveyRadioBtn;
        this.surveyVariantText = surveyVariantText;
        this.voteVariantLayout = voteVariantLayout;
        this.votedCount = votedCount;
        this.votedInfo = votedInfo;
        this.votedPercent = votedPercent;
    }

    /**
     * Returns the root as ConstraintLayout rather than plain View, so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVoteOptionBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attachment, so the root's layout_ attributes give no
        // LayoutParams until the caller places the view in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVoteOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, only shapes the generated LayoutParams here; attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.item_vote_option, parent, false);
        // Setting attachToParent to true while parent is null makes addView throw
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVoteOptionBinding bind(@NonNull View rootView) {
        // Updated before each lookup so the error path can name the view that was missing.
        int id;
        // A failed lookup breaks out of this block to the throw below; only a full set of views
        // reaches the return inside it.
        missingId: {
            id = R.id.percentProgressBar;
            // Lookups run in field order, so when several ids are absent the error names the
            // earliest, for example percentProgressBar before votedPercent; a view of the wrong
            // class fails the assignment with ClassCastException.
            ProgressBar percentProgressBar = ViewBindings.findChildViewById(rootView, R.id.percentProgressBar);
            if (percentProgressBar == null) {
                break missingId;
            }

            id = R.id.surveyRadioBtn;
            ImageView surveyRadioBtn = ViewBindings.findChildViewById(rootView, R.id.surveyRadioBtn);
            if (surveyRadioBtn == null) {
                break missingId;
            }

            id = R.id.surveyVariantText;
            TextView surveyVariantText = ViewBindings.findChildViewById(rootView, R.id.surveyVariantText);
            if (surveyVariantText == null) {
                break missingId;
            }

            id = R.id.voteVariantLayout;
            ConstraintLayout voteVariantLayout = ViewBindings.findChildViewById(rootView, R.id.voteVariantLayout);
            if (voteVariantLayout == null) {
                break missingId;
            }

            id = R.id.votedCount;
            TextView votedCount = ViewBindings.findChildViewById(rootView, R.id.votedCount);
            if (votedCount == null) {
                break missingId;
            }

            id = R.id.votedInfo;
            LinearLayout votedInfo = ViewBindings.findChildViewById(rootView, R.id.votedInfo);
            if (votedInfo == null) {
                break missingId;
            }

            id = R.id.votedPercent;
            TextView votedPercent = ViewBindings.findChildViewById(rootView, R.id.votedPercent);
            if (votedPercent == null) {
                break missingId;
            }

            // The root cast happens last, so a root of another type fails with ClassCastException
            // only once every child has been found.
            return new ItemVoteOptionBinding((ConstraintLayout) rootView, percentProgressBar,
                    surveyRadioBtn, surveyVariantText, voteVariantLayout, votedCount, votedInfo,
                    votedPercent);
        }
        // Turns the numeric id into its package:id/name form, so a missing votedCount yields a
        // message ending in id/votedCount.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
