/*
 * Gives typed access to the five child views of the item_community_info_new layout under its
 * ConstraintLayout root. The inflate overloads build the layout either detached or sized for a
 * parent, and pass the root to bind. bind finds each child by id in order. It either returns a
 * complete binding or throws with the first id it could not find.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;
import ru.brilaro.android.common.view.SubscribeMaterialButton;

public final class ItemCommunityInfoNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView communityAvatar;

  @NonNull
  public final MaterialTextView communityName;

  @NonNull
  public final SubscribeMaterialButton communitySubscribe;

  @NonNull
  public final MaterialTextView communitySubscribeInfo;

  /**
   * Only the view reference is held; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView communityTagList;

  private ItemCommunityInfoNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView communityAvatar, @NonNull MaterialTextView communityName,
      @NonNull SubscribeMaterialButton communitySubscribe,
      @NonNull MaterialTextView communitySubscribeInfo, @NonNull RecyclerView communityTagList) {
    this.rootView = rootView;
    this.communityAvatar = communityAvatar;
    this.communityName = communityName;
    this.communitySubscribe = communitySubscribe;
    this.communitySubscribeInfo = communitySubscribeInfo;
    this.communityTagList = communityTagList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityInfoNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityInfoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps parent only as the source of layout params, so root is the layout's own
    // top view and never parent.
    View root = inflater.inflate(R.layout.item_community_info_new, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityInfoNewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // The five ids are checked in the order listed, and the first one not found ends the search.
    missingId: {
      id = R.id.communityAvatar;
      ImageView communityAvatar = ViewBindings.findChildViewById(rootView, id);
      if (communityAvatar == null) {
        break missingId;
      }

      id = R.id.communityName;
      MaterialTextView communityName = ViewBindings.findChildViewById(rootView, id);
      if (communityName == null) {
        break missingId;
      }

      id = R.id.communitySubscribe;
      SubscribeMaterialButton communitySubscribe = ViewBindings.findChildViewById(rootView, id);
      if (communitySubscribe == null) {
        break missingId;
      }

      id = R.id.communitySubscribeInfo;
      MaterialTextView communitySubscribeInfo = ViewBindings.findChildViewById(rootView, id);
      if (communitySubscribeInfo == null) {
        break missingId;
      }

      id = R.id.communityTagList;
      RecyclerView communityTagList = ViewBindings.findChildViewById(rootView, id);
      if (communityTagList == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point. The cast assumes the layout's root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ItemCommunityInfoNewBinding((ConstraintLayout) rootView, communityAvatar,
          communityName, communitySubscribe, communitySubscribeInfo, communityTagList);
    }
    // Converts the failed id into its package:type/entry name so the exception message says which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
