/*
 * Binds the categories header: a MaterialCardView root containing a RecyclerView of saved
 * categories and a settings ImageView. bind casts the root first, then finds the list and the
 * settings icon by id, throwing a NullPointerException that names the first absent one.
 * categoriesContainer and the root are the same card.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.brilaro.android.R;

public final class HeaderCategoriesBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView categoriesContainer;

  @NonNull
  public final RecyclerView savedCategoryList;

  @NonNull
  public final ImageView savedCategorySettings;

  private HeaderCategoriesBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView categoriesContainer, @NonNull RecyclerView savedCategoryList,
      @NonNull ImageView savedCategorySettings) {
    this.rootView = rootView;
    this.categoriesContainer = categoriesContainer;
    this.savedCategoryList = savedCategoryList;
    this.savedCategorySettings = savedCategorySettings;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params during inflation. The root is added by addView just
    // below when attachToParent is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.header_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderCategoriesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a MaterialCardView throws
      // ClassCastException without reaching the missing-view path.
      MaterialCardView categoriesContainer = (MaterialCardView) rootView;

      // The list is looked up before the settings icon, so if both are absent the error names
      // saved_category_list.
      id = R.id.saved_category_list;
      RecyclerView savedCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (savedCategoryList == null) {
        break missingId;
      }

      id = R.id.saved_category_settings;
      ImageView savedCategorySettings = ViewBindings.findChildViewById(rootView, id);
      if (savedCategorySettings == null) {
        break missingId;
      }

      return new HeaderCategoriesBinding((MaterialCardView) rootView, categoriesContainer,
          savedCategoryList, savedCategorySettings);
    }
    // id still holds the value of the failed lookup when break lands here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
