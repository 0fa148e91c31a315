/*
 * Binds the countries layout: the app bar as a nested binding, a country text field with its input
 * layout, and a recycler view of countries, all four required. Inflation hands the root to bind,
 * which checks the ids in that order and throws a NullPointerException naming the first missing
 * one rather than returning a partly filled binding.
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

public final class ActivityCountriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemAppbarBinding appbar;

  @NonNull
  public final TextInputEditTextEx etCountry;

  @NonNull
  public final TextInputLayout ilCountry;

  @NonNull
  public final RecyclerView rvCountries;

  private ActivityCountriesBinding(@NonNull LinearLayout rootView,
      @NonNull ItemAppbarBinding appbar, @NonNull TextInputEditTextEx etCountry,
      @NonNull TextInputLayout ilCountry, @NonNull RecyclerView rvCountries) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.etCountry = etCountry;
    this.ilCountry = ilCountry;
    this.rvCountries = rvCountries;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCountriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCountriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; attaching is done by hand. attachToParent true with a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_countries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCountriesBinding bind(@NonNull View rootView) {
    // On a missing required view, id holds that view's id for the error message.
    int id;
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      // A null appbar skips the body, so control leaves the block with id still R.id.appbar and
      // the error names the app bar.
      if (appbar != null) {
        ItemAppbarBinding binding_appbar = ItemAppbarBinding.bind(appbar);
        id = R.id.et_country;
        TextInputEditTextEx etCountry = ViewBindings.findChildViewById(rootView, id);
        if (etCountry == null) {
          break missingId;
        }

        id = R.id.il_country;
        TextInputLayout ilCountry = ViewBindings.findChildViewById(rootView, id);
        if (ilCountry == null) {
          break missingId;
        }

        id = R.id.rv_countries;
        RecyclerView rvCountries = ViewBindings.findChildViewById(rootView, id);
        if (rvCountries == null) {
          break missingId;
        }

        // Reached only when all four views were found; the cast throws ClassCastException if the
        // root is not a LinearLayout.
        return new ActivityCountriesBinding((LinearLayout) rootView, binding_appbar, etCountry,
            ilCountry, rvCountries);
      }
    }
    // For example, a missing country list gives a message ending in ":id/rv_countries", the
    // package:id/entry form of getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
