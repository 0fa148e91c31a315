/*
 * Binds the item_yandex_slider_ad_list layout, a NativeAdView root holding a RecyclerView, so
 * callers reach the list through rvAdList and the root through getRoot. inflate creates the tree
 * and passes it to bind. bind requires the rv_ad_list id and throws a NullPointerException naming
 * it when it is absent.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.mobile.ads.nativeads.NativeAdView;

import ru.brilaro.android.R;

public final class ItemYandexSliderAdListBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final RecyclerView rvAdList;

  private ItemYandexSliderAdListBinding(@NonNull NativeAdView rootView,
      @NonNull RecyclerView rvAdList) {
    this.rootView = rootView;
    this.rvAdList = rvAdList;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYandexSliderAdListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemYandexSliderAdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching, if asked for, happens through addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_yandex_slider_ad_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYandexSliderAdListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rv_ad_list;
      RecyclerView rvAdList = ViewBindings.findChildViewById(rootView, id);
      if (rvAdList == null) {
        break missingId;
      }

      // The root must be a NativeAdView; any other class makes this cast throw ClassCastException,
      // even after the list lookup has succeeded.
      return new ItemYandexSliderAdListBinding((NativeAdView) rootView, rvAdList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
