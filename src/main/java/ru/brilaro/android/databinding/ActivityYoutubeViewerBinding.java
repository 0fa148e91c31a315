/*
 * Binds the views of the activity_youtube_viewer layout, which places a YouTubeWebView, a
 * PostActionsView and a toolbar under a ConstraintLayout root. The inflate methods inflate the
 * layout and defer to bind. bind finds seven required children by id, takes the root itself as
 * content, and builds the binding. The first id not found ends in an exception naming it.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.PostActionsView;
import ru.brilaro.android.screens.media.youtube.YouTubeWebView;

public final class ActivityYoutubeViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PostActionsView actionsView;

  /**
   * This is the same object as rootView, so changes made through content apply to the whole
   * screen's top layout.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout toolbarContainer;

  @NonNull
  public final ImageView vProgress;

  @NonNull
  public final FrameLayout videoLayout;

  @NonNull
  public final YouTubeWebView webView;

  @NonNull
  public final FrameLayout youtubeVideoContainer;

  private ActivityYoutubeViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull PostActionsView actionsView, @NonNull ConstraintLayout content,
      @NonNull Toolbar toolbar, @NonNull FrameLayout toolbarContainer, @NonNull ImageView vProgress,
      @NonNull FrameLayout videoLayout, @NonNull YouTubeWebView webView,
      @NonNull FrameLayout youtubeVideoContainer) {
    this.rootView = rootView;
    this.actionsView = actionsView;
    this.content = content;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
    this.vProgress = vProgress;
    this.videoLayout = videoLayout;
    this.webView = webView;
    this.youtubeVideoContainer = youtubeVideoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view given to bind, identical to content.
    return rootView;
  }

  @NonNull
  public static ActivityYoutubeViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYoutubeViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, which bind needs. When
    // attachToParent is true, the parent below must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_youtube_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYoutubeViewerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept, so the error can name it.
    int id;
    missingId: {
      id = R.id.actionsView;
      // This lookup runs before the content cast. A root of the wrong type therefore still reports
      // a missing actionsView first if that view is absent; otherwise the cast throws
      // ClassCastException.
      PostActionsView actionsView = ViewBindings.findChildViewById(rootView, id);
      if (actionsView == null) {
        break missingId;
      }

      // The root view itself is the content layout.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      FrameLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.vProgress;
      ImageView vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      FrameLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.web_view;
      YouTubeWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.youtubeVideoContainer;
      FrameLayout youtubeVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (youtubeVideoContainer == null) {
        break missingId;
      }

      // The root is cast a second time here; the result is the same object already held by
      // content.
      return new ActivityYoutubeViewerBinding((ConstraintLayout) rootView, actionsView, content,
          toolbar, toolbarContainer, vProgress, videoLayout, webView, youtubeVideoContainer);
    }
    // getResourceName yields the package:type/entry name of the last id tried, which is the one
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // This unchecked exception signals that the inflated tree does not match the views this
    // binding requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
