/*
 * Binds the activity_video_player layout, whose RelativeLayout root holds a player view inside an
 * aspect-ratio frame, separate player controls, an in-stream ad view, a toolbar, a progress image,
 * a shadow view and a post actions view. inflate produces the tree and hands it to bind; bind
 * resolves nine required views in order and throws a NullPointerException naming the first missing
 * id. Callers get a binding with every field non-null or no binding at all.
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
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.mobile.ads.instream.player.ad.InstreamAdView;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.PostActionsView;

public final class ActivityVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PostActionsView actionsView;

  /**
   * Found by the id content through a lookup under the root rather than by casting the root, so it
   * need not be the same view as rootView.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final InstreamAdView instreamAdView;

  @NonNull
  public final PlayerControlView playerControlView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView vProgress;

  @NonNull
  public final View vShadow;

  @NonNull
  public final PlayerView vVideo;

  @NonNull
  public final AspectRatioFrameLayout videoFrame;

  private ActivityVideoPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull PostActionsView actionsView, @NonNull RelativeLayout content,
      @NonNull InstreamAdView instreamAdView, @NonNull PlayerControlView playerControlView,
      @NonNull Toolbar toolbar, @NonNull ImageView vProgress, @NonNull View vShadow,
      @NonNull PlayerView vVideo, @NonNull AspectRatioFrameLayout videoFrame) {
    this.rootView = rootView;
    this.actionsView = actionsView;
    this.content = content;
    this.instreamAdView = instreamAdView;
    this.playerControlView = playerControlView;
    this.toolbar = toolbar;
    this.vProgress = vProgress;
    this.vShadow = vShadow;
    this.vVideo = vVideo;
    this.videoFrame = videoFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching lets parent supply layout params; a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last assigned value survives a break and
    // identifies the missing view.
    int id;
    // Lookups run in field order from actionsView to videoFrame; a null at any step breaks out, so
    // if, say, playerControlView is missing, toolbar through videoFrame are never searched and the
    // message names playerControlView.
    missingId: {
      id = R.id.actionsView;
      PostActionsView actionsView = ViewBindings.findChildViewById(rootView, id);
      if (actionsView == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.instreamAdView;
      InstreamAdView instreamAdView = ViewBindings.findChildViewById(rootView, id);
      if (instreamAdView == null) {
        break missingId;
      }

      id = R.id.playerControlView;
      PlayerControlView playerControlView = ViewBindings.findChildViewById(rootView, id);
      if (playerControlView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vProgress;
      ImageView vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      id = R.id.vShadow;
      // Typed as plain View, so any view class carrying this id satisfies the check.
      View vShadow = ViewBindings.findChildViewById(rootView, id);
      if (vShadow == null) {
        break missingId;
      }

      id = R.id.vVideo;
      PlayerView vVideo = ViewBindings.findChildViewById(rootView, id);
      if (vVideo == null) {
        break missingId;
      }

      id = R.id.videoFrame;
      AspectRatioFrameLayout videoFrame = ViewBindings.findChildViewById(rootView, id);
      if (videoFrame == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityVideoPlayerBinding((RelativeLayout) rootView, actionsView, content,
          instreamAdView, playerControlView, toolbar, vProgress, vShadow, vVideo, videoFrame);
    }
    // getResourceName turns the id into a readable package:type/entry string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
