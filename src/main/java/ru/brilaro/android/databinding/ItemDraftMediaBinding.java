/*
 * Binds the views of the item_draft_media layout into one object, so callers reach them through
 * fields instead of repeated lookups. Both inflate overloads end in bind. bind looks up five child
 * views by id in a fixed order and wraps them together with the ConstraintLayout root. If any view
 * is missing, the lookup stops and bind throws an exception naming that view's resource. The
 * fields are final and set once, so a binding stays tied to the view tree it was built from.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ItemDraftMediaBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View disabled;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView mediaDuration;

  @NonNull
  public final ImageView postDraftMedia;

  @NonNull
  public final ImageView retry;

  private ItemDraftMediaBinding(@NonNull ConstraintLayout rootView, @NonNull View disabled,
      @NonNull ProgressBar loadingProgress, @NonNull TextView mediaDuration,
      @NonNull ImageView postDraftMedia, @NonNull ImageView retry) {
    this.rootView = rootView;
    this.disabled = disabled;
    this.loadingProgress = loadingProgress;
    this.mediaDuration = mediaDuration;
    this.postDraftMedia = postDraftMedia;
    this.retry = retry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDraftMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDraftMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when a parent is given, so the parent
    // still supplies layout params for the root; attaching is done by hand below. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_draft_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDraftMediaBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported.
    int id;
    // Lookups run in declaration order, and the first missing view ends the block. If both
    // loading_progress and retry are absent, id still holds R.id.loading_progress when the
    // exception is built.
    missingId: {
      id = R.id.disabled;
      View disabled = ViewBindings.findChildViewById(rootView, id);
      if (disabled == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.mediaDuration;
      TextView mediaDuration = ViewBindings.findChildViewById(rootView, id);
      if (mediaDuration == null) {
        break missingId;
      }

      id = R.id.post_draft_media;
      // Each found view is cast to its variable's type on assignment, so a view of an unrelated
      // class under this id throws ClassCastException rather than the missing-view error.
      ImageView postDraftMedia = ViewBindings.findChildViewById(rootView, id);
      if (postDraftMedia == null) {
        break missingId;
      }

      id = R.id.retry;
      ImageView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      // This cast assumes the layout root is a ConstraintLayout; any other root class throws
      // ClassCastException here.
      return new ItemDraftMediaBinding((ConstraintLayout) rootView, disabled, loadingProgress,
          mediaDuration, postDraftMedia, retry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
