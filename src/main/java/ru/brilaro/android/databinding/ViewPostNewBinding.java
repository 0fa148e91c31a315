/*
 * Wraps a post layout that has been inflated into a caller's container and gives typed access to
 * fifteen of its child views, from click zones, avatars and names to the title, tag and block
 * lists, rating and footer. inflate adds the layout's views straight into parent and then hands
 * that same parent to bind, so parent becomes the root. bind looks each view up by id in a fixed
 * order and builds the binding only when all fifteen are found. The first miss aborts with an
 * exception that names that id.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;
import ru.brilaro.android.common.ui.NestedScrollableHost;
import ru.brilaro.android.feature.community.CommunityView;
import ru.brilaro.android.feature.post_footer.PostFooterView;
import ru.brilaro.android.feature.post_rate.PostRateView;

public final class ViewPostNewBinding implements ViewBinding {
  /**
   * The view bind was called with. After inflate this is the caller's parent container rather than
   * a view created here, so getRoot returns the caller's own ViewGroup.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View communityClickZone;

  @NonNull
  public final ImageView editTags;

  @NonNull
  public final ImageView postAuthorAvatar;

  @NonNull
  public final TextView postAuthorName;

  @NonNull
  public final RecyclerView postBlockList;

  @NonNull
  public final NestedScrollableHost postBlockListHost;

  @NonNull
  public final CommunityView postCommunity;

  @NonNull
  public final ImageView postCommunityAvatar;

  @NonNull
  public final TextView postCommunityName;

  @NonNull
  public final PostFooterView postFooter;

  @NonNull
  public final ImageView postMenuButton;

  @NonNull
  public final PostRateView postRateView;

  @NonNull
  public final RecyclerView postTags;

  @NonNull
  public final TextView postTitle;

  @NonNull
  public final View userClickZone;

  /**
   * Private so every instance comes from bind, which passes only views it has already checked for
   * null.
   */
  private ViewPostNewBinding(@NonNull View rootView, @NonNull View communityClickZone,
      @NonNull ImageView editTags, @NonNull ImageView postAuthorAvatar,
      @NonNull TextView postAuthorName, @NonNull RecyclerView postBlockList,
      @NonNull NestedScrollableHost postBlockListHost, @NonNull CommunityView postCommunity,
      @NonNull ImageView postCommunityAvatar, @NonNull TextView postCommunityName,
      @NonNull PostFooterView postFooter, @NonNull ImageView postMenuButton,
      @NonNull PostRateView postRateView, @NonNull RecyclerView postTags,
      @NonNull TextView postTitle, @NonNull View userClickZone) {
    this.rootView = rootView;
    this.communityClickZone = communityClickZone;
    this.editTags = editTags;
    this.postAuthorAvatar = postAuthorAvatar;
    this.postAuthorName = postAuthorName;
    this.postBlockList = postBlockList;
    this.postBlockListHost = postBlockListHost;
    this.postCommunity = postCommunity;
    this.postCommunityAvatar = postCommunityAvatar;
    this.postCommunityName = postCommunityName;
    this.postFooter = postFooter;
    this.postMenuButton = postMenuButton;
    this.postRateView = postRateView;
    this.postTags = postTags;
    this.postTitle = postTitle;
    this.userClickZone = userClickZone;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up each child in field order. ViewBindings.findChildViewById returns null when rootView
   * is not a ViewGroup or no child subtree holds the id. A view whose class differs from the local
   * variable's type fails with ClassCastException.
   */
  @NonNull
  public static ViewPostNewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error below can name the missing one.
    int id;
    // A break from any check skips the return and lands on the throw below, with id still set to
    // the view that was not found.
    missingId: {
      id = R.id.communityClickZone;
      View communityClickZone = ViewBindings.findChildViewById(rootView, id);
      if (communityClickZone == null) {
        break missingId;
      }

      id = R.id.edit_tags;
      ImageView editTags = ViewBindings.findChildViewById(rootView, id);
      if (editTags == null) {
        break missingId;
      }

      id = R.id.postAuthorAvatar;
      ImageView postAuthorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (postAuthorAvatar == null) {
        break missingId;
      }

      id = R.id.postAuthorName;
      TextView postAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (postAuthorName == null) {
        break missingId;
      }

      id = R.id.postBlockList;
      RecyclerView postBlockList = ViewBindings.findChildViewById(rootView, id);
      if (postBlockList == null) {
        break missingId;
      }

      id = R.id.postBlockListHost;
      NestedScrollableHost postBlockListHost = ViewBindings.findChildViewById(rootView, id);
      if (postBlockListHost == null) {
        break missingId;
      }

      id = R.id.postCommunity;
      CommunityView postCommunity = ViewBindings.findChildViewById(rootView, id);
      if (postCommunity == null) {
        break missingId;
      }

      id = R.id.postCommunityAvatar;
      ImageView postCommunityAvatar = ViewBindings.findChildViewById(rootView, id);
      if (postCommunityAvatar == null) {
        break missingId;
      }

      id = R.id.postCommunityName;
      TextView postCommunityName = ViewBindings.findChildViewById(rootView, id);
      if (postCommunityName == null) {
        break missingId;
      }

      id = R.id.postFooter;
      PostFooterView postFooter = ViewBindings.findChildViewById(rootView, id);
      if (postFooter == null) {
        break missingId;
      }

      id = R.id.postMenuButton;
      ImageView postMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (postMenuButton == null) {
        break missingId;
      }

      id = R.id.postRateView;
      PostRateView postRateView = ViewBindings.findChildViewById(rootView, id);
      if (postRateView == null) {
        break missingId;
      }

      id = R.id.postTags;
      RecyclerView postTags = ViewBindings.findChildViewById(rootView, id);
      if (postTags == null) {
        break missingId;
      }

      id = R.id.postTitle;
      TextView postTitle = ViewBindings.findChildViewById(rootView, id);
      if (postTitle == null) {
        break missingId;
      }

      id = R.id.userClickZone;
      View userClickZone = ViewBindings.findChildViewById(rootView, id);
      if (userClickZone == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded, so every field of the new binding is
      // non-null.
      return new ViewPostNewBinding(rootView, communityClickZone, editTags,
          postAuthorAvatar, postAuthorName, postBlockList, postBlockListHost, postCommunity,
          postCommunityAvatar, postCommunityName, postFooter, postMenuButton, postRateView,
          postTags, postTitle, userClickZone);
    }
    // Example: if postTitle, the fourteenth lookup, is missing, the thirteen before it were found
    // and id equals R.id.postTitle. The message then ends with its full name in package:type/entry
    // form, ending in id/postTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewPostNewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this check fails early and names the parameter.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent and returns parent, so its
    // result is not kept and bind searches from parent.
    inflater.inflate(R.layout.view_post_new, parent);
    return bind(parent);
  }
}
