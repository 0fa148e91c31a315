package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.briletec.controls.ProgressBar;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.TextInputEditTextEx;

/**
 * The class ActivityPasswordRecoveryBinding represents the layout
 * <code>activity_password_recovery.xml</code>. This class provides straightforward access to views which ID is
 * specified in the layout file.
 */

public final class ActivityPasswordRecoveryBinding implements ViewBinding {
  /**
   * Always the view that was passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /** The root view of this layout. */
  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

/** The view corresponding the id "appbar". */
  @NonNull
  public final ItemAppbarBinding appbar;
/** The view corresponding the id "btnPasswordRecovery". */
  @NonNull
  public final FrameLayout btnPasswordRecovery;
/** The view corresponding the id "contactUs". */
  @NonNull
  public final AppCompatTextView contactUs;
/** The view corresponding the id "container". */
  @NonNull
  public final FrameLayout container;
/** The view corresponding the id "etEmailPhone". */
  @NonNull
  public final TextInputEditTextEx etEmailPhone;
/** The view corresponding the id "ilEmailPhone". */
  @NonNull
  public final TextInputLayout ilEmailPhone;
/** The view corresponding the id "progressBar". */
  @NonNull
  public final ProgressBar progressBar;
/** The view corresponding the id "tvDescription". */
  @NonNull
  public final AppCompatTextView tvDescription;
/** The view corresponding the id "tvPasswordRecoveryResult". */
  @NonNull
  public final AppCompatTextView tvPasswordRecoveryResult;
/** The view corresponding the id "vDisabled". */
  @NonNull
  public final View vDisabled;

  /**
   * Only bind calls this, and every argument has already passed a null check. No field of this
   * class is ever null.
   */
  private ActivityPasswordRecoveryBinding(@NonNull LinearLayout rootView,
      @NonNull ItemAppbarBinding appbar, @NonNull FrameLayout btnPasswordRecovery,
      @NonNull AppCompatTextView contactUs, @NonNull FrameLayout container,
      @NonNull TextInputEditTextEx etEmailPhone, @NonNull TextInputLayout ilEmailPhone,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView tvDescription,
      @NonNull AppCompatTextView tvPasswordRecoveryResult, @NonNull View vDisabled) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnPasswordRecovery = btnPasswordRecovery;
    this.contactUs = contactUs;
    this.container = container;
    this.etEmailPhone = etEmailPhone;
    this.ilEmailPhone = ilEmailPhone;
    this.progressBar = progressBar;
    this.tvDescription = tvDescription;
    this.tvPasswordRecoveryResult = tvPasswordRecoveryResult;
    this.vDisabled = vDisabled;
  }

  /**
   * Finds the corresponding subViews and bind them to a new instance of {@link ActivityPasswordRecoveryBinding}.
   *
   * <p>This method should be invoked with a non-null view hierarchy hosted by
   * {@code view}, otherwise a {@link NullPointerException} is thrown if any required subview per ID
   * is not found. A {@link RuntimeException} is sometimes thrown when subviews have incompatible
   * types compared to expected ones.
   *
   * @param view The view hosting the views to be bound.
   * @return A new instance of {@link ActivityPasswordRecoveryBinding}.
   */
  @NonNull
  public static ActivityPasswordRecoveryBinding bind(@NonNull View view) {
    // Holds the id of the current lookup so the exception can name it. The order runs from appbar
    // to vDisabled, and the first absent view is the one reported.
    int id;
    missingId: {
      id = R.id.appbar;
      // The appbar is looked up as a plain View because the field holds the wrapping
      // ItemAppbarBinding. It is checked for null before it is wrapped.
      View appbar = ViewBindings.findChildViewById(view, id);
      if (appbar == null) {
        break missingId;
      }
      ItemAppbarBinding binding_appbar = ItemAppbarBinding.bind(appbar);

      id = R.id.btnPasswordRecovery;
      // A view with this id but of another type throws ClassCastException on assignment and does
      // not count as missing.
      FrameLayout btnPasswordRecovery = ViewBindings.findChildViewById(view, id);
      if (btnPasswordRecovery == null) {
        break missingId;
      }

      id = R.id.contactUs;
      AppCompatTextView contactUs = ViewBindings.findChildViewById(view, id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(view, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.etEmailPhone;
      TextInputEditTextEx etEmailPhone = ViewBindings.findChildViewById(view, id);
      if (etEmailPhone == null) {
        break missingId;
      }

      id = R.id.ilEmailPhone;
      TextInputLayout ilEmailPhone = ViewBindings.findChildViewById(view, id);
      if (ilEmailPhone == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(view, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvPasswordRecoveryResult;
      AppCompatTextView tvPasswordRecoveryResult = ViewBindings.findChildViewById(view, id);
      if (tvPasswordRecoveryResult == null) {
        break missingId;
      }

      id = R.id.vDisabled;
      View vDisabled = ViewBindings.findChildViewById(view, id);
      if (vDisabled == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast even when all ten children were found.
      return new ActivityPasswordRecoveryBinding((LinearLayout) view, binding_appbar,
          btnPasswordRecovery, contactUs, container, etEmailPhone, ilEmailPhone, progressBar,
          tvDescription, tvPasswordRecoveryResult, vDisabled);
    }
    // Only a break reaches this point, so id is the first required id that was not found.
    // getResourceName throws Resources.NotFoundException for an id these resources do not know.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates a new instance of {@link ActivityPasswordRecoveryBinding} by using {@code inflater}
   * without a parent view and binds it to the subviews.
   *
   * @param inflater The inflater used to inflate the layout.
   * @return A new instance of {@link ActivityPasswordRecoveryBinding}.
   */
  @NonNull
  public static ActivityPasswordRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link ActivityPasswordRecoveryBinding} by using {@code inflater} and
   * {@code parent} as the parent view group of this layout and binds it to the subviews. If
   * {@code attachToRoot} is set, the inflated view is added to {@code parent}.
   *
   * @param inflater The inflater used to inflate the layout.
   * @param parent The parent view group of this layout if attached to root.
   * @return A new instance of {@link ActivityPasswordRecoveryBinding}.
   */
  @NonNull
  public static ActivityPasswordRecoveryBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passing false makes the inflater return the layout root rather than parent. A non-null
    // parent still supplies the layout params. Since addView runs before bind, a failed bind
    // leaves the view attached.
    View root = inflater.inflate(R.layout.activity_password_recovery, parent, false);
    // With attachToRoot true and a null parent, the next line throws NullPointerException.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }
}
