/*
 * Gives typed access to the activity_fake_progress layout: an image, a circular progress
 * indicator, a toolbar, a shadow view under the toolbar and a percent text view, all under a
 * ConstraintLayout root. Inflating creates the layout and passes its root to bind. bind looks up
 * each of the five views in turn and builds the instance only when none is missing. Otherwise it
 * throws with the name of the first missing id.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import ru.brilaro.android.R;

public final class ActivityFakeProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHuman;

  @NonNull
  public final CircularProgressIndicator progressFake;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only View is needed for this field, so the layout may give this id to any view type.
   */
  @NonNull
  public final View toolbarBottomShadow;

  @NonNull
  public final TextView tvProgressPercent;

  /**
   * Reachable only from bind, where every argument has already been checked for null.
   */
  private ActivityFakeProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHuman, @NonNull CircularProgressIndicator progressFake,
      @NonNull Toolbar toolbar, @NonNull View toolbarBottomShadow,
      @NonNull TextView tvProgressPercent) {
    this.rootView = rootView;
    this.ivHuman = ivHuman;
    this.progressFake = progressFake;
    this.toolbar = toolbar;
    this.toolbarBottomShadow = toolbarBottomShadow;
    this.tvProgressPercent = tvProgressPercent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFakeProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFakeProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always off here, so the returned view is the layout root; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_fake_progress, parent, false);
    if (attachToParent) {
      // Callers that set attachToParent must also pass a non-null parent, or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFakeProgressBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress, so after any break it identifies the view that was
    // not found. For example, with iv_human and progress_fake present but toolbar absent, the
    // message names toolbar and the shadow and percent views are never searched.
    missingId: {
      id = R.id.iv_human;
      ImageView ivHuman = ViewBindings.findChildViewById(rootView, id);
      if (ivHuman == null) {
        break missingId;
      }

      id = R.id.progress_fake;
      CircularProgressIndicator progressFake = ViewBindings.findChildViewById(rootView, id);
      if (progressFake == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_bottom_shadow;
      View toolbarBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBottomShadow == null) {
        break missingId;
      }

      id = R.id.tv_progress_percent;
      TextView tvProgressPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressPercent == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new ActivityFakeProgressBinding((ConstraintLayout) rootView, ivHuman, progressFake,
          toolbar, toolbarBottomShadow, tvProgressPercent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
