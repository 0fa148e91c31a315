/*
 * Binds the views of the fragment_my_posts layout to typed fields: a coordinator, a write-post
 * floating button, two frames, the root frame as parent, and a toolbar. The inflate methods build
 * the tree and hand its root to bind, which looks up four children by id, takes the root itself
 * for parent, and constructs the holder only when every lookup succeeds. A missing view ends bind
 * with an exception naming its id, so no instance has a null field.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.brilaro.android.R;

public final class FragmentMyPostsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FloatingActionButton fabWritePost;

  @NonNull
  public final FrameLayout frPosts;

  @NonNull
  public final FrameLayout frame;

  /**
   * Holds the same object as rootView; getRoot and this field return one view.
   */
  @NonNull
  public final FrameLayout parent;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so only bind creates instances, after each child has been checked for null.
   */
  private FragmentMyPostsBinding(@NonNull FrameLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull FloatingActionButton fabWritePost,
      @NonNull FrameLayout frPosts, @NonNull FrameLayout frame, @NonNull FrameLayout parent,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.fabWritePost = fabWritePost;
    this.frPosts = frPosts;
    this.frame = frame;
    this.parent = parent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyPostsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyPostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout params; the addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_posts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyPostsBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the failed lookup, and the search stops at the first miss, so if
    // both fab_write_post and toolbar are absent, only fab_write_post is reported.
    missingId: {
      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.fab_write_post;
      FloatingActionButton fabWritePost = ViewBindings.findChildViewById(rootView, id);
      if (fabWritePost == null) {
        break missingId;
      }

      id = R.id.fr_posts;
      FrameLayout frPosts = ViewBindings.findChildViewById(rootView, id);
      if (frPosts == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      // The root view itself is the "parent" layout.
      FrameLayout parent = (FrameLayout) rootView;

      // The parent assignment above sets no id, so a missing toolbar is still reported under its
      // own id.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast a second time here; both casts require a FrameLayout at the top of the
      // layout.
      return new FragmentMyPostsBinding((FrameLayout) rootView, coordinator, fabWritePost, frPosts,
          frame, parent, toolbar);
    }
    // Maps the failed id back to its name of the form "package:id/entry", such as
    // "ru.brilaro.android:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
