/*
 * Binds the five child views of the view_video_player layout, including a media3 PlayerView and a
 * PlayerControllerView, to typed fields. inflate places the layout's content into the caller's
 * parent and binds that parent, so the parent becomes the binding's root. bind resolves each id in
 * turn and builds the binding only when none is missing. Otherwise it throws a
 * NullPointerException that names the first absent id.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;
import ru.brilaro.android.common.view.video.PlayerControllerView;

public final class ViewVideoPlayerBinding implements ViewBinding {
  /**
   * The view passed to bind; after inflate it is the caller's parent rather than a view created
   * here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final PlayerControllerView controllerState;

  @NonNull
  public final FrameLayout loadingState;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final FrameLayout stateContainer;

  private ViewVideoPlayerBinding(@NonNull View rootView,
      @NonNull PlayerControllerView controllerState, @NonNull FrameLayout loadingState,
      @NonNull PlayerView playerView, @NonNull ProgressBar progressIndicator,
      @NonNull FrameLayout stateContainer) {
    this.rootView = rootView;
    this.controllerState = controllerState;
    this.loadingState = loadingState;
    this.playerView = playerView;
    this.progressIndicator = progressIndicator;
    this.stateContainer = stateContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A non-null parent is required, because the content is attached into it and parent is what bind
   * searches.
   */
  @NonNull
  public static ViewVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflater's returned view is unused; bind works on parent, which now holds the inflated
    // children.
    inflater.inflate(R.layout.view_video_player, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewVideoPlayerBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path knows which id failed; only the first missing one
    // is reported, because the break skips the remaining lookups.
    int id;
    missingId: {
      id = R.id.controllerState;
      PlayerControllerView controllerState = ViewBindings.findChildViewById(rootView, id);
      if (controllerState == null) {
        break missingId;
      }

      id = R.id.loadingState;
      FrameLayout loadingState = ViewBindings.findChildViewById(rootView, id);
      if (loadingState == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.stateContainer;
      FrameLayout stateContainer = ViewBindings.findChildViewById(rootView, id);
      if (stateContainer == null) {
        break missingId;
      }

      // Reached only if all five lookups returned views.
      return new ViewVideoPlayerBinding(rootView, controllerState, loadingState, playerView,
          progressIndicator, stateContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
