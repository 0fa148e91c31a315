/*
 * Binds the change-nickname screen's RelativeLayout root to typed references for its
 * current-password and new-nickname inputs and their containers, the change button, the progress
 * bar, the changeNicknameDisabled view and the forgot-password label. Both inflate overloads
 * inflate the layout and finish in bind. bind resolves nine children in a fixed order, wraps the
 * appbar child in an ItemAppbarBinding, and throws, naming the first ID it cannot find. The
 * new-nickname container is typed as TextInputLayout, while the current-password container is a
 * TextInputLayoutEx, so callers see different types for the two.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.briletec.controls.ProgressBar;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.TextInputEditTextEx;
import ru.brilaro.android.controls.TextInputLayoutEx;

public final class ActivityChangeNicknameBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view bind received, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Wraps the appbar child through ItemAppbarBinding rather than exposing it as a plain View.
   */
  @NonNull
  public final ItemAppbarBinding appbar;

  @NonNull
  public final FrameLayout changeNicknameBtn;

  @NonNull
  public final View changeNicknameDisabled;

  @NonNull
  public final ProgressBar changeNicknameProgressBar;

  @NonNull
  public final TextInputLayoutEx currentPasswordContainer;

  @NonNull
  public final TextInputEditTextEx currentPasswordInput;

  @NonNull
  public final AppCompatTextView forgotPasswordBtn;

  @NonNull
  public final TextInputEditTextEx newNicknameInput;

  /**
   * Declared as TextInputLayout, not TextInputLayoutEx, so bind accepts any TextInputLayout found
   * under this ID.
   */
  @NonNull
  public final TextInputLayout newNicknameInputContainer;

  /**
   * Private; bind calls it only after all nine lookups have returned views.
   */
  private ActivityChangeNicknameBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemAppbarBinding appbar, @NonNull FrameLayout changeNicknameBtn,
      @NonNull View changeNicknameDisabled, @NonNull ProgressBar changeNicknameProgressBar,
      @NonNull TextInputLayoutEx currentPasswordContainer,
      @NonNull TextInputEditTextEx currentPasswordInput,
      @NonNull AppCompatTextView forgotPasswordBtn,
      @NonNull TextInputEditTextEx newNicknameInput,
      @NonNull TextInputLayout newNicknameInputContainer) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.changeNicknameBtn = changeNicknameBtn;
    this.changeNicknameDisabled = changeNicknameDisabled;
    this.changeNicknameProgressBar = changeNicknameProgressBar;
    this.currentPasswordContainer = currentPasswordContainer;
    this.currentPasswordInput = currentPasswordInput;
    this.forgotPasswordBtn = forgotPasswordBtn;
    this.newNicknameInput = newNicknameInput;
    this.newNicknameInputContainer = newNicknameInputContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is neither attached nor
    // given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, because with true the
    // inflater would return the parent, and bind would run against it instead of the layout root.
    View root = inflater.inflate(R.layout.activity_change_nickname, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeNicknameBinding bind(@NonNull View rootView) {
    // Resolves each required child view; the first missing one is reported by its ID.
    int id;
    // The label lets any failed lookup jump past the return to the error path; id is set before
    // each search, so on a break it names the missing view that comes earliest in this order.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The appbar is bound before any other child is looked up.
      ItemAppbarBinding binding_appbar = ItemAppbarBinding.bind(appbar);

      id = R.id.change_nickname_btn;
      FrameLayout changeNicknameBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeNicknameBtn == null) {
        break missingId;
      }

      id = R.id.change_nickname_disabled;
      View changeNicknameDisabled = ViewBindings.findChildViewById(rootView, id);
      if (changeNicknameDisabled == null) {
        break missingId;
      }

      id = R.id.change_nickname_progress_bar;
      ProgressBar changeNicknameProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (changeNicknameProgressBar == null) {
        break missingId;
      }

      id = R.id.current_password_container;
      TextInputLayoutEx currentPasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordContainer == null) {
        break missingId;
      }

      id = R.id.current_password_input;
      TextInputEditTextEx currentPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordInput == null) {
        break missingId;
      }

      id = R.id.forgot_password_btn;
      AppCompatTextView forgotPasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordBtn == null) {
        break missingId;
      }

      id = R.id.new_nickname_input;
      TextInputEditTextEx newNicknameInput = ViewBindings.findChildViewById(rootView, id);
      if (newNicknameInput == null) {
        break missingId;
      }

      id = R.id.new_nickname_input_container;
      TextInputLayout newNicknameInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (newNicknameInputContainer == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout and throws ClassCastException otherwise.
      return new ActivityChangeNicknameBinding((RelativeLayout) rootView, binding_appbar,
          changeNicknameBtn, changeNicknameDisabled, changeNicknameProgressBar,
          currentPasswordContainer, currentPasswordInput, forgotPasswordBtn, newNicknameInput,
          newNicknameInputContainer);
    }
    // For example, the message names "ru.brilaro.android:id/new_nickname_input" when that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
