/*
 * Binds the layout_user_choice layout, whose FrameLayout root holds an avatar image, a clickable
 * LinearLayoutCompat, a second image and a name text. The inflate overloads inflate that layout
 * and hand its root to bind. bind resolves the four views by id in declaration order and either
 * returns a holder of final references or throws naming the first id it failed to find.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class LayoutUserChoiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView userAvatarIv;

  @NonNull
  public final LinearLayoutCompat userChoiceClick;

  @NonNull
  public final ImageView userLeftIv;

  @NonNull
  public final TextView userNameTv;

  /**
   * Private so instances come only from bind, which has already checked every argument against the
   * view tree.
   */
  private LayoutUserChoiceBinding(@NonNull FrameLayout rootView, @NonNull ImageView userAvatarIv,
      @NonNull LinearLayoutCompat userChoiceClick, @NonNull ImageView userLeftIv,
      @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.userAvatarIv = userAvatarIv;
    this.userChoiceClick = userChoiceClick;
    this.userLeftIv = userLeftIv;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from it; with
    // attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_user_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserChoiceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: a tree holding userAvatarIv and userChoiceClick but not userLeftIv leaves id at
    // R.id.userLeftIv when the block breaks, so the message reports that id and userNameTv is
    // never searched.
    missingId: {
      id = R.id.userAvatarIv;
      ImageView userAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarIv == null) {
        break missingId;
      }

      id = R.id.userChoiceClick;
      LinearLayoutCompat userChoiceClick = ViewBindings.findChildViewById(rootView, id);
      if (userChoiceClick == null) {
        break missingId;
      }

      id = R.id.userLeftIv;
      ImageView userLeftIv = ViewBindings.findChildViewById(rootView, id);
      if (userLeftIv == null) {
        break missingId;
      }

      id = R.id.userNameTv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      return new LayoutUserChoiceBinding((FrameLayout) rootView, userAvatarIv, userChoiceClick,
          userLeftIv, userNameTv);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the error
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
