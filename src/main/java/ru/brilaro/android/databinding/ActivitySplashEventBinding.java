/*
 * Wraps the activity_splash_event layout: its FrameLayout root, exposed both through getRoot and
 * as content, and a Lottie animation view with id lav_animation. The inflate overloads produce the
 * view tree and pass it to bind, which requires the animation view and throws a
 * NullPointerException naming the id if it is absent.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import ru.brilaro.android.R;

public final class ActivitySplashEventBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final LottieAnimationView lavAnimation;

  private ActivitySplashEventBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout content,
      @NonNull LottieAnimationView lavAnimation) {
    this.rootView = rootView;
    this.content = content;
    this.lavAnimation = lavAnimation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only so the inflater can build layout params; a true attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_splash_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashEventBinding bind(@NonNull View rootView) {
    FrameLayout content = (FrameLayout) rootView;

    int id;
    missingId: {
      // Assigned before the lookup so that, after the break, the message below reports this id.
      id = R.id.lav_animation;
      LottieAnimationView lavAnimation = ViewBindings.findChildViewById(rootView, id);
      // A missing animation view skips construction entirely, so no binding with a null
      // lavAnimation is ever returned.
      if (lavAnimation == null) {
        break missingId;
      }

      return new ActivitySplashEventBinding((FrameLayout) rootView, content, lavAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
