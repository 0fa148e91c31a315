/*
 * Wraps the inflated saved settings screen, whose root is a SwipeRefreshLayout. inflate builds the
 * tree and calls bind, which looks up twelve required descendants by id in declaration order. bind
 * then returns a wrapper, or throws a NullPointerException naming the first id it cannot find. The
 * root is exposed twice, through getRoot and through the public field savedSettingsSwipeToRefresh,
 * and both always refer to the same object. The fields are final, so a binding keeps the views it
 * found for its whole life.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;

public final class SavedSettingsFragmentBinding implements ViewBinding {
  /**
   * Same object as savedSettingsSwipeToRefresh; kept private and reached through getRoot.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout addContainer;

  @NonNull
  public final ConstraintLayout categoriesRoot;

  @NonNull
  public final ConstraintLayout categoriesSettingsParent;

  @NonNull
  public final RecyclerView savedSettingsCategoriesList;

  @NonNull
  public final LinearLayoutCompat savedSettingsHideMenuContainer;

  @NonNull
  public final SwitchCompat savedSettingsHideMenuSwitch;

  @NonNull
  public final MaterialTextView savedSettingsHideMenuText;

  /**
   * Typed as plain View, so bind accepts any view class for this id and no cast can fail on it.
   */
  @NonNull
  public final View savedSettingsItemDivider;

  @NonNull
  public final MaterialButton savedSettingsNewCategoryButton;

  @NonNull
  public final TextInputEditText savedSettingsNewCategoryInput;

  @NonNull
  public final TextInputLayout savedSettingsNewCategoryInputContainer;

  /**
   * bind fills this with the root view itself rather than by lookup; findChildViewById skips the
   * root, so a search would not find it.
   */
  @NonNull
  public final SwipeRefreshLayout savedSettingsSwipeToRefresh;

  @NonNull
  public final NestedScrollView scrollingSection;

  /**
   * Receives the root twice, as rootView and as savedSettingsSwipeToRefresh; bind passes the same
   * object for both.
   */
  private SavedSettingsFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ConstraintLayout addContainer, @NonNull ConstraintLayout categoriesRoot,
      @NonNull ConstraintLayout categoriesSettingsParent,
      @NonNull RecyclerView savedSettingsCategoriesList,
      @NonNull LinearLayoutCompat savedSettingsHideMenuContainer,
      @NonNull SwitchCompat savedSettingsHideMenuSwitch,
      @NonNull MaterialTextView savedSettingsHideMenuText, @NonNull View savedSettingsItemDivider,
      @NonNull MaterialButton savedSettingsNewCategoryButton,
      @NonNull TextInputEditText savedSettingsNewCategoryInput,
      @NonNull TextInputLayout savedSettingsNewCategoryInputContainer,
      @NonNull SwipeRefreshLayout savedSettingsSwipeToRefresh,
      @NonNull NestedScrollView scrollingSection) {
    this.rootView = rootView;
    this.addContainer = addContainer;
    this.categoriesRoot = categoriesRoot;
    this.categoriesSettingsParent = categoriesSettingsParent;
    this.savedSettingsCategoriesList = savedSettingsCategoriesList;
    this.savedSettingsHideMenuContainer = savedSettingsHideMenuContainer;
    this.savedSettingsHideMenuSwitch = savedSettingsHideMenuSwitch;
    this.savedSettingsHideMenuText = savedSettingsHideMenuText;
    this.savedSettingsItemDivider = savedSettingsItemDivider;
    this.savedSettingsNewCategoryButton = savedSettingsNewCategoryButton;
    this.savedSettingsNewCategoryInput = savedSettingsNewCategoryInput;
    this.savedSettingsNewCategoryInputContainer = savedSettingsNewCategoryInputContainer;
    this.savedSettingsSwipeToRefresh = savedSettingsSwipeToRefresh;
    this.scrollingSection = scrollingSection;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived LayoutParams; the caller must add it to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavedSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view as the layout root, which
    // bind needs; inflating with attach set to true would return parent instead.
    View root = inflater.inflate(R.layout.saved_settings_fragment, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true. Attaching happens before bind, so
      // a missing child is reported after the root is already in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedSettingsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      // id is set before every lookup, so on a break it names the view that failed. For example,
      // if saved_settings_item_divider is absent, seven views were already found, the remaining
      // four lookups never run, and the message names that divider.
      id = R.id.add_container;
      ConstraintLayout addContainer = ViewBindings.findChildViewById(rootView, id);
      if (addContainer == null) {
        break missingId;
      }

      id = R.id.categories_root;
      ConstraintLayout categoriesRoot = ViewBindings.findChildViewById(rootView, id);
      if (categoriesRoot == null) {
        break missingId;
      }

      id = R.id.categories_settings_parent;
      ConstraintLayout categoriesSettingsParent = ViewBindings.findChildViewById(rootView, id);
      if (categoriesSettingsParent == null) {
        break missingId;
      }

      id = R.id.saved_settings_categories_list;
      RecyclerView savedSettingsCategoriesList = ViewBindings.findChildViewById(rootView, id);
      if (savedSettingsCategoriesList == null) {
        break missingId;
      }

      id = R.id.saved_settings_hide_menu_container;
      LinearLayoutCompat savedSettingsHideMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (savedSettingsHideMenuContainer == null) {
        break missingId;
      }

      id = R.id.saved_settings_hide_menu_switch;
      SwitchCompat savedSettingsHideMenuSwitch = ViewBindings.findChildViewById(rootView, id);
      if (savedSettingsHideMenuSwitch == null) {
        break missingId;
      }

      id = R.id.saved_settings_hide_menu_text;
      MaterialTextView savedSettingsHideMenuText = ViewBindings.findChildViewById(rootView, id);
      if (savedSettingsHideMenuText == null) {
        break missingId;
      }

      id = R.id.saved_settings_item_divider;
      View savedSettingsItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (savedSettingsItemDivider == null) {
        break missingId;
      }

      id = R.id.saved_settings_new_category_button;
      MaterialButton savedSettingsNewCategoryButton = ViewBindings.findChildViewById(rootView, id);
      if (savedSettingsNewCategoryButton == null) {
        break missingId;
      }

      id = R.id.saved_settings_new_category_input;
      TextInputEditText savedSettingsNewCategoryInput = ViewBindings.findChildViewById(rootView, id);
      if (savedSettingsNewCategoryInput == null) {
        break missingId;
      }

      id = R.id.saved_settings_new_category_input_container;
      TextInputLayout savedSettingsNewCategoryInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (savedSettingsNewCategoryInputContainer == null) {
        break missingId;
      }

      // The cast sits between lookups. If the root is not a SwipeRefreshLayout, a
      // ClassCastException is thrown here only after the first eleven lookups succeed; a missing
      // view earlier in the order is reported first.
      SwipeRefreshLayout savedSettingsSwipeToRefresh = (SwipeRefreshLayout) rootView;

      // scrolling_section is the last required view, and its absence is detected only after the
      // root cast has passed.
      id = R.id.scrolling_section;
      NestedScrollView scrollingSection = ViewBindings.findChildViewById(rootView, id);
      if (scrollingSection == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; the earlier cast already guarantees this
      // one succeeds.
      return new SavedSettingsFragmentBinding((SwipeRefreshLayout) rootView, addContainer,
          categoriesRoot, categoriesSettingsParent, savedSettingsCategoriesList,
          savedSettingsHideMenuContainer, savedSettingsHideMenuSwitch, savedSettingsHideMenuText,
          savedSettingsItemDivider, savedSettingsNewCategoryButton, savedSettingsNewCategoryInput,
          savedSettingsNewCategoryInputContainer, savedSettingsSwipeToRefresh, scrollingSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
