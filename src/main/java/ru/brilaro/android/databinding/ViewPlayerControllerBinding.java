/*
 * Binds the player-controller layout's views to typed fields: a buffering ProgressBar, a SeekBar
 * with a progress text view, and image views for play/pause, rewind, fast-forward, mute and
 * fullscreen. The layout has no root of its own. inflate adds its views straight into the caller's
 * parent and then binds that parent, so getRoot returns the parent. bind must likewise be given
 * the container that holds these children.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ViewPlayerControllerBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whichever container the children were put into, not a
   * view declared by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar bufferingBar;

  @NonNull
  public final AppCompatImageView fastForward;

  @NonNull
  public final AppCompatImageView fullscreen;

  @NonNull
  public final AppCompatImageView isMute;

  @NonNull
  public final AppCompatImageView playPause;

  @NonNull
  public final TextView progress;

  @NonNull
  public final SeekBar progressBar;

  @NonNull
  public final AppCompatImageView rewind;

  private ViewPlayerControllerBinding(@NonNull View rootView, @NonNull ProgressBar bufferingBar,
      @NonNull AppCompatImageView fastForward, @NonNull AppCompatImageView fullscreen,
      @NonNull AppCompatImageView isMute, @NonNull AppCompatImageView playPause,
      @NonNull TextView progress, @NonNull SeekBar progressBar, @NonNull AppCompatImageView rewind) {
    this.rootView = rootView;
    this.bufferingBar = bufferingBar;
    this.fastForward = fastForward;
    this.fullscreen = fullscreen;
    this.isMute = isMute;
    this.playPause = playPause;
    this.progress = progress;
    this.progressBar = progressBar;
    this.rewind = rewind;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayerControllerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required, since the inflated views are placed inside it and it becomes the
    // root that bind searches. A null parent throws here with the argument name as message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, and its return value is not
    // needed because bind finds the views under parent.
    inflater.inflate(R.layout.view_player_controller, parent);
    // Lookups cover every view under parent, so if parent already holds a view with one of these
    // IDs, the first match found is the one bound.
    return bind(parent);
  }

  @NonNull
  public static ViewPlayerControllerBinding bind(@NonNull View rootView) {
    int id;
    // id carries the failing lookup's ID out of the block. For example, a missing SeekBar leaves
    // id at R.id.progressBar, and rewind is then never looked up.
    missingId: {
      id = R.id.bufferingBar;
      ProgressBar bufferingBar = ViewBindings.findChildViewById(rootView, id);
      if (bufferingBar == null) {
        break missingId;
      }

      id = R.id.fastForward;
      AppCompatImageView fastForward = ViewBindings.findChildViewById(rootView, id);
      if (fastForward == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      AppCompatImageView fullscreen = ViewBindings.findChildViewById(rootView, id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.isMute;
      AppCompatImageView isMute = ViewBindings.findChildViewById(rootView, id);
      if (isMute == null) {
        break missingId;
      }

      id = R.id.playPause;
      AppCompatImageView playPause = ViewBindings.findChildViewById(rootView, id);
      if (playPause == null) {
        break missingId;
      }

      id = R.id.progress;
      TextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressBar;
      SeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rewind;
      AppCompatImageView rewind = ViewBindings.findChildViewById(rootView, id);
      if (rewind == null) {
        break missingId;
      }

      // rootView is stored uncast, since any View that contains all eight children is accepted.
      return new ViewPlayerControllerBinding(rootView, bufferingBar, fastForward, fullscreen,
          isMute, playPause, progress, progressBar, rewind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
