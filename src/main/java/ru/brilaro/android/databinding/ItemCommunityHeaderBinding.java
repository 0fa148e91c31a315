/*
 * Gives typed access to the sixteen child views of the item_community_header layout and to the
 * container that holds them. inflate adds the layout's views straight into a parent supplied by
 * the caller, then passes that same parent to bind, so the parent becomes the binding's root. bind
 * looks up each child by id in a fixed order. It builds an instance only when all sixteen are
 * found, and otherwise throws with the first missing id. Fields are final, so callers read them
 * directly instead of repeating findViewById.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ItemCommunityHeaderBinding implements ViewBinding {
  /**
   * This is the parent given to inflate, or whatever view was passed to bind, rather than a view
   * created from inside the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView btnCommunityInfo;

  @NonNull
  public final FrameLayout btnMore;

  @NonNull
  public final FrameLayout btnSubscribe;

  @NonNull
  public final FrameLayout btnWritePost;

  @NonNull
  public final CardView header;

  @NonNull
  public final AppCompatImageView ivBan;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final AppCompatImageView ivPoster;

  @NonNull
  public final AppCompatTextView labelNswf;

  @NonNull
  public final AppCompatTextView tvCommunityName;

  @NonNull
  public final AppCompatTextView tvPostsCount;

  @NonNull
  public final AppCompatTextView tvSubscribe;

  @NonNull
  public final AppCompatTextView tvUsersCount;

  @NonNull
  public final AppCompatTextView tvWritePost;

  @NonNull
  public final LinearLayout vActions;

  /**
   * Private, so instances come only from bind, which has already rejected a null for every
   * argument.
   */
  private ItemCommunityHeaderBinding(@NonNull View rootView,
      @NonNull AppCompatTextView btnCommunityInfo, @NonNull FrameLayout btnMore,
      @NonNull FrameLayout btnSubscribe, @NonNull FrameLayout btnWritePost, @NonNull CardView header,
      @NonNull AppCompatImageView ivBan, @NonNull AppCompatImageView ivLogo, @NonNull ImageView ivMore,
      @NonNull AppCompatImageView ivPoster, @NonNull AppCompatTextView labelNswf,
      @NonNull AppCompatTextView tvCommunityName, @NonNull AppCompatTextView tvPostsCount,
      @NonNull AppCompatTextView tvSubscribe, @NonNull AppCompatTextView tvUsersCount,
      @NonNull AppCompatTextView tvWritePost, @NonNull LinearLayout vActions) {
    this.rootView = rootView;
    this.btnCommunityInfo = btnCommunityInfo;
    this.btnMore = btnMore;
    this.btnSubscribe = btnSubscribe;
    this.btnWritePost = btnWritePost;
    this.header = header;
    this.ivBan = ivBan;
    this.ivLogo = ivLogo;
    this.ivMore = ivMore;
    this.ivPoster = ivPoster;
    this.labelNswf = labelNswf;
    this.tvCommunityName = tvCommunityName;
    this.tvPostsCount = tvPostsCount;
    this.tvSubscribe = tvSubscribe;
    this.tvUsersCount = tvUsersCount;
    this.tvWritePost = tvWritePost;
    this.vActions = vActions;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the container the layout was inflated into, so callers should not add it to another
    // parent again.
    return rootView;
  }

  @NonNull
  public static ItemCommunityHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked first because the next step attaches views into parent and bind then searches
    // parent; without a parent there is nothing to attach to or search. Unlike the sibling
    // bindings, this class has no overload without a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument LayoutInflater.inflate with a non-null root attaches the inflated views to
    // parent right away. Calling this again on the same parent adds a second set of views.
    inflater.inflate(R.layout.item_community_header, parent);
    // bind receives parent itself rather than a freshly inflated view, so the lookups run against
    // the caller's container.
    return bind(parent);
  }

  @NonNull
  public static ItemCommunityHeaderBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Lookups run in declaration order and stop at the first miss. For example, if both iv_ban and
    // tv_subscribe are absent, id is left holding iv_ban and only that name is reported.
    missingId: {
      id = R.id.btn_community_info;
      AppCompatTextView btnCommunityInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnCommunityInfo == null) {
        break missingId;
      }

      id = R.id.btn_more;
      FrameLayout btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_subscribe;
      FrameLayout btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.btn_write_post;
      FrameLayout btnWritePost = ViewBindings.findChildViewById(rootView, id);
      if (btnWritePost == null) {
        break missingId;
      }

      id = R.id.header;
      CardView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv_ban;
      AppCompatImageView ivBan = ViewBindings.findChildViewById(rootView, id);
      if (ivBan == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_poster;
      AppCompatImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.label_nswf;
      AppCompatTextView labelNswf = ViewBindings.findChildViewById(rootView, id);
      if (labelNswf == null) {
        break missingId;
      }

      id = R.id.tv_community_name;
      AppCompatTextView tvCommunityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunityName == null) {
        break missingId;
      }

      id = R.id.tv_posts_count;
      AppCompatTextView tvPostsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPostsCount == null) {
        break missingId;
      }

      id = R.id.tv_subscribe;
      AppCompatTextView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      id = R.id.tv_users_count;
      AppCompatTextView tvUsersCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUsersCount == null) {
        break missingId;
      }

      id = R.id.tv_write_post;
      AppCompatTextView tvWritePost = ViewBindings.findChildViewById(rootView, id);
      if (tvWritePost == null) {
        break missingId;
      }

      id = R.id.v_actions;
      LinearLayout vActions = ViewBindings.findChildViewById(rootView, id);
      if (vActions == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded, so every field of the new instance is
      // non-null.
      return new ItemCommunityHeaderBinding(rootView, btnCommunityInfo, btnMore, btnSubscribe,
          btnWritePost, header, ivBan, ivLogo, ivMore, ivPoster, labelNswf, tvCommunityName,
          tvPostsCount, tvSubscribe, tvUsersCount, tvWritePost, vActions);
    }
    // id still holds the value assigned just before the failed lookup. getResourceName turns that
    // number back into its full package:type/entry name so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown here to report a missing view; it is not a null-argument
    // error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
