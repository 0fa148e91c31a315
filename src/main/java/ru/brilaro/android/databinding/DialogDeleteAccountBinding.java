/*
 * Binds dialog_delete_account, a FrameLayout root holding three included sub-layouts, each exposed
 * as its own nested binding rather than as a plain view. bind finds each container by id and binds
 * it at once with the matching nested binding class before moving on. The outer holder is built
 * only after all three containers have been found and bound. A missing container throws
 * NullPointerException with its id name.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class DialogDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding; callers reach views inside the included layout through this field's own
   * fields.
   */
  @NonNull
  public final DialogDeleteAccountByCodeBinding deleteAccountCodeContainer;

  @NonNull
  public final DialogDeleteAccountByPasswordBinding deleteAccountPasswordContainer;

  @NonNull
  public final DialogDeleteAccountBySocialBinding deleteAccountSocialContainer;

  private DialogDeleteAccountBinding(@NonNull FrameLayout rootView,
      @NonNull DialogDeleteAccountByCodeBinding deleteAccountCodeContainer,
      @NonNull DialogDeleteAccountByPasswordBinding deleteAccountPasswordContainer,
      @NonNull DialogDeleteAccountBySocialBinding deleteAccountSocialContainer) {
    this.rootView = rootView;
    this.deleteAccountCodeContainer = deleteAccountCodeContainer;
    this.deleteAccountPasswordContainer = deleteAccountPasswordContainer;
    this.deleteAccountSocialContainer = deleteAccountSocialContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root matching layout params and still
    // returns the FrameLayout; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteAccountBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.delete_account_code_container;
      // Looked up as a plain View because the nested binding's bind decides what this container
      // must hold.
      View deleteAccountCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountCodeContainer == null) {
        break missingId;
      }
      // Bound before the next container is searched, so an exception from this nested bind
      // surfaces even if a later container is also missing.
      DialogDeleteAccountByCodeBinding bindingDeleteAccountCodeContainer = DialogDeleteAccountByCodeBinding.bind(deleteAccountCodeContainer);

      id = R.id.delete_account_password_container;
      View deleteAccountPasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountPasswordContainer == null) {
        break missingId;
      }
      DialogDeleteAccountByPasswordBinding bindingDeleteAccountPasswordContainer = DialogDeleteAccountByPasswordBinding.bind(deleteAccountPasswordContainer);

      id = R.id.delete_account_social_container;
      View deleteAccountSocialContainer = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountSocialContainer == null) {
        break missingId;
      }
      DialogDeleteAccountBySocialBinding bindingDeleteAccountSocialContainer = DialogDeleteAccountBySocialBinding.bind(deleteAccountSocialContainer);

      // The cast requires a FrameLayout root; any other root type throws ClassCastException after
      // all three nested bindings are already built.
      return new DialogDeleteAccountBinding((FrameLayout) rootView,
          bindingDeleteAccountCodeContainer, bindingDeleteAccountPasswordContainer,
          bindingDeleteAccountSocialContainer);
    }
    // Example: if the code container is found and bound but delete_account_password_container is
    // absent, id holds that constant and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
