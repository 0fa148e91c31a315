/*
 * Gives typed access to the vote story item layout, whose one required child is the poll image.
 * The inflate methods create the layout and pass it to bind, which looks up the image and wraps it
 * with the ConstraintLayout root.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class VoteComStoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icPoll;

  private VoteComStoryItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icPoll) {
    this.rootView = rootView;
    this.icPoll = icPoll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoteComStoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoteComStoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; adding to it happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.vote_com_story_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoteComStoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single child, a break can only mean the poll image is absent, so id always names
      // ic_poll on failure.
      id = R.id.ic_poll;
      ImageView icPoll = ViewBindings.findChildViewById(rootView, id);
      if (icPoll == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; another type throws
      // ClassCastException here.
      return new VoteComStoryItemBinding((ConstraintLayout) rootView, icPoll);
    }
    // Converts the failing id to its resource name so the exception message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
