package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

/**
 * The class ActivityPaymentBinding represents the layout
 * <code>activity_payment.xml</code>. This class provides straightforward access to views which ID is
 * specified in the layout file.
 */

public final class ActivityPaymentBinding implements ViewBinding {
  /**
   * Always the view that was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /** The root view of this layout. */
  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

/** The view corresponding the id "paymentWebView". */
  @NonNull
  public final WebView paymentWebView;

  private ActivityPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView paymentWebView) {
    this.rootView = rootView;
    this.paymentWebView = paymentWebView;
  }

  /**
   * Finds the corresponding subViews and bind them to a new instance of {@link ActivityPaymentBinding}.
   *
   * <p>This method should be invoked with a non-null view hierarchy hosted by
   * {@code view}, otherwise a {@link NullPointerException} is thrown if any required subview per ID
   * is not found. A {@link RuntimeException} is sometimes thrown when subviews have incompatible
   * types compared to expected ones.
   *
   * @param view The view hosting the views to be bound.
   * @return A new instance of {@link ActivityPaymentBinding}.
   */
  @NonNull
  public static ActivityPaymentBinding bind(@NonNull View view) {
    // Holds the single required id so the exception can name it after the break.
    int id;
    missingId: {
      id = R.id.paymentWebView;
      // A view with this id that is not a WebView throws ClassCastException on assignment instead
      // of being reported as missing.
      WebView paymentWebView = ViewBindings.findChildViewById(view, id);
      if (paymentWebView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast even when the WebView was found.
      return new ActivityPaymentBinding((ConstraintLayout) view, paymentWebView);
    }
    // Only a break reaches this point. getResourceName throws Resources.NotFoundException for an
    // unknown id.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates a new instance of {@link ActivityPaymentBinding} by using {@code inflater}
   * without a parent view and binds it to the subviews.
   *
   * @param inflater The inflater used to inflate the layout.
   * @return A new instance of {@link ActivityPaymentBinding}.
   */
  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link ActivityPaymentBinding} by using {@code inflater} and
   * {@code parent} as the parent view group of this layout and binds it to the subviews. If
   * {@code attachToRoot} is set, the inflated view is added to {@code parent}.
   *
   * @param inflater The inflater used to inflate the layout.
   * @param parent The parent view group of this layout if attached to root.
   * @return A new instance of {@link ActivityPaymentBinding}.
   */
  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passing false makes the inflater return the layout root rather than parent. Since addView
    // runs before bind, a failed bind leaves the view attached. A null parent with attachToRoot
    // true throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_payment, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }
}
