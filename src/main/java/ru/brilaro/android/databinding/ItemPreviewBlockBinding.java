/*
 * Holds typed references to the views of the item_preview_block layout, so callers can reach them
 * without repeated id lookups. An instance comes either from inflate, which creates the layout
 * from resources and hands its root to bind, or from bind called directly on a view that is
 * already inflated. bind resolves each required child by id in a fixed order and stops at the
 * first one it cannot find, so any instance that is built has every field set. getRoot returns the
 * outer FrameLayout that contains all the referenced children.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;
import ru.brilaro.android.adapters.holders.AddBlockView;

public final class ItemPreviewBlockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AddBlockView addBlock;

  @NonNull
  public final CardView cvContent;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivMediaPlaceholder;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final FrameLayout vActions;

  @NonNull
  public final ConstraintLayout vContent;

  @NonNull
  public final View vError;

  @NonNull
  public final View vForeground;

  @NonNull
  public final ImageView vProgress;

  /**
   * Private, so instances come only from bind, which has already checked every view argument for
   * null before calling here.
   */
  private ItemPreviewBlockBinding(@NonNull FrameLayout rootView, @NonNull AddBlockView addBlock,
      @NonNull CardView cvContent, @NonNull AppCompatImageView ivImage,
      @NonNull AppCompatImageView ivMediaPlaceholder, @NonNull AppCompatImageView ivPlay,
      @NonNull AppCompatTextView tvInfo, @NonNull FrameLayout vActions,
      @NonNull ConstraintLayout vContent, @NonNull View vError, @NonNull View vForeground,
      @NonNull ImageView vProgress) {
    this.rootView = rootView;
    this.addBlock = addBlock;
    this.cvContent = cvContent;
    this.ivImage = ivImage;
    this.ivMediaPlaceholder = ivMediaPlaceholder;
    this.ivPlay = ivPlay;
    this.tvInfo = tvInfo;
    this.vActions = vActions;
    this.vContent = vContent;
    this.vError = vError;
    this.vForeground = vForeground;
    this.vProgress = vProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater builds no layout parameters for the root from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters from the
    // parent without adding the view. When attach is true, inflate returns the parent rather than
    // the new root, so attaching separately below keeps bind working on the inflated root itself.
    View root = inflater.inflate(R.layout.item_preview_block, parent, false);
    // attachToParent may be true only with a non-null parent, because addView is then called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewBlockBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // Each lookup sets id before it searches, so at a break id names the view that failed. For
      // example, if both tvInfo and vError are absent, the tvInfo check runs first and its name
      // goes into the message.
      id = R.id.addBlock;
      // findChildViewById searches the descendants of rootView at any depth, not rootView itself,
      // and returns null when nothing carries the id.
      AddBlockView addBlock = ViewBindings.findChildViewById(rootView, id);
      if (addBlock == null) {
        break missingId;
      }

      id = R.id.cvContent;
      CardView cvContent = ViewBindings.findChildViewById(rootView, id);
      if (cvContent == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivMediaPlaceholder;
      AppCompatImageView ivMediaPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaPlaceholder == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.vActions;
      FrameLayout vActions = ViewBindings.findChildViewById(rootView, id);
      if (vActions == null) {
        break missingId;
      }

      id = R.id.vContent;
      ConstraintLayout vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      id = R.id.vError;
      View vError = ViewBindings.findChildViewById(rootView, id);
      if (vError == null) {
        break missingId;
      }

      id = R.id.vForeground;
      View vForeground = ViewBindings.findChildViewById(rootView, id);
      if (vForeground == null) {
        break missingId;
      }

      id = R.id.vProgress;
      ImageView vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast assumes the root is a FrameLayout
      // and throws ClassCastException otherwise.
      return new ItemPreviewBlockBinding((FrameLayout) rootView, addBlock, cvContent, ivImage,
          ivMediaPlaceholder, ivPlay, tvInfo, vActions, vContent, vError, vForeground, vProgress);
    }
    // getResourceName turns the numeric id into its full resource name for the message. This runs
    // only after a break, so id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
