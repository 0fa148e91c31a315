/*
 * Gives typed access to the three child views of the item_subscription_community layout. inflate
 * builds the view tree and passes its root to bind. bind looks up each required child by id and
 * stores them, with the root, in an immutable holder. If any child is missing, bind throws an
 * exception that names the missing id, so a returned instance always has every field set.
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

public final class ItemSubscriptionCommunityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView subscriptionCommunityAction;

  @NonNull
  public final ImageView subscriptionCommunityAvatar;

  @NonNull
  public final MaterialTextView subscriptionCommunityTitle;

  private ItemSubscriptionCommunityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView subscriptionCommunityAction,
      @NonNull ImageView subscriptionCommunityAvatar,
      @NonNull MaterialTextView subscriptionCommunityTitle) {
    this.rootView = rootView;
    this.subscriptionCommunityAction = subscriptionCommunityAction;
    this.subscriptionCommunityAvatar = subscriptionCommunityAvatar;
    this.subscriptionCommunityTitle = subscriptionCommunityTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscriptionCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscriptionCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater return the inflated root instead of the parent; the optional
    // addView then attaches it, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_subscription_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscriptionCommunityBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves it on the first child not found. For
    // example, if action and avatar exist but the title does not, id ends as
    // R.id.subscription_community_title.
    missingId: {
      id = R.id.subscription_community_action;
      ImageView subscriptionCommunityAction = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionCommunityAction == null) {
        break missingId;
      }

      id = R.id.subscription_community_avatar;
      ImageView subscriptionCommunityAvatar = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionCommunityAvatar == null) {
        break missingId;
      }

      id = R.id.subscription_community_title;
      MaterialTextView subscriptionCommunityTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionCommunityTitle == null) {
        break missingId;
      }

      // The root is cast only after every child is found; a root that is not a ConstraintLayout
      // throws a ClassCastException instead of the missing-id exception.
      return new ItemSubscriptionCommunityBinding((ConstraintLayout) rootView,
          subscriptionCommunityAction, subscriptionCommunityAvatar, subscriptionCommunityTitle);
    }
    // getResourceName turns the numeric id into its readable resource name for the message; this
    // needs the id to exist in the view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
