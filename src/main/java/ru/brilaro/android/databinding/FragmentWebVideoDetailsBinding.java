/*
 * Inflates or wraps the web-video details layout and holds typed references to its views: a
 * ConstraintLayout root and one WebView. Both inflate overloads lead into bind, which casts the
 * root, looks up the WebView by id and throws with that id's resource name if it is absent. The
 * private root and webVideoDetailsParent end up as the same object.
 */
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

public final class FragmentWebVideoDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout webVideoDetailsParent;

  @NonNull
  public final WebView webVideoView;

  private FragmentWebVideoDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout webVideoDetailsParent, @NonNull WebView webVideoView) {
    this.rootView = rootView;
    this.webVideoDetailsParent = webVideoDetailsParent;
    this.webVideoView = webVideoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebVideoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebVideoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater take layout params from
    // parent without adding the view. attachToParent then adds it explicitly, so a true flag with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_web_video_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebVideoDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    missingId: {
      // The root itself is the parent layout, so a root of another type fails here with a
      // ClassCastException before any lookup runs.
      ConstraintLayout webVideoDetailsParent = (ConstraintLayout) rootView;
      id = R.id.web_video_view;
      WebView webVideoView = ViewBindings.findChildViewById(rootView, id);
      if (webVideoView == null) {
        break missingId;
      }

      return new FragmentWebVideoDetailsBinding((ConstraintLayout) rootView, webVideoDetailsParent,
          webVideoView);
    }
    // Only reached through break, when id holds the lookup that came back null. getResourceName
    // turns it into a readable name of the form package:id/web_video_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
