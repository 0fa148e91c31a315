/*
 * Binds the views of the item_comment_item layout to typed public fields, so callers can reach
 * them without doing their own lookups. Callers either inflate the layout through inflate, which
 * always ends in bind, or pass an already inflated root straight to bind. bind finds each required
 * child by id, in field order, and builds the holder only when every one is present. Otherwise it
 * throws, naming the first absent id. The video info container is wrapped in its own nested
 * binding and exposed as itemVideoInfoContainer.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ItemCommentItemBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. bind casts the passed view to ConstraintLayout, so the
   * layout's root has to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemVideoInfoBinding itemVideoInfoContainer;

  @NonNull
  public final AppCompatImageView ivMediaPlaceholder;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatImageView ivPreviewBackground;

  @NonNull
  public final AppCompatTextView tvGifTemplate;

  @NonNull
  public final TextView tvImageCount;

  private ItemCommentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemVideoInfoBinding itemVideoInfoContainer,
      @NonNull AppCompatImageView ivMediaPlaceholder, @NonNull AppCompatImageView ivPlay,
      @NonNull AppCompatImageView ivPreviewBackground, @NonNull AppCompatTextView tvGifTemplate,
      @NonNull TextView tvImageCount) {
    this.rootView = rootView;
    this.itemVideoInfoContainer = itemVideoInfoContainer;
    this.ivMediaPlaceholder = ivMediaPlaceholder;
    this.ivPlay = ivPlay;
    this.ivPreviewBackground = ivPreviewBackground;
    this.tvGifTemplate = tvGifTemplate;
    this.tvImageCount = tvImageCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params can be generated for root. Attaching happens
    // by hand below, so when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      View itemVideoInfoContainer;
      id = R.id.itemVideoInfoContainer;
      itemVideoInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemVideoInfoContainer == null) {
        break missingId;
      }
      // The found container is wrapped in its own binding before the remaining lookups run, so
      // anything that call throws leaves this bind before the later views are checked.
      ItemVideoInfoBinding binditemVideoInfoContainer = ItemVideoInfoBinding.bind(itemVideoInfoContainer);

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

      id = R.id.ivPreviewBackground;
      AppCompatImageView ivPreviewBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewBackground == null) {
        break missingId;
      }

      id = R.id.tvGifTemplate;
      AppCompatTextView tvGifTemplate = ViewBindings.findChildViewById(rootView, id);
      if (tvGifTemplate == null) {
        break missingId;
      }

      id = R.id.tvImageCount;
      TextView tvImageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvImageCount == null) {
        break missingId;
      }

      return new ItemCommentItemBinding((ConstraintLayout) rootView, binditemVideoInfoContainer,
          ivMediaPlaceholder, ivPlay, ivPreviewBackground, tvGifTemplate, tvImageCount);
    }
    // Reached only by a break, when id still holds the lookup that failed. For example, if ivPlay
    // and tvImageCount are both absent, the chain stops at ivPlay, and only that resource name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
