/*
 * Binds a post footer layout that has its own ConstraintLayout root. The fields are rating up and
 * down icons with a rating text, a comment icon with a click zone and a count, and save and share
 * icons. Unlike ViewPostFooterBinding, inflate here creates the layout's own root and attaches it
 * only on request, and bind casts the given view to ConstraintLayout. It uses the IDs
 * comments_count, save_post and share_post, as ViewPostFooterBinding does, but here commentsCount
 * is a plain TextView.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ViewPostFooterNewBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to it, so getRoot needs no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView commentClickZone;

  @NonNull
  public final TextView commentsCount;

  @NonNull
  public final TextView postRating;

  @NonNull
  public final ImageView profileCommentIcon;

  @NonNull
  public final AppCompatImageView ratingDown;

  @NonNull
  public final AppCompatImageView ratingUp;

  @NonNull
  public final AppCompatImageView savePost;

  @NonNull
  public final AppCompatImageView sharePost;

  private ViewPostFooterNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView commentClickZone, @NonNull TextView commentsCount,
      @NonNull TextView postRating, @NonNull ImageView profileCommentIcon,
      @NonNull AppCompatImageView ratingDown, @NonNull AppCompatImageView ratingUp,
      @NonNull AppCompatImageView savePost, @NonNull AppCompatImageView sharePost) {
    this.rootView = rootView;
    this.commentClickZone = commentClickZone;
    this.commentsCount = commentsCount;
    this.postRating = postRating;
    this.profileCommentIcon = profileCommentIcon;
    this.ratingDown = ratingDown;
    this.ratingUp = ratingUp;
    this.savePost = savePost;
    this.sharePost = sharePost;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostFooterNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root's layout_* attributes are not resolved against a parent,
    // and the caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostFooterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params and the layout's own root is
    // returned. Attaching is done by addView below.
    View root = inflater.inflate(R.layout.view_post_footer_new, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostFooterNewBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in this fixed order. If ratingDown is missing, id is R.id.ratingDown at the
    // break, and ratingUp, save_post and share_post are skipped.
    missingId: {
      id = R.id.comment_click_zone;
      AppCompatImageView commentClickZone = ViewBindings.findChildViewById(rootView, id);
      if (commentClickZone == null) {
        break missingId;
      }

      id = R.id.comments_count;
      // Declared as TextView, so any TextView subclass carrying this ID satisfies the lookup.
      TextView commentsCount = ViewBindings.findChildViewById(rootView, id);
      if (commentsCount == null) {
        break missingId;
      }

      id = R.id.post_rating;
      TextView postRating = ViewBindings.findChildViewById(rootView, id);
      if (postRating == null) {
        break missingId;
      }

      id = R.id.profile_comment_icon;
      ImageView profileCommentIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileCommentIcon == null) {
        break missingId;
      }

      id = R.id.ratingDown;
      AppCompatImageView ratingDown = ViewBindings.findChildViewById(rootView, id);
      if (ratingDown == null) {
        break missingId;
      }

      id = R.id.ratingUp;
      AppCompatImageView ratingUp = ViewBindings.findChildViewById(rootView, id);
      if (ratingUp == null) {
        break missingId;
      }

      id = R.id.save_post;
      AppCompatImageView savePost = ViewBindings.findChildViewById(rootView, id);
      if (savePost == null) {
        break missingId;
      }

      id = R.id.share_post;
      AppCompatImageView sharePost = ViewBindings.findChildViewById(rootView, id);
      if (sharePost == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ViewPostFooterNewBinding((ConstraintLayout) rootView, commentClickZone,
          commentsCount, postRating, profileCommentIcon, ratingDown, ratingUp, savePost, sharePost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view fails here, and the message carries its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
