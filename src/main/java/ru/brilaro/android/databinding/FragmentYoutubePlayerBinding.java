/*
 * Wraps a layout whose root is itself a YouTubePlayerView, so binding needs no id lookups and can
 * never report a missing child. Both inflate overloads end in bind, which checks for a null root,
 * casts it, and stores the same object as both the root and youtubePlayerView.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.youtube.player.YouTubePlayerView;

import ru.brilaro.android.R;

public final class FragmentYoutubePlayerBinding implements ViewBinding {
  @NonNull
  private final YouTubePlayerView rootView;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  private FragmentYoutubePlayerBinding(@NonNull YouTubePlayerView rootView,
      @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public YouTubePlayerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentYoutubePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYoutubePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, since parent is guarded only by the
    // flag.
    View root = inflater.inflate(R.layout.fragment_youtube_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYoutubePlayerBinding bind(@NonNull View rootView) {
    // The check is explicit because there are no lookups here, and casting null succeeds, so a
    // null root would otherwise be stored silently in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    YouTubePlayerView youtubePlayerView = (YouTubePlayerView) rootView;

    return new FragmentYoutubePlayerBinding((YouTubePlayerView) rootView, youtubePlayerView);
  }
}
