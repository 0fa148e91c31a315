/*
 * Binds a post footer's views to typed fields: comments and views counts, image views for
 * rub_post, save and share, and a plain center view. inflate adds the layout's views into the
 * given parent and binds that parent, so the parent is the root. bind throws a
 * NullPointerException naming the first of the six IDs it cannot find.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;

public final class ViewPostFooterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as plain View, so any view class with this ID satisfies the lookup.
   */
  @NonNull
  public final View center;

  @NonNull
  public final MaterialTextView commentsCount;

  @NonNull
  public final MaterialTextView postViewsCount;

  @NonNull
  public final AppCompatImageView rubPost;

  @NonNull
  public final AppCompatImageView savePost;

  @NonNull
  public final AppCompatImageView sharePost;

  private ViewPostFooterBinding(@NonNull View rootView, @NonNull View center,
      @NonNull MaterialTextView commentsCount, @NonNull MaterialTextView postViewsCount,
      @NonNull AppCompatImageView rubPost, @NonNull AppCompatImageView savePost,
      @NonNull AppCompatImageView sharePost) {
    this.rootView = rootView;
    this.center = center;
    this.commentsCount = commentsCount;
    this.postViewsCount = postViewsCount;
    this.rubPost = rubPost;
    this.savePost = savePost;
    this.sharePost = sharePost;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostFooterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required, since it receives the inflated views and is the root that bind
    // searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent; the inflater's return value is unused because
    // bind(parent) locates them.
    inflater.inflate(R.layout.view_post_footer, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPostFooterBinding bind(@NonNull View rootView) {
    int id;
    // If save_post is missing, id is R.id.save_post at the break, and share_post is never looked
    // up.
    missingId: {
      id = R.id.center;
      View center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.comments_count;
      MaterialTextView commentsCount = ViewBindings.findChildViewById(rootView, id);
      if (commentsCount == null) {
        break missingId;
      }

      id = R.id.post_views_count;
      MaterialTextView postViewsCount = ViewBindings.findChildViewById(rootView, id);
      if (postViewsCount == null) {
        break missingId;
      }

      id = R.id.rub_post;
      AppCompatImageView rubPost = ViewBindings.findChildViewById(rootView, id);
      if (rubPost == null) {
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

      // Reached only after all six lookups succeed. rootView is stored uncast, since any
      // containing View works.
      return new ViewPostFooterBinding(rootView, center, commentsCount, postViewsCount, rubPost,
          savePost, sharePost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time with the resource name of the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
