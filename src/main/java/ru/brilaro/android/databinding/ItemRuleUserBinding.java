/*
 * Holds typed references to the views of the item_rule_user layout, whose LinearLayout root
 * contains an avatar image, a ban image and a name text. inflate creates the view tree and passes
 * it to bind, which checks the three children in order and builds the holder. The root is exposed
 * twice, through getRoot and as userRuleContent.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

@SuppressWarnings("ALL")
public final class ItemRuleUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final ImageView ivBan;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Refers to the same object as rootView, because bind takes it from the root rather than from a
   * child lookup.
   */
  @NonNull
  public final LinearLayout userRuleContent;

  private ItemRuleUserBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivAvatar,
      @NonNull ImageView ivBan, @NonNull AppCompatTextView tvName,
      @NonNull LinearLayout userRuleContent) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBan = ivBan;
    this.tvName = tvName;
    this.userRuleContent = userRuleContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRuleUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRuleUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root for that parent
    // without adding it. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_rule_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRuleUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first null lookup, in the order ivAvatar, ivBan, tvName, sets id and jumps past the
    // return to the throw.
    missingId: {
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, R.id.ivAvatar);
      if (ivAvatar == null) {
        id = R.id.ivAvatar;
        break missingId;
      }

      ImageView ivBan = ViewBindings.findChildViewById(rootView, R.id.ivBan);
      if (ivBan == null) {
        id = R.id.ivBan;
        break missingId;
      }

      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, R.id.tvName);
      if (tvName == null) {
        id = R.id.tvName;
        break missingId;
      }

      LinearLayout userRuleContent = (LinearLayout) rootView;

      return new ItemRuleUserBinding((LinearLayout) rootView, ivAvatar, ivBan, tvName,
          userRuleContent);
    }
    // getResourceName turns the int id into a readable name for the message, such as one ending in
    // id/ivBan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
