/*
 * Typed access to the views of the activity_about_user layout. inflate builds the view tree and
 * hands its root to bind, which looks up each child by ID and keeps it in a public field. Every
 * lookup here may yield null, so every field is nullable and callers must check each one before
 * use. The root is kept as a plain View with no cast, so bind accepts a root of any type.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.briletec.controls.ProgressBar;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.SlidingPaneLayoutEx;
import ru.brilaro.android.controls.TextInputEditTextEx;

// region Class member declaration

public final class ActivityAboutUserBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    /**
     * Wraps the included app bar layout; null when nothing under the root has the appbar ID.
     */
    @Nullable
    public final ItemAppbarBinding appbar;
    @Nullable
    public final FrameLayout btnRegistration;
    @Nullable
    public final LinearLayout content;
    @Nullable
    public final TextInputEditTextEx etAboutUser;
    @Nullable
    public final TextInputLayout ilNote;
    @Nullable
    public final ProgressBar progressBar;
    @Nullable
    public final SlidingPaneLayoutEx slidingPane;
    @Nullable
    public final View vDisabled;
    @Nullable
    public final View vShadowLeft;
    // endregion

    // region Constructor

    private ActivityAboutUserBinding(@NonNull View rootView,
            @Nullable ItemAppbarBinding appbar, @Nullable FrameLayout btnRegistration,
            @Nullable LinearLayout content, @Nullable TextInputEditTextEx etAboutUser,
            @Nullable TextInputLayout ilNote, @Nullable ProgressBar progressBar,
            @Nullable SlidingPaneLayoutEx slidingPane, @Nullable View vDisabled,
            @Nullable View vShadowLeft) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.btnRegistration = btnRegistration;
        this.content = content;
        this.etAboutUser = etAboutUser;
        this.ilNote = ilNote;
        this.progressBar = progressBar;
        this.slidingPane = slidingPane;
        this.vDisabled = vDisabled;
        this.vShadowLeft = vShadowLeft;
    }
    // endregion

    // region ViewBinding implementation

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
    // endregion

    // region Static methods

    @NonNull
    public static ActivityAboutUserBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root view gets no layout parameters from a container and
        // is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAboutUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build matching layout parameters, but attaching
        // is always left to the step below; if attachToParent is true, parent must be non-null or
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_about_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAboutUserBinding bind(@NonNull View rootView) {
        // Every child view is optional in this layout, so missing ones stay null.
        View appbar;
        // findChildViewById searches beneath rootView, not rootView itself, and returns null when
        // nothing carries the ID.
        appbar = ViewBindings.findChildViewById(rootView, R.id.appbar);
        ItemAppbarBinding appbarBinding;
        // ItemAppbarBinding.bind is called only on a found view; a missing app bar leaves
        // appbarBinding null instead of being passed on.
        if (appbar == null) {
            appbarBinding = null;
        } else {
            appbarBinding = ItemAppbarBinding.bind(appbar);
        }
        FrameLayout btnRegistration = ViewBindings.findChildViewById(rootView, R.id.btn_registration);
        LinearLayout content = ViewBindings.findChildViewById(rootView, R.id.content);
        TextInputEditTextEx etAboutUser = ViewBindings.findChildViewById(rootView, R.id.et_about_user);
        TextInputLayout ilNote = ViewBindings.findChildViewById(rootView, R.id.il_note);
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
        SlidingPaneLayoutEx slidingPane = ViewBindings.findChildViewById(rootView, R.id.sliding_pane);
        View vDisabled = ViewBindings.findChildViewById(rootView, R.id.v_disabled);
        View vShadowLeft = ViewBindings.findChildViewById(rootView, R.id.v_shadow_left);
        // No lookup result is checked, so the binding is built even when all nine child lookups
        // return null, leaving only the root usable.
        return new ActivityAboutUserBinding(rootView, appbarBinding, btnRegistration, content,
                etAboutUser, ilNote, progressBar, slidingPane, vDisabled, vShadowLeft);
    }
    // endregion
}
