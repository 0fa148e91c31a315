/*
 * Gives typed access to the post-preview layout under a ConstraintLayout root: an app bar, a
 * toolbar, a preview label, a PostView and a progress bar. The inflate overloads inflate the
 * layout and hand its root to bind. bind finds five children by id and takes the root by cast. It
 * then either returns the binding or throws, naming the first id it could not find.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.brilaro.android.R;
import ru.brilaro.android.common.view.post.view.PostView;

public final class FragmentPostPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelPreview;

  @NonNull
  public final AppBarLayout postPreviewAppbar;

  /**
   * This is the root itself, the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout postPreviewParent;

  @NonNull
  public final Toolbar postPreviewToolbar;

  /**
   * The lookup casts to this project's PostView class, so the layout must declare that class, or a
   * subclass, at post_view.
   */
  @NonNull
  public final PostView postView;

  @NonNull
  public final ProgressBar progress;

  private FragmentPostPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelPreview, @NonNull AppBarLayout postPreviewAppbar,
      @NonNull ConstraintLayout postPreviewParent, @NonNull Toolbar postPreviewToolbar,
      @NonNull PostView postView, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.labelPreview = labelPreview;
    this.postPreviewAppbar = postPreviewAppbar;
    this.postPreviewParent = postPreviewParent;
    this.postPreviewToolbar = postPreviewToolbar;
    this.postView = postView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated unattached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, and attaching happens by hand below, so a true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_post_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and each one sets id first. For example, if label_preview and
    // post_preview_appbar are found but post_preview_toolbar is not, the exception names
    // post_preview_toolbar, and post_view and progress are never searched.
    missingId: {
      id = R.id.label_preview;
      TextView labelPreview = ViewBindings.findChildViewById(rootView, id);
      if (labelPreview == null) {
        break missingId;
      }

      id = R.id.post_preview_appbar;
      AppBarLayout postPreviewAppbar = ViewBindings.findChildViewById(rootView, id);
      if (postPreviewAppbar == null) {
        break missingId;
      }

      // The root is cast rather than looked up, and id is left unchanged. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout postPreviewParent = (ConstraintLayout) rootView;

      id = R.id.post_preview_toolbar;
      Toolbar postPreviewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (postPreviewToolbar == null) {
        break missingId;
      }

      id = R.id.post_view;
      PostView postView = ViewBindings.findChildViewById(rootView, id);
      if (postView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new FragmentPostPreviewBinding((ConstraintLayout) rootView, labelPreview,
          postPreviewAppbar, postPreviewParent, postPreviewToolbar, postView, progress);
    }
    // This line is reached only through a break, and it turns the failed id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
