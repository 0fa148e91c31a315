/*
 * Binds the post preview layout, whose six child views are all required, to typed fields. The
 * inflate overloads inflate the layout and pass its root to bind. bind looks up each id in a fixed
 * order and throws a NullPointerException naming the first one it cannot find, so any returned
 * instance has every field non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletec.controls.ProgressBar;

import ru.brilaro.android.R;

public final class ActivityPostPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final RecyclerView rvPosts;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ProgressBar vProgress;

  /**
   * Private: bind is the only caller and passes only references it has null-checked.
   */
  private ActivityPostPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull FrameLayout flContent,
      @NonNull FrameLayout flProgress, @NonNull RecyclerView rvPosts, @NonNull Toolbar toolbar,
      @NonNull ProgressBar vProgress) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.flContent = flContent;
    this.flProgress = flProgress;
    this.rvPosts = rvPosts;
    this.toolbar = toolbar;
    this.vProgress = vProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never given to the inflater; the root is added to the parent by hand after
    // inflation, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_post_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id always holds the id of the lookup in progress, so after a break it names the first
    // missing view. For example, a layout lacking rv_posts exits with id set to R.id.rv_posts,
    // before toolbar and v_progress are looked up.
    missingId: {
      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.fl_progress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.rv_posts;
      RecyclerView rvPosts = ViewBindings.findChildViewById(rootView, id);
      if (rvPosts == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.v_progress;
      ProgressBar vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      // The root is cast without a check, so bind fails with ClassCastException if it is given a
      // view that is not a FrameLayout.
      return new ActivityPostPreviewBinding((FrameLayout) rootView, coordinator, flContent,
          flProgress, rvPosts, toolbar, vProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
