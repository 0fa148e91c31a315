/*
 * Wraps the item_drawer layout, whose root is a NavigationView containing a LinearLayout with id
 * llWelcome. bind looks up only llWelcome. The root itself becomes both the private rootView and
 * the public navView, so those two fields always refer to the same object. A missing llWelcome
 * raises a NullPointerException naming its resource.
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

import com.google.android.material.navigation.NavigationView;

import ru.brilaro.android.R;

public final class ItemDrawerBinding implements ViewBinding {
  @NonNull
  private final NavigationView rootView;

  @NonNull
  public final LinearLayout llWelcome;

  @NonNull
  public final NavigationView navView;

  private ItemDrawerBinding(@NonNull NavigationView rootView, @NonNull LinearLayout llWelcome,
      @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.llWelcome = llWelcome;
    this.navView = navView;
  }

  @Override
  @NonNull
  public NavigationView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root gets layout params from the parent. The root is added only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrawerBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported.
    int id;
    missingId: {
      id = R.id.llWelcome;
      LinearLayout llWelcome = ViewBindings.findChildViewById(rootView, id);
      if (llWelcome == null) {
        break missingId;
      }

      // navView needs no lookup because it is the root. No id is set for it, so a wrong root type
      // shows up as a ClassCastException rather than as a missing-view message.
      NavigationView navView = (NavigationView) rootView;

      return new ItemDrawerBinding((NavigationView) rootView, llWelcome, navView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
