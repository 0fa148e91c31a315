/*
 * Holds references to the fragment_video_details layout: its ConstraintLayout root, exposed both
 * through getRoot and as videoDetailsParent, and the VideoPlayerView inside it. The inflate
 * overloads feed the root into bind, which throws a NullPointerException naming the id if the
 * player is absent.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;
import ru.brilaro.android.common.view.video.VideoPlayerView;

public final class FragmentVideoDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout videoDetailsParent;

  @NonNull
  public final VideoPlayerView videoPlayer;

  private FragmentVideoDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout videoDetailsParent, @NonNull VideoPlayerView videoPlayer) {
    this.rootView = rootView;
    this.videoDetailsParent = videoDetailsParent;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred so bind gets the layout root; with attachToParent true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.fragment_video_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root by cast, because the id lookup does not match rootView itself. A root
      // of another type throws ClassCastException here, before any id is set.
      ConstraintLayout videoDetailsParent = (ConstraintLayout) rootView;

      id = R.id.video_player;
      VideoPlayerView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // rootView and videoDetailsParent are the same object, passed twice.
      return new FragmentVideoDetailsBinding((ConstraintLayout) rootView, videoDetailsParent,
          videoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
