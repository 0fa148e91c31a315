/*
 * Binds the item_subscription_tag layout, a ConstraintLayout holding an action image and a title
 * text. inflate creates the views and passes the root to bind. bind either returns a holder with
 * both children resolved or throws, naming the first one that is missing.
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

import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;

public final class ItemSubscriptionTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView subscriptionTagAction;

  @NonNull
  public final MaterialTextView subscriptionTagTitle;

  private ItemSubscriptionTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView subscriptionTagAction,
      @NonNull MaterialTextView subscriptionTagTitle) {
    this.rootView = rootView;
    this.subscriptionTagAction = subscriptionTagAction;
    this.subscriptionTagTitle = subscriptionTagTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscriptionTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscriptionTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is its own root; a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_subscription_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscriptionTagBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order and each sets id first. If both children are missing, the
    // action's id is the one reported, because the block exits at the first null.
    missingId: {
      id = R.id.subscription_tag_action;
      ImageView subscriptionTagAction = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTagAction == null) {
        break missingId;
      }

      id = R.id.subscription_tag_title;
      MaterialTextView subscriptionTagTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTagTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only once both children are found.
      return new ItemSubscriptionTagBinding((ConstraintLayout) rootView, subscriptionTagAction,
          subscriptionTagTitle);
    }
    // Reached only through a break, so id holds the resource that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
