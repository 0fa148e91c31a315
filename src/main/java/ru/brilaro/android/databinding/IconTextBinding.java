/*
 * Binds a layout that is inflated straight into a caller-supplied parent, so the parent becomes
 * the binding's root. The only inflate overload requires a parent. bind then finds the
 * settings_text_title text view within that root and fails with its resource name if it is
 * missing.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;

public final class IconTextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialTextView settingsTextTitle;

  private IconTextBinding(@NonNull View rootView, @NonNull MaterialTextView settingsTextTitle) {
    this.rootView = rootView;
    this.settingsTextTitle = settingsTextTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IconTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a parent and no attach flag, the inflater adds the layout's views to parent, which is
    // why bind receives parent rather than the inflated result.
    inflater.inflate(R.layout.icon_text, parent);
    return bind(parent);
  }

  @NonNull
  public static IconTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.settings_text_title;
      MaterialTextView settingsTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsTextTitle == null) {
        break missingId;
      }

      return new IconTextBinding(rootView, settingsTextTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
