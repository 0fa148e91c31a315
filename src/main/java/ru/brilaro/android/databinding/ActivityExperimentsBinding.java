/*
 * Gives typed access to the activity_experiments layout under a ConstraintLayout root: two text
 * views, two ListViews, a divider and a save button. The inflate overloads create the view tree
 * and pass its root to bind. bind requires all six views to exist and builds the instance only
 * then. A missing view ends binding with an exception naming the first absent id.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ActivityExperimentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView activeExperimentTextView;

  @NonNull
  public final ListView experimentsCurrentList;

  /**
   * Held as a plain View, so any widget type carrying this id satisfies the binding.
   */
  @NonNull
  public final View experimentsCurrentListDivider;

  @NonNull
  public final ListView experimentsList;

  @NonNull
  public final Button save;

  @NonNull
  public final AppCompatTextView testingExperimentTextView;

  /**
   * Private: instances come only from bind, which has already checked each argument for null.
   */
  private ActivityExperimentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView activeExperimentTextView,
      @NonNull ListView experimentsCurrentList, @NonNull View experimentsCurrentListDivider,
      @NonNull ListView experimentsList, @NonNull Button save,
      @NonNull AppCompatTextView testingExperimentTextView) {
    this.rootView = rootView;
    this.activeExperimentTextView = activeExperimentTextView;
    this.experimentsCurrentList = experimentsCurrentList;
    this.experimentsCurrentListDivider = experimentsCurrentListDivider;
    this.experimentsList = experimentsList;
    this.save = save;
    this.testingExperimentTextView = testingExperimentTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This root is the object that was passed to bind, not a copy looked up again.
    return rootView;
  }

  @NonNull
  public static ActivityExperimentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the returned binding's root is detached and has no
    // parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExperimentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the layout root is what comes back; a non-null parent
    // still shapes its layout params, and any attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.activity_experiments, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExperimentsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and id is set before each one, so a break reports only the
    // first missing view. Example: if activeExperimentTextView and experimentsCurrentList are
    // found but experimentsCurrentListDivider is not, id holds that divider's id and the later
    // views are not checked.
    missingId: {
      id = R.id.activeExperimentTextView;
      AppCompatTextView activeExperimentTextView = ViewBindings.findChildViewById(rootView, id);
      if (activeExperimentTextView == null) {
        break missingId;
      }

      id = R.id.experimentsCurrentList;
      ListView experimentsCurrentList = ViewBindings.findChildViewById(rootView, id);
      if (experimentsCurrentList == null) {
        break missingId;
      }

      id = R.id.experimentsCurrentListDivider;
      // The lookup asks only for a View, so a wrong widget type cannot fail the assignment; the
      // ListView and text view lookups can throw ClassCastException if their ids are on other
      // widget types.
      View experimentsCurrentListDivider = ViewBindings.findChildViewById(rootView, id);
      if (experimentsCurrentListDivider == null) {
        break missingId;
      }

      id = R.id.experimentsList;
      ListView experimentsList = ViewBindings.findChildViewById(rootView, id);
      if (experimentsList == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.testingExperimentTextView;
      AppCompatTextView testingExperimentTextView = ViewBindings.findChildViewById(rootView, id);
      if (testingExperimentTextView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new ActivityExperimentsBinding((ConstraintLayout) rootView, activeExperimentTextView,
          experimentsCurrentList, experimentsCurrentListDivider, experimentsList, save,
          testingExperimentTextView);
    }
    // getResourceName turns the numeric id back into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
