/*
 * Gives typed access to the activity_gif_viewer layout, whose RelativeLayout root holds an actions
 * view, a title, a GIF image view, a toolbar, a progress image and a video view. The inflate
 * overloads create the view tree and hand its root to bind. bind resolves six children and reuses
 * the root itself as the content field, so content and getRoot return the same object. Any missing
 * child makes bind throw instead of building a partial binding.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import pl.droidsonroids.gif.GifImageView;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.ExoTextureView;
import ru.brilaro.android.controls.PostActionsView;

public final class ActivityGifViewerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PostActionsView actionsView;

  /**
   * This is the root layout itself, not a child, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final MaterialTextView gifViewerImageTitle;

  @NonNull
  public final GifImageView givImage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView vProgress;

  @NonNull
  public final ExoTextureView vVideo;

  /**
   * Private; bind is the only caller and passes the root twice, as rootView and as content.
   */
  private ActivityGifViewerBinding(@NonNull RelativeLayout rootView,
      @NonNull PostActionsView actionsView, @NonNull RelativeLayout content,
      @NonNull MaterialTextView gifViewerImageTitle, @NonNull GifImageView givImage,
      @NonNull Toolbar toolbar, @NonNull ImageView vProgress, @NonNull ExoTextureView vVideo) {
    this.rootView = rootView;
    this.actionsView = actionsView;
    this.content = content;
    this.gifViewerImageTitle = gifViewerImageTitle;
    this.givImage = givImage;
    this.toolbar = toolbar;
    this.vProgress = vProgress;
    this.vVideo = vVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGifViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGifViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off returns the layout root itself; parent, if non-null, only informs
    // its layout params.
    View root = inflater.inflate(R.layout.activity_gif_viewer, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGifViewerBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each child lookup, so when a break leaves the block it names the first
    // view not found; for example, if actionsView is found but gif_viewer_image_title is not, the
    // message names gif_viewer_image_title.
    missingId: {
      id = R.id.actionsView;
      PostActionsView actionsView = ViewBindings.findChildViewById(rootView, id);
      if (actionsView == null) {
        break missingId;
      }

      // The content view is the root, so it is cast directly rather than searched for; a search of
      // children would not find the root's own id, and there is no null check because the root is
      // never null here. The cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.gif_viewer_image_title;
      MaterialTextView gifViewerImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (gifViewerImageTitle == null) {
        break missingId;
      }

      id = R.id.giv_image;
      GifImageView givImage = ViewBindings.findChildViewById(rootView, id);
      if (givImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.v_progress;
      ImageView vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      id = R.id.v_video;
      ExoTextureView vVideo = ViewBindings.findChildViewById(rootView, id);
      if (vVideo == null) {
        break missingId;
      }

      // The root appears twice, once as rootView and once as content, because both refer to the
      // same layout.
      return new ActivityGifViewerBinding((RelativeLayout) rootView, actionsView, content,
          gifViewerImageTitle, givImage, toolbar, vProgress, vVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
