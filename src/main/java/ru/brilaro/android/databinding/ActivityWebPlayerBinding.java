/*
 * Binds the activity_web_player layout, a ConstraintLayout whose root also serves as the content
 * field, holding a toolbar in a container, a progress image, a post actions view, a video frame
 * and a VideoWebView. inflate hands the tree to bind, which requires all six looked-up views and
 * throws a NullPointerException naming the first missing id.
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
import ru.brilaro.android.screens.media.video.VideoWebView;

public final class ActivityWebPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PostActionsView actionsView;

  /**
   * Same object as rootView; bind casts the root instead of searching for a child.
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
  public final VideoWebView webView;

  private ActivityWebPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull PostActionsView actionsView, @NonNull ConstraintLayout content,
      @NonNull Toolbar toolbar, @NonNull FrameLayout toolbarContainer,
      @NonNull ImageView vProgress, @NonNull FrameLayout videoLayout,
      @NonNull VideoWebView webView) {
    this.rootView = rootView;
    this.actionsView = actionsView;
    this.content = content;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
    this.vProgress = vProgress;
    this.videoLayout = videoLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web_player, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks to the throw below with id still set to the view that failed; views
    // listed after it are not searched.
    missingId: {
      id = R.id.actionsView;
      PostActionsView actionsView = ViewBindings.findChildViewById(rootView, id);
      if (actionsView == null) {
        break missingId;
      }

      // The cast runs only after actionsView was found, so a missing actionsView is reported
      // before a root that is not a ConstraintLayout raises ClassCastException.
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

      id = R.id.webView;
      VideoWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // content is passed twice because the root and the content field are the same
      // ConstraintLayout.
      return new ActivityWebPlayerBinding(content, actionsView,
          content, toolbar, toolbarContainer, vProgress, videoLayout, webView);
    }
    // The resource name, in package:id/entry form, tells the reader which layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
