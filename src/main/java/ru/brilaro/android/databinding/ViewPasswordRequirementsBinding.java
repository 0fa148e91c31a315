/*
 * Binds the password-requirements layout, whose root is a ConstraintLayout, to typed fields. The
 * fields are a heading and three requirement rows (letter, number, symbol), and each row holds a
 * text view plus circle, error and success icons. Callers either inflate the layout through one of
 * the inflate overloads or pass an already inflated root to bind. Both paths end in bind, which
 * looks up every child by ID and builds the instance. The binding keeps the references fixed at
 * construction, so it reflects the views that existed when bind ran.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;

/**
 * Every public field is final and set once by the private constructor, so instances come only from
 * bind and always carry all thirteen child views.
 */
public final class ViewPasswordRequirementsBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that type, so getRoot can return it
   * without a further cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView labelPasswordRequirements;

  @NonNull
  public final MaterialTextView letterRequirement;

  @NonNull
  public final ImageView letterRequirementCircle;

  @NonNull
  public final ImageView letterRequirementError;

  @NonNull
  public final ImageView letterRequirementSuccess;

  @NonNull
  public final MaterialTextView numberRequirement;

  @NonNull
  public final ImageView numberRequirementCircle;

  @NonNull
  public final ImageView numberRequirementError;

  @NonNull
  public final ImageView numberRequirementSuccess;

  @NonNull
  public final MaterialTextView symbolRequirement;

  @NonNull
  public final ImageView symbolRequirementCircle;

  @NonNull
  public final ImageView symbolRequirementError;

  @NonNull
  public final ImageView symbolRequirementSuccess;

  /**
   * Receives views that bind has already checked for null; it does no checks of its own.
   */
  private ViewPasswordRequirementsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView labelPasswordRequirements,
      @NonNull MaterialTextView letterRequirement, @NonNull ImageView letterRequirementCircle,
      @NonNull ImageView letterRequirementError, @NonNull ImageView letterRequirementSuccess,
      @NonNull MaterialTextView numberRequirement, @NonNull ImageView numberRequirementCircle,
      @NonNull ImageView numberRequirementError, @NonNull ImageView numberRequirementSuccess,
      @NonNull MaterialTextView symbolRequirement, @NonNull ImageView symbolRequirementCircle,
      @NonNull ImageView symbolRequirementError, @NonNull ImageView symbolRequirementSuccess) {
    this.rootView = rootView;
    this.labelPasswordRequirements = labelPasswordRequirements;
    this.letterRequirement = letterRequirement;
    this.letterRequirementCircle = letterRequirementCircle;
    this.letterRequirementError = letterRequirementError;
    this.letterRequirementSuccess = letterRequirementSuccess;
    this.numberRequirement = numberRequirement;
    this.numberRequirementCircle = numberRequirementCircle;
    this.numberRequirementError = numberRequirementError;
    this.numberRequirementSuccess = numberRequirementSuccess;
    this.symbolRequirement = symbolRequirement;
    this.symbolRequirementCircle = symbolRequirementCircle;
    this.symbolRequirementError = symbolRequirementError;
    this.symbolRequirementSuccess = symbolRequirementSuccess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPasswordRequirementsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_* attributes have no parent to resolve against, and
    // nothing is attached: the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPasswordRequirementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params and the returned view is the layout's own root rather than the parent. Passing
    // attachToParent true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.view_password_requirements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root, not the parent, so its lookups run only under this layout's
    // own views.
    return bind(root);
  }

  @NonNull
  public static ViewPasswordRequirementsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the ID whose
    // lookup failed, which the message below reports.
    int id;
    // Each step sets id before searching and breaks out on null, so the first missing view in this
    // order is the one reported. For example, if both number_requirement_circle and
    // symbol_requirement are absent, id is R.id.number_requirement_circle when the break runs.
    missingId: {
      id = R.id.label_password_requirements;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // rather than throwing when nothing matches. A view with this ID but of another class fails
      // with ClassCastException here.
      MaterialTextView labelPasswordRequirements = ViewBindings.findChildViewById(rootView, id);
      if (labelPasswordRequirements == null) {
        break missingId;
      }

      id = R.id.letter_requirement;
      MaterialTextView letterRequirement = ViewBindings.findChildViewById(rootView, id);
      if (letterRequirement == null) {
        break missingId;
      }

      id = R.id.letter_requirement_circle;
      ImageView letterRequirementCircle = ViewBindings.findChildViewById(rootView, id);
      if (letterRequirementCircle == null) {
        break missingId;
      }

      id = R.id.letter_requirement_error;
      ImageView letterRequirementError = ViewBindings.findChildViewById(rootView, id);
      if (letterRequirementError == null) {
        break missingId;
      }

      id = R.id.letter_requirement_success;
      ImageView letterRequirementSuccess = ViewBindings.findChildViewById(rootView, id);
      if (letterRequirementSuccess == null) {
        break missingId;
      }

      id = R.id.number_requirement;
      MaterialTextView numberRequirement = ViewBindings.findChildViewById(rootView, id);
      if (numberRequirement == null) {
        break missingId;
      }

      id = R.id.number_requirement_circle;
      ImageView numberRequirementCircle = ViewBindings.findChildViewById(rootView, id);
      if (numberRequirementCircle == null) {
        break missingId;
      }

      id = R.id.number_requirement_error;
      ImageView numberRequirementError = ViewBindings.findChildViewById(rootView, id);
      if (numberRequirementError == null) {
        break missingId;
      }

      id = R.id.number_requirement_success;
      ImageView numberRequirementSuccess = ViewBindings.findChildViewById(rootView, id);
      if (numberRequirementSuccess == null) {
        break missingId;
      }

      id = R.id.symbol_requirement;
      MaterialTextView symbolRequirement = ViewBindings.findChildViewById(rootView, id);
      if (symbolRequirement == null) {
        break missingId;
      }

      id = R.id.symbol_requirement_circle;
      ImageView symbolRequirementCircle = ViewBindings.findChildViewById(rootView, id);
      if (symbolRequirementCircle == null) {
        break missingId;
      }

      id = R.id.symbol_requirement_error;
      ImageView symbolRequirementError = ViewBindings.findChildViewById(rootView, id);
      if (symbolRequirementError == null) {
        break missingId;
      }

      id = R.id.symbol_requirement_success;
      ImageView symbolRequirementSuccess = ViewBindings.findChildViewById(rootView, id);
      if (symbolRequirementSuccess == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast throws ClassCastException if
      // bind is handed a root that is not a ConstraintLayout.
      return new ViewPasswordRequirementsBinding((ConstraintLayout) rootView,
          labelPasswordRequirements, letterRequirement, letterRequirementCircle,
          letterRequirementError, letterRequirementSuccess, numberRequirement,
          numberRequirementCircle, numberRequirementError, numberRequirementSuccess,
          symbolRequirement, symbolRequirementCircle, symbolRequirementError,
          symbolRequirementSuccess);
    }
    // Turns the numeric ID into its resource name so the message is readable, e.g.
    // "ru.brilaro.android:id/letter_requirement".
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any required ID fails here at bind time, instead of leaving a null in a
    // @NonNull field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
