/*
 * Holds typed references to the playback controls of the item_exo_controller layout: play/pause,
 * replay and expand/collapse buttons, a sound image, position and duration labels, two frame
 * containers and a media3 DefaultTimeBar. Callers inflate or bind once and then reach each control
 * through its public final field, instead of searching the tree again. bind() requires all nine
 * children to exist and the root to be a FrameLayout; otherwise it throws.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.media3.ui.DefaultTimeBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ItemExoControllerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every field is set once in the private constructor, so a binding stays tied to the view tree
   * it was built from. A new tree needs a new instance.
   */
  @NonNull
  public final FrameLayout buttons;

  @NonNull
  public final AppCompatTextView exoDuration;

  @NonNull
  public final AppCompatImageButton exoExpandCollapse;

  @NonNull
  public final AppCompatImageButton exoPlayPause;

  @NonNull
  public final FrameLayout exoPlayPauseContainer;

  @NonNull
  public final AppCompatTextView exoPosition;

  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final AppCompatImageButton exoReplay;

  @NonNull
  public final AppCompatImageView exoSound;

  private ItemExoControllerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout buttons,
      @NonNull AppCompatTextView exoDuration, @NonNull AppCompatImageButton exoExpandCollapse,
      @NonNull AppCompatImageButton exoPlayPause, @NonNull FrameLayout exoPlayPauseContainer,
      @NonNull AppCompatTextView exoPosition, @NonNull DefaultTimeBar exoProgress,
      @NonNull AppCompatImageButton exoReplay, @NonNull AppCompatImageView exoSound) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.exoDuration = exoDuration;
    this.exoExpandCollapse = exoExpandCollapse;
    this.exoPlayPause = exoPlayPause;
    this.exoPlayPauseContainer = exoPlayPauseContainer;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.exoReplay = exoReplay;
    this.exoSound = exoSound;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExoControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExoControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false still applies parent's layout params. A true flag is
    // handled below with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_exo_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExoControllerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    // Lookups run in field order and stop at the first miss. For example, a layout lacking both
    // exo_position and exo_sound reports only exo_position, because exo_sound is never searched.
    missingId: {
      id = R.id.buttons;
      FrameLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.exo_duration;
      AppCompatTextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_expand_collapse;
      AppCompatImageButton exoExpandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (exoExpandCollapse == null) {
        break missingId;
      }

      id = R.id.exo_play_pause;
      AppCompatImageButton exoPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayPause == null) {
        break missingId;
      }

      id = R.id.exo_play_pause_container;
      FrameLayout exoPlayPauseContainer = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayPauseContainer == null) {
        break missingId;
      }

      id = R.id.exo_position;
      AppCompatTextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      // The found view is cast to DefaultTimeBar on assignment. A view of another class under this
      // id fails with ClassCastException, not the missing-view error.
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.exo_replay;
      AppCompatImageButton exoReplay = ViewBindings.findChildViewById(rootView, id);
      if (exoReplay == null) {
        break missingId;
      }

      id = R.id.exo_sound;
      AppCompatImageView exoSound = ViewBindings.findChildViewById(rootView, id);
      if (exoSound == null) {
        break missingId;
      }

      // The root cast runs only after every child is found. A wrong root type therefore surfaces
      // as ClassCastException even when all children exist.
      return new ItemExoControllerBinding((FrameLayout) rootView, buttons, exoDuration, exoExpandCollapse,
          exoPlayPause, exoPlayPauseContainer, exoPosition, exoProgress, exoReplay, exoSound);
    }
    // id still holds the first id that came back null. getResourceName turns it into a readable
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
