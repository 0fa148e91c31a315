/*
 * Typed access to the activity_categories layout, a LinearLayout root holding the category list,
 * toolbar, disabled overlay and progress indicator. inflate builds the tree and calls bind, which
 * looks the four children up in a fixed order. bind either returns a binding with all of them set
 * or throws, naming the first one that is missing.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletec.controls.ProgressBar;

import ru.brilaro.android.R;

// region Class member declaration

public final class ActivityCategoriesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RecyclerView rvCategories;
    @NonNull
    public final Toolbar toolbar;
    /**
     * The disabled overlay is typed as a FrameLayout here, so the view with this ID must be one,
     * or binding throws ClassCastException.
     */
    @NonNull
    public final FrameLayout vDisabled;
    @NonNull
    public final ProgressBar vProgress;
    // endregion

    // region Constructor

    private ActivityCategoriesBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView rvCategories, @NonNull Toolbar toolbar,
            @NonNull FrameLayout vDisabled, @NonNull ProgressBar vProgress) {
        this.rootView = rootView;
        this.rvCategories = rvCategories;
        this.toolbar = toolbar;
        this.vDisabled = vDisabled;
        this.vProgress = vProgress;
    }
    // endregion

    // region ViewBinding implementation

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    // endregion

    // region Static methods

    @NonNull
    public static ActivityCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCategoriesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only guides layout parameters here; if attachToParent is true it must be
        // non-null, as the addView call below needs it.
        View root = inflater.inflate(R.layout.activity_categories, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCategoriesBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order decides the error: with both the toolbar and v_progress absent, the toolbar
        // check is reached first and it alone is reported.
        missingId: {
            RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, R.id.rv_categories);
            if (rvCategories == null) {
                id = R.id.rv_categories;
                break missingId;
            }
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar == null) {
                id = R.id.toolbar;
                break missingId;
            }
            FrameLayout vDisabled = ViewBindings.findChildViewById(rootView, R.id.v_disabled);
            if (vDisabled == null) {
                id = R.id.v_disabled;
                break missingId;
            }
            ProgressBar vProgress = ViewBindings.findChildViewById(rootView, R.id.v_progress);
            if (vProgress == null) {
                id = R.id.v_progress;
                break missingId;
            }
            // Reached only after all four lookups succeed; the root cast throws ClassCastException
            // unless the layout root is a LinearLayout.
            return new ActivityCategoriesBinding((LinearLayout) rootView, rvCategories, toolbar,
                    vDisabled, vProgress);
        }
        // The resource name has the package:type/entry form, so a missing toolbar gives a message
        // ending in id/toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // endregion
}
