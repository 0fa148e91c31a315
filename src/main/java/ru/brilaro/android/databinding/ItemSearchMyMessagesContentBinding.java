/*
 * Holds typed references to the views of the item_search_my_messages_content layout under a
 * LinearLayout root. These are a nested appbar binding, a content LinearLayout, and author and
 * text input fields, each an edit text inside its TextInputLayout. inflate creates the tree and
 * passes it to bind, which finds each child by id in field order and builds the holder, or throws
 * on the first missing one. The appbar field is not a view but an ItemAppbarBinding built from the
 * included view.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.TextInputEditTextEx;

@SuppressWarnings("ALL")
public final class ItemSearchMyMessagesContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built by ItemAppbarBinding.bind on the view with id appbar, so its inner views are reached
   * through this nested binding.
   */
  @NonNull
  public final ItemAppbarBinding appbar;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextInputEditTextEx etAuthor;

  @NonNull
  public final TextInputEditTextEx etText;

  @NonNull
  public final TextInputLayout ilAuthor;

  @NonNull
  public final TextInputLayout ilText;

  private ItemSearchMyMessagesContentBinding(@NonNull LinearLayout rootView,
      @NonNull ItemAppbarBinding appbar, @NonNull LinearLayout content,
      @NonNull TextInputEditTextEx etAuthor, @NonNull TextInputEditTextEx etText,
      @NonNull TextInputLayout ilAuthor, @NonNull TextInputLayout ilText) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.content = content;
    this.etAuthor = etAuthor;
    this.etText = etText;
    this.ilAuthor = ilAuthor;
    this.ilText = ilText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchMyMessagesContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchMyMessagesContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. attachToParent true requires a non-null parent, because addView is then
    // called on it.
    View root = inflater.inflate(R.layout.item_search_my_messages_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchMyMessagesContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Looked up as a plain View, because the typed wrapper is created from it on the next lines.
      View appbar = ViewBindings.findChildViewById(rootView, R.id.appbar);
      if (appbar == null) {
        id = R.id.appbar;
        break missingId;
      }
      // The included view is bound here, before the remaining lookups. Any exception from that
      // nested bind therefore surfaces ahead of the checks for content and the edit fields.
      ItemAppbarBinding binding_appbar = ItemAppbarBinding.bind(appbar);

      LinearLayout content = ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        id = R.id.content;
        break missingId;
      }

      // Each input field and its layout are looked up separately, in the order etAuthor, etText,
      // ilAuthor, ilText, so a missing pair reports the edit text first.
      TextInputEditTextEx etAuthor = ViewBindings.findChildViewById(rootView, R.id.etAuthor);
      if (etAuthor == null) {
        id = R.id.etAuthor;
        break missingId;
      }

      TextInputEditTextEx etText = ViewBindings.findChildViewById(rootView, R.id.etText);
      if (etText == null) {
        id = R.id.etText;
        break missingId;
      }

      TextInputLayout ilAuthor = ViewBindings.findChildViewById(rootView, R.id.ilAuthor);
      if (ilAuthor == null) {
        id = R.id.ilAuthor;
        break missingId;
      }

      TextInputLayout ilText = ViewBindings.findChildViewById(rootView, R.id.ilText);
      if (ilText == null) {
        id = R.id.ilText;
        break missingId;
      }

      return new ItemSearchMyMessagesContentBinding((LinearLayout) rootView, binding_appbar,
          content, etAuthor, etText, ilAuthor, ilText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
