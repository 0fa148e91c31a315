/*
 * Gives typed access to the views of the dialog_added layout: a LinearLayout of actions, a
 * ProgressBar and three text views under a CardView root. inflate builds the tree and passes it to
 * bind. bind looks up the five children by id in a fixed order and throws a NullPointerException
 * naming the first absent one, so every field of a returned binding is set. Unlike the FrameLayout
 * dialogs, the root has no field of its own and is reached only through getRoot.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class DialogAddedBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout llActions;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvCopy;

  @NonNull
  public final AppCompatTextView tvIgnore;

  @NonNull
  public final AppCompatTextView tvSubscribe;

  private DialogAddedBinding(@NonNull CardView rootView, @NonNull LinearLayout llActions,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView tvCopy,
      @NonNull AppCompatTextView tvIgnore, @NonNull AppCompatTextView tvSubscribe) {
    this.rootView = rootView;
    this.llActions = llActions;
    this.progressBar = progressBar;
    this.tvCopy = tvCopy;
    this.tvIgnore = tvIgnore;
    this.tvSubscribe = tvSubscribe;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params here; attaching waits for the check
    // below.
    View root = inflater.inflate(R.layout.dialog_added, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddedBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.llActions;
      LinearLayout llActions = ViewBindings.findChildViewById(rootView, id);
      if (llActions == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      AppCompatTextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvIgnore;
      AppCompatTextView tvIgnore = ViewBindings.findChildViewById(rootView, id);
      if (tvIgnore == null) {
        break missingId;
      }

      id = R.id.tvSubscribe;
      AppCompatTextView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      // The root cast comes last, after all five lookups succeed, so a missing child is reported
      // before a wrong root type is.
      return new DialogAddedBinding((CardView) rootView, llActions, progressBar, tvCopy, tvIgnore,
          tvSubscribe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
