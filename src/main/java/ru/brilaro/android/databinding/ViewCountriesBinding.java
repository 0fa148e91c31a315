/*
 * Binds the countries layout: a text field inside its input container, plus a RecyclerView, all
 * under a LinearLayout root. Both inflate paths end in bind. bind finds the three required
 * children in order and throws an exception naming the first one that is absent.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.TextInputEditTextEx;

public final class ViewCountriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView countries;

  @NonNull
  public final TextInputEditTextEx country;

  @NonNull
  public final TextInputLayout countryContainer;

  /**
   * Private, so instances come only from bind once all three views have been found.
   */
  private ViewCountriesBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView countries,
      @NonNull TextInputEditTextEx country, @NonNull TextInputLayout countryContainer) {
    this.rootView = rootView;
    this.countries = countries;
    this.country = country;
    this.countryContainer = countryContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's XML layout attributes yield no layout params.
   */
  @NonNull
  public static ViewCountriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent together with attachToParent set to true makes parent.addView throw
   * NullPointerException.
   */
  @NonNull
  public static ViewCountriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_countries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for a missing child, and ClassCastException if rootView is not a
   * LinearLayout.
   */
  @NonNull
  public static ViewCountriesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Assigning id before each search lets a break report exactly the view that was not found.
    missingId: {
      id = R.id.countries;
      RecyclerView countries = ViewBindings.findChildViewById(rootView, id);
      if (countries == null) {
        break missingId;
      }

      id = R.id.country;
      TextInputEditTextEx country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.countryContainer;
      TextInputLayout countryContainer = ViewBindings.findChildViewById(rootView, id);
      if (countryContainer == null) {
        break missingId;
      }

      // The cast is safe only because the layout root is expected to be a LinearLayout; any other
      // root type throws here.
      return new ViewCountriesBinding((LinearLayout) rootView, countries, country,
          countryContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
