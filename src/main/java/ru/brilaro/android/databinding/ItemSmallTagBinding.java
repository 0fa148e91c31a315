/*
 * Wraps the small-tag layout, a FrameLayout root with one ScaledTextView, tvTag. The inflate
 * overloads inflate item_small_tag and pass the root to bind, which returns the binding if tvTag
 * is found and otherwise throws with its resource name.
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

import ru.brilaro.android.R;
import ru.brilaro.android.controls.ScaledTextView;

public final class ItemSmallTagBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ScaledTextView tvTag;

    private ItemSmallTagBinding(@NonNull FrameLayout rootView, @NonNull ScaledTextView tvTag) {
        this.rootView = rootView;
        this.tvTag = tvTag;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSmallTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSmallTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies LayoutParams here; attachToParent true needs a non-null parent for
        // addView.
        View root = inflater.inflate(R.layout.item_small_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSmallTagBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        // With a single lookup, any break means tvTag is absent, so the message can only name
        // tvTag.
        missingId: {
            id = R.id.tvTag;
            ScaledTextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            // The root must be a FrameLayout; any other type fails this cast with
            // ClassCastException.
            return new ItemSmallTagBinding((FrameLayout) rootView, tvTag);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
