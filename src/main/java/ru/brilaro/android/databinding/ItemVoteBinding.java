/*
 * Wraps the vote item layout so callers get typed references to its root and twelve named child
 * views without repeated lookups. Either inflate overload inflates the layout and hands the new
 * view to bind. bind looks each id up in a fixed order and builds the instance through the private
 * constructor only when all twelve are found. The first id that yields no view stops the lookup
 * and becomes a NullPointerException naming that id's resource, so no binding ever exists with a
 * null field.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ItemVoteBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; bind casts the root to this type, so the layout's top element
     * must be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout bottomContainer;

    @NonNull
    public final AppCompatTextView btnReVote;

    @NonNull
    public final AppCompatTextView btnVoteResults;

    @NonNull
    public final ImageView icBtnAction;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final LinearLayout rvNotVote;

    @NonNull
    public final LinearLayout rvVoted;

    @NonNull
    public final AppCompatTextView tvAllVoteCount;

    @NonNull
    public final AppCompatTextView tvVoteTitle;

    @NonNull
    public final LinearLayout voteBtnContent;

    @NonNull
    public final ConstraintLayout voteContent;

    @NonNull
    public final ProgressBar voteLoading;

    /**
     * Private so that bind is the only path to an instance, which means every argument has already
     * been checked for null.
     */
    private ItemVoteBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout bottomContainer, @NonNull AppCompatTextView btnReVote,
            @NonNull AppCompatTextView btnVoteResults, @NonNull ImageView icBtnAction,
            @NonNull LinearLayout linearLayout, @NonNull LinearLayout rvNotVote,
            @NonNull LinearLayout rvVoted, @NonNull AppCompatTextView tvAllVoteCount,
            @NonNull AppCompatTextView tvVoteTitle, @NonNull LinearLayout voteBtnContent,
            @NonNull ConstraintLayout voteContent, @NonNull ProgressBar voteLoading) {
        this.rootView = rootView;
        this.bottomContainer = bottomContainer;
        this.btnReVote = btnReVote;
        this.btnVoteResults = btnVoteResults;
        this.icBtnAction = icBtnAction;
        this.linearLayout = linearLayout;
        this.rvNotVote = rvNotVote;
        this.rvVoted = rvVoted;
        this.tvAllVoteCount = tvAllVoteCount;
        this.tvVoteTitle = tvVoteTitle;
        this.voteBtnContent = voteBtnContent;
        this.voteContent = voteContent;
        this.voteLoading = voteLoading;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers can use layout-specific
     * methods without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes produce no LayoutParams until the
     * caller adds the view to a container.
     */
    @NonNull
    public static ItemVoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent with attach set to false lets the inflater create LayoutParams
        // that suit parent, while attaching is left to the explicit addView below.
        View root = inflater.inflate(R.layout.item_vote, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVoteBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names exactly the view that
        // was not found.
        int id;
        // Each failed lookup breaks out of this labeled block, skipping the constructor and
        // falling through to the error code after it; only full success returns from inside.
        missingId: {
            id = R.id.bottom_container;
            // The found view is cast to the declared type on assignment, so a view of another
            // class under this id throws ClassCastException instead of reaching the missing-id
            // error.
            LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, R.id.bottom_container);
            if (bottomContainer == null) {
                break missingId;
            }

            id = R.id.btnReVote;
            AppCompatTextView btnReVote = ViewBindings.findChildViewById(rootView, R.id.btnReVote);
            if (btnReVote == null) {
                break missingId;
            }

            id = R.id.btnVoteResults;
            AppCompatTextView btnVoteResults = ViewBindings.findChildViewById(rootView, R.id.btnVoteResults);
            if (btnVoteResults == null) {
                break missingId;
            }

            id = R.id.ic_btn_action;
            ImageView icBtnAction = ViewBindings.findChildViewById(rootView, R.id.ic_btn_action);
            if (icBtnAction == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, R.id.linearLayout);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.rvNotVote;
            LinearLayout rvNotVote = ViewBindings.findChildViewById(rootView, R.id.rvNotVote);
            if (rvNotVote == null) {
                break missingId;
            }

            id = R.id.rvVoted;
            LinearLayout rvVoted = ViewBindings.findChildViewById(rootView, R.id.rvVoted);
            if (rvVoted == null) {
                break missingId;
            }

            id = R.id.tvAllVoteCount;
            AppCompatTextView tvAllVoteCount = ViewBindings.findChildViewById(rootView, R.id.tvAllVoteCount);
            if (tvAllVoteCount == null) {
                break missingId;
            }

            id = R.id.tvVoteTitle;
            AppCompatTextView tvVoteTitle = ViewBindings.findChildViewById(rootView, R.id.tvVoteTitle);
            if (tvVoteTitle == null) {
                break missingId;
            }

            id = R.id.voteBtnContent;
            LinearLayout voteBtnContent = ViewBindings.findChildViewById(rootView, R.id.voteBtnContent);
            if (voteBtnContent == null) {
                break missingId;
            }

            id = R.id.vote_content;
            ConstraintLayout voteContent = ViewBindings.findChildViewById(rootView, R.id.vote_content);
            if (voteContent == null) {
                break missingId;
            }

            id = R.id.vote_loading;
            ProgressBar voteLoading = ViewBindings.findChildViewById(rootView, R.id.vote_loading);
            if (voteLoading == null) {
                break missingId;
            }

            // The root cast runs only after all twelve lookups succeed, so a root that is not a
            // ConstraintLayout fails here even when every child is present.
            return new ItemVoteBinding((ConstraintLayout) rootView, bottomContainer, btnReVote,
                    btnVoteResults, icBtnAction, linearLayout, rvNotVote, rvVoted, tvAllVoteCount,
                    tvVoteTitle, voteBtnContent, voteContent, voteLoading);
        }
        // getResourceName gives the package:type/entry form; if only rvVoted is absent, the
        // message ends with id/rvVoted. If rvNotVote and rvVoted are both absent, only rvNotVote
        // is reported, because it is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
