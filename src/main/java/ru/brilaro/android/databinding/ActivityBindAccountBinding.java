/*
 * Typed access to the views of the activity_bind_account layout, whose root must be a
 * RelativeLayout. inflate builds the tree and calls bind, which requires the app bar, bind button,
 * progress bar and disabled overlay. If any is absent, bind stops at the first one missing and
 * throws, so a returned binding always has all four fields set.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletec.controls.ProgressBar;

import ru.brilaro.android.R;

// region Class member declaration

public final class ActivityBindAccountBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ItemAppbarBinding appbar;
    @NonNull
    public final FrameLayout btnBind;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final View vDisabled;
    // endregion

    // region Constructor

    private ActivityBindAccountBinding(@NonNull RelativeLayout rootView,
            @NonNull ItemAppbarBinding appbar, @NonNull FrameLayout btnBind,
            @NonNull ProgressBar progressBar, @NonNull View vDisabled) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.btnBind = btnBind;
        this.progressBar = progressBar;
        this.vDisabled = vDisabled;
    }
    // endregion

    // region ViewBinding implementation

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
    // endregion

    // region Static methods

    @NonNull
    public static ActivityBindAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBindAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done separately below, so with attachToParent true the parent must be
        // non-null.
        View root = inflater.inflate(R.layout.activity_bind_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBindAccountBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup records its ID and breaks out of this block; only the complete path
        // returns from inside it, so reaching the lines after it always means a view was missing.
        missingId: {
            View appbar;
            appbar = ViewBindings.findChildViewById(rootView, R.id.appbar);
            if (appbar == null) {
                id = R.id.appbar;
                break missingId;
            }
            // The app bar is wrapped in its own binding at once, before the remaining views are
            // checked.
            ItemAppbarBinding appbarBinding = ItemAppbarBinding.bind(appbar);
            FrameLayout btnBind = ViewBindings.findChildViewById(rootView, R.id.btn_bind);
            if (btnBind == null) {
                id = R.id.btn_bind;
                break missingId;
            }
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
            if (progressBar == null) {
                id = R.id.progress_bar;
                break missingId;
            }
            View vDisabled = ViewBindings.findChildViewById(rootView, R.id.v_disabled);
            if (vDisabled == null) {
                id = R.id.v_disabled;
                break missingId;
            }
            // The cast throws ClassCastException if the layout root is not a RelativeLayout.
            return new ActivityBindAccountBinding((RelativeLayout) rootView, appbarBinding, btnBind,
                    progressBar, vDisabled);
        }
        // getResourceName gives the full package:type/entry name, so a missing button yields a
        // message ending in id/btn_bind.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // endregion
}
