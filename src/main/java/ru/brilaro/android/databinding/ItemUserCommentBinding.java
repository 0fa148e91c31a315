/*
 * Binds the item_user_comment layout, which is rooted in a LinearLayout. bind finds the story
 * button, the included comment view, the story title text and two gradient views by ID, then
 * returns them in one immutable holder. The comment view is not kept as a plain View; it is
 * wrapped through ItemCommentBinding.bind, so callers reach its inner views through the nested
 * binding. Lookups run in a fixed order, and the first missing one ends the search with an
 * exception naming that ID.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.ScaledTextView;

public final class ItemUserCommentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout btnStory;

    @NonNull
    public final ItemCommentBinding comment;

    @NonNull
    public final ScaledTextView tvStoryTitle;

    @NonNull
    public final View vBottomGradient;

    @NonNull
    public final View vTopGradient;

    private ItemUserCommentBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout btnStory,
                                   @NonNull ItemCommentBinding comment, @NonNull ScaledTextView tvStoryTitle,
                                   @NonNull View vBottomGradient, @NonNull View vTopGradient) {
        this.rootView = rootView;
        this.btnStory = btnStory;
        this.comment = comment;
        this.tvStoryTitle = tvStoryTitle;
        this.vBottomGradient = vBottomGradient;
        this.vTopGradient = vTopGradient;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUserCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUserCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Inflates with attach false so the parent only shapes the root's layout params.
        // attachToParent true adds the root afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_user_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUserCommentBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress so the error path can name it. For example, a layout
        // lacking vTopGradient passes the first four lookups, and the message then names
        // vTopGradient.
        missingId:
        {
            id = R.id.btnStory;
            FrameLayout btnStory = ViewBindings.findChildViewById(rootView, id);
            if (btnStory == null) {
                break missingId;
            }

            id = R.id.comment;
            View comment = ViewBindings.findChildViewById(rootView, id);
            if (comment == null) {
                break missingId;
            }
            // The nested bind runs before the remaining lookups, so anything it throws for the
            // comment's own children surfaces ahead of the checks on tvStoryTitle and the
            // gradients.
            ItemCommentBinding binding_comment = ItemCommentBinding.bind(comment);

            id = R.id.tvStoryTitle;
            ScaledTextView tvStoryTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvStoryTitle == null) {
                break missingId;
            }

            id = R.id.vBottomGradient;
            View vBottomGradient = ViewBindings.findChildViewById(rootView, id);
            if (vBottomGradient == null) {
                break missingId;
            }

            id = R.id.vTopGradient;
            View vTopGradient = ViewBindings.findChildViewById(rootView, id);
            if (vTopGradient == null) {
                break missingId;
            }

            return new ItemUserCommentBinding((LinearLayout) rootView, btnStory, binding_comment, tvStoryTitle,
                    vBottomGradient, vTopGradient);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
