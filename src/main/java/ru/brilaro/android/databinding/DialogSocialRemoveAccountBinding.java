/*
 * Holds typed references to the dialog_social_remove_account layout under a FrameLayout root: a
 * CardView, three FrameLayouts and two TextViews. inflate creates the layout and hands its root to
 * bind. bind looks up each child by ID in sequence and throws on the first ID it cannot find,
 * naming it in the message. The frame field is taken from the root by cast, so it and getRoot
 * return the same view.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class DialogSocialRemoveAccountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvSocialRemoveAccountDialog;

  @NonNull
  public final FrameLayout flSocialRemoveAccountGoogle;

  @NonNull
  public final FrameLayout flSocialRemoveAccountVk;

  @NonNull
  public final FrameLayout flSocialRemoveAccountYandex;

  /**
   * Not a separate child: this holds the same FrameLayout as rootView.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView tvSocialRemoveAccountMessage;

  @NonNull
  public final TextView tvSocialRemoveAccountTitle;

  private DialogSocialRemoveAccountBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cvSocialRemoveAccountDialog,
      @NonNull FrameLayout flSocialRemoveAccountGoogle, @NonNull FrameLayout flSocialRemoveAccountVk,
      @NonNull FrameLayout flSocialRemoveAccountYandex, @NonNull FrameLayout frame,
      @NonNull TextView tvSocialRemoveAccountMessage,
      @NonNull TextView tvSocialRemoveAccountTitle) {
    this.rootView = rootView;
    this.cvSocialRemoveAccountDialog = cvSocialRemoveAccountDialog;
    this.flSocialRemoveAccountGoogle = flSocialRemoveAccountGoogle;
    this.flSocialRemoveAccountVk = flSocialRemoveAccountVk;
    this.flSocialRemoveAccountYandex = flSocialRemoveAccountYandex;
    this.frame = frame;
    this.tvSocialRemoveAccountMessage = tvSocialRemoveAccountMessage;
    this.tvSocialRemoveAccountTitle = tvSocialRemoveAccountTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSocialRemoveAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSocialRemoveAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below through addView, so the inflater uses parent only for layout
    // parameters. A null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.dialog_social_remove_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSocialRemoveAccountBinding bind(@NonNull View rootView) {
    // Set before every lookup so the failure branch can name the missing view.
    int id;
    missingId: {
      id = R.id.cvSocialRemoveAccountDialog;
      CardView cvSocialRemoveAccountDialog = ViewBindings.findChildViewById(rootView, id);
      if (cvSocialRemoveAccountDialog == null) {
        break missingId;
      }

      id = R.id.flSocialRemoveAccountGoogle;
      FrameLayout flSocialRemoveAccountGoogle = ViewBindings.findChildViewById(rootView, id);
      if (flSocialRemoveAccountGoogle == null) {
        break missingId;
      }

      id = R.id.flSocialRemoveAccountVk;
      FrameLayout flSocialRemoveAccountVk = ViewBindings.findChildViewById(rootView, id);
      if (flSocialRemoveAccountVk == null) {
        break missingId;
      }

      id = R.id.flSocialRemoveAccountYandex;
      FrameLayout flSocialRemoveAccountYandex = ViewBindings.findChildViewById(rootView, id);
      if (flSocialRemoveAccountYandex == null) {
        break missingId;
      }

      // There is no lookup here and id does not change. This cast alone requires the root to be a
      // FrameLayout.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.tvSocialRemoveAccountMessage;
      TextView tvSocialRemoveAccountMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSocialRemoveAccountMessage == null) {
        break missingId;
      }

      id = R.id.tvSocialRemoveAccountTitle;
      TextView tvSocialRemoveAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSocialRemoveAccountTitle == null) {
        break missingId;
      }

      // All six lookups have succeeded at this point, so no field of the result is null.
      return new DialogSocialRemoveAccountBinding((FrameLayout) rootView,
          cvSocialRemoveAccountDialog, flSocialRemoveAccountGoogle, flSocialRemoveAccountVk,
          flSocialRemoveAccountYandex, frame, tvSocialRemoveAccountMessage,
          tvSocialRemoveAccountTitle);
    }
    // Example: if flSocialRemoveAccountVk is missing, the Google lookup has already passed and id
    // is R.id.flSocialRemoveAccountVk. Later views, such as the Yandex one, are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
