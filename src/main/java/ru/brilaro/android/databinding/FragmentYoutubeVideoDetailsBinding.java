/*
 * Binds the YouTube video details layout: a ConstraintLayout root holding a content Group, two
 * FrameLayouts for video and non-video content, a progress ImageView and a YouTubeWebView. inflate
 * and bind share one path: the tree is inflated, then bind resolves five children by id in
 * declaration order and throws on the first absent one, naming it. The root doubles as
 * youtubeVideoDetailsParent, so both fields refer to the same view, and a change made through one
 * is visible through the other.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;
import ru.brilaro.android.screens.media.youtube.YouTubeWebView;

/**
 * Fields are final and set once in the private constructor, so a binding always points at the
 * views found when bind ran. Re-inflating the layout needs a new binding.
 */
public final class FragmentYoutubeVideoDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final FrameLayout nonVideoLayout;

  @NonNull
  public final FrameLayout videoLayout;

  @NonNull
  public final ImageView youtubeProgress;

  @NonNull
  public final ConstraintLayout youtubeVideoDetailsParent;

  @NonNull
  public final YouTubeWebView youtubeWebView;

  private FragmentYoutubeVideoDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group contentGroup, @NonNull FrameLayout nonVideoLayout,
      @NonNull FrameLayout videoLayout, @NonNull ImageView youtubeProgress,
      @NonNull ConstraintLayout youtubeVideoDetailsParent,
      @NonNull YouTubeWebView youtubeWebView) {
    this.rootView = rootView;
    this.contentGroup = contentGroup;
    this.nonVideoLayout = nonVideoLayout;
    this.videoLayout = videoLayout;
    this.youtubeProgress = youtubeProgress;
    this.youtubeVideoDetailsParent = youtubeVideoDetailsParent;
    this.youtubeWebView = youtubeWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentYoutubeVideoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYoutubeVideoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false but with a parent given keeps layout params derived from parent.
    // The flag then decides whether addView attaches the root, and it needs a non-null parent when
    // true.
    View root = inflater.inflate(R.layout.fragment_youtube_video_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYoutubeVideoDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    missingId: {
      // The Group is found by id like the other children, so a layout that lacks it fails here,
      // first, before any FrameLayout is checked.
      id = R.id.content_group;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.non_video_layout;
      FrameLayout nonVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (nonVideoLayout == null) {
        break missingId;
      }

      id = R.id.video_layout;
      FrameLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.youtube_progress;
      ImageView youtubeProgress = ViewBindings.findChildViewById(rootView, id);
      if (youtubeProgress == null) {
        break missingId;
      }

      // The cast happens after four lookups, so a root of the wrong type still passes those
      // lookups and only then throws ClassCastException.
      ConstraintLayout youtubeVideoDetailsParent = (ConstraintLayout) rootView;

      id = R.id.youtube_web_view;
      YouTubeWebView youtubeWebView = ViewBindings.findChildViewById(rootView, id);
      if (youtubeWebView == null) {
        break missingId;
      }

      return new FragmentYoutubeVideoDetailsBinding((ConstraintLayout) rootView, contentGroup,
          nonVideoLayout, videoLayout, youtubeProgress, youtubeVideoDetailsParent, youtubeWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
