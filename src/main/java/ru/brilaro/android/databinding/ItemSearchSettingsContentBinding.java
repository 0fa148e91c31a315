/*
 * Wraps an inflated search-settings layout, a RelativeLayout root, in one object that holds a
 * typed, non-null reference to each child control the screen reads or writes. Callers get an
 * instance in one of two ways: either inflate overload inflates the layout and hands the result to
 * bind, or they call bind directly on a view inflated elsewhere. bind looks up each child by ID in
 * a fixed order. It builds the object only when every lookup succeeds, and otherwise throws naming
 * the first absent ID. The nested appbar is wrapped by its own binding class instead of being
 * stored as a raw view.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.briletec.controls.AutoCompleteTextViewEx;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.RisingCardView;

/**
 * Instances are created only by bind through the private constructor, so every public field is set
 * once and keeps pointing at the same view for the life of the binding.
 */
public final class ItemSearchSettingsContentBinding implements ViewBinding {
    /**
     * The view passed to bind and returned by getRoot; it is the same object as the public root
     * field.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Holds a nested binding, not a view; the appbar's own children are reached through that
     * binding's fields.
     */
    @NonNull
    public final ItemAppbarBinding appbar;

    @NonNull
    public final AppCompatRadioButton btnAllTime;

    @NonNull
    public final AppCompatRadioButton btnBest;

    @NonNull
    public final AppCompatRadioButton btnFresh;

    @NonNull
    public final RisingCardView btnFrom;

    @NonNull
    public final AppCompatRadioButton btnPeriod;

    @NonNull
    public final AppCompatRadioButton btnRelevance;

    @NonNull
    public final RisingCardView btnTo;

    @NonNull
    public final AppCompatCheckBox cbMy;

    @NonNull
    public final AppCompatCheckBox cbPictures;

    @NonNull
    public final AppCompatCheckBox cbText;

    @NonNull
    public final AppCompatCheckBox cbVideo;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final AutoCompleteTextViewEx etSearch;

    @NonNull
    public final AutoCompleteTextViewEx etSearchCommunity;

    @NonNull
    public final AutoCompleteTextViewEx etSearchUser;

    @NonNull
    public final AppCompatCheckBox hideVisited;

    @NonNull
    public final TextInputLayout ilCommunity;

    @NonNull
    public final RadioGroup rgAtFirst;

    @NonNull
    public final RadioGroup rgTime;

    /**
     * Not found by ID lookup: bind fills it with the cast root view itself, so root and getRoot
     * return the same RelativeLayout.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final RecyclerView rvTags;

    @NonNull
    public final AppCompatSeekBar sbRating;

    @NonNull
    public final AppCompatTextView tvAddTag;

    @NonNull
    public final AppCompatTextView tvAny;

    @NonNull
    public final TextView tvFrom;

    @NonNull
    public final AppCompatTextView tvRating;

    @NonNull
    public final TextView tvTo;

    /**
     * Private so that bind is the only way in, which means each argument has already passed its
     * null check; the constructor itself only stores references and checks nothing.
     */
    private ItemSearchSettingsContentBinding(@NonNull RelativeLayout rootView,
            @NonNull ItemAppbarBinding appbar, @NonNull AppCompatRadioButton btnAllTime,
            @NonNull AppCompatRadioButton btnBest, @NonNull AppCompatRadioButton btnFresh,
            @NonNull RisingCardView btnFrom, @NonNull AppCompatRadioButton btnPeriod,
            @NonNull AppCompatRadioButton btnRelevance, @NonNull RisingCardView btnTo,
            @NonNull AppCompatCheckBox cbMy, @NonNull AppCompatCheckBox cbPictures,
            @NonNull AppCompatCheckBox cbText, @NonNull AppCompatCheckBox cbVideo,
            @NonNull LinearLayout content, @NonNull AutoCompleteTextViewEx etSearch,
            @NonNull AutoCompleteTextViewEx etSearchCommunity,
            @NonNull AutoCompleteTextViewEx etSearchUser, @NonNull AppCompatCheckBox hideVisited,
            @NonNull TextInputLayout ilCommunity, @NonNull RadioGroup rgAtFirst,
            @NonNull RadioGroup rgTime, @NonNull RelativeLayout root, @NonNull RecyclerView rvTags,
            @NonNull AppCompatSeekBar sbRating, @NonNull AppCompatTextView tvAddTag,
            @NonNull AppCompatTextView tvAny, @NonNull TextView tvFrom,
            @NonNull AppCompatTextView tvRating, @NonNull TextView tvTo) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.btnAllTime = btnAllTime;
        this.btnBest = btnBest;
        this.btnFresh = btnFresh;
        this.btnFrom = btnFrom;
        this.btnPeriod = btnPeriod;
        this.btnRelevance = btnRelevance;
        this.btnTo = btnTo;
        this.cbMy = cbMy;
        this.cbPictures = cbPictures;
        this.cbText = cbText;
        this.cbVideo = cbVideo;
        this.content = content;
        this.etSearch = etSearch;
        this.etSearchCommunity = etSearchCommunity;
        this.etSearchUser = etSearchUser;
        this.hideVisited = hideVisited;
        this.ilCommunity = ilCommunity;
        this.rgAtFirst = rgAtFirst;
        this.rgTime = rgTime;
        this.root = root;
        this.rvTags = rvTags;
        this.sbRating = sbRating;
        this.tvAddTag = tvAddTag;
        this.tvAny = tvAny;
        this.tvFrom = tvFrom;
        this.tvRating = tvRating;
        this.tvTo = tvTo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so no LayoutParams are created for the root and the view is
     * returned unattached for the caller to place.
     */
    @NonNull
    public static ItemSearchSettingsContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent with attachToRoot false lets the inflater build LayoutParams matching the
     * parent's type without attaching; attachment, if requested, is done separately by addView.
     */
    @NonNull
    public static ItemSearchSettingsContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_search_settings_content, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing child still throws even though the root has
        // already been added to parent.
        return bind(root);
    }

    /**
     * Works on any already-inflated view whose children carry the IDs below; the root must be a
     * RelativeLayout or a later cast fails.
     */
    @NonNull
    public static ItemSearchSettingsContentBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out of this labelled block with id still holding the ID that
        // failed, so control skips the constructor and reaches the throw. For example, if both
        // btnBest and cbMy are absent, the break happens at btnBest and the message names only
        // btnBest.
        missingId: {
            id = R.id.appbar;
            // findChildViewById searches the descendants of rootView, and its generic result is
            // cast to the declared local type at assignment. A view with the right ID but the
            // wrong class therefore throws ClassCastException instead of taking the missing-ID
            // path.
            View appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }
            // The included appbar view is handed to ItemAppbarBinding.bind and stored as that
            // binding, not as the raw view.
            ItemAppbarBinding binding_appbar = ItemAppbarBinding.bind(appbar);

            id = R.id.btnAllTime;
            AppCompatRadioButton btnAllTime = ViewBindings.findChildViewById(rootView, id);
            if (btnAllTime == null) {
                break missingId;
            }

            id = R.id.btnBest;
            AppCompatRadioButton btnBest = ViewBindings.findChildViewById(rootView, id);
            if (btnBest == null) {
                break missingId;
            }

            id = R.id.btnFresh;
            AppCompatRadioButton btnFresh = ViewBindings.findChildViewById(rootView, id);
            if (btnFresh == null) {
                break missingId;
            }

            id = R.id.btnFrom;
            RisingCardView btnFrom = ViewBindings.findChildViewById(rootView, id);
            if (btnFrom == null) {
                break missingId;
            }

            id = R.id.btnPeriod;
            AppCompatRadioButton btnPeriod = ViewBindings.findChildViewById(rootView, id);
            if (btnPeriod == null) {
                break missingId;
            }

            id = R.id.btnRelevance;
            AppCompatRadioButton btnRelevance = ViewBindings.findChildViewById(rootView, id);
            if (btnRelevance == null) {
                break missingId;
            }

            id = R.id.btnTo;
            RisingCardView btnTo = ViewBindings.findChildViewById(rootView, id);
            if (btnTo == null) {
                break missingId;
            }

            id = R.id.cbMy;
            AppCompatCheckBox cbMy = ViewBindings.findChildViewById(rootView, id);
            if (cbMy == null) {
                break missingId;
            }

            id = R.id.cbPictures;
            AppCompatCheckBox cbPictures = ViewBindings.findChildViewById(rootView, id);
            if (cbPictures == null) {
                break missingId;
            }

            id = R.id.cbText;
            AppCompatCheckBox cbText = ViewBindings.findChildViewById(rootView, id);
            if (cbText == null) {
                break missingId;
            }

            id = R.id.cbVideo;
            AppCompatCheckBox cbVideo = ViewBindings.findChildViewById(rootView, id);
            if (cbVideo == null) {
                break missingId;
            }

            id = R.id.content;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.etSearch;
            AutoCompleteTextViewEx etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.etSearchCommunity;
            AutoCompleteTextViewEx etSearchCommunity = ViewBindings.findChildViewById(rootView, id);
            if (etSearchCommunity == null) {
                break missingId;
            }

            id = R.id.etSearchUser;
            AutoCompleteTextViewEx etSearchUser = ViewBindings.findChildViewById(rootView, id);
            if (etSearchUser == null) {
                break missingId;
            }

            id = R.id.hideVisited;
            AppCompatCheckBox hideVisited = ViewBindings.findChildViewById(rootView, id);
            if (hideVisited == null) {
                break missingId;
            }

            id = R.id.ilCommunity;
            TextInputLayout ilCommunity = ViewBindings.findChildViewById(rootView, id);
            if (ilCommunity == null) {
                break missingId;
            }

            id = R.id.rgAtFirst;
            RadioGroup rgAtFirst = ViewBindings.findChildViewById(rootView, id);
            if (rgAtFirst == null) {
                break missingId;
            }

            id = R.id.rgTime;
            RadioGroup rgTime = ViewBindings.findChildViewById(rootView, id);
            if (rgTime == null) {
                break missingId;
            }

            // The root itself is cast here rather than looked up, so it never takes the missing-ID
            // path. Because this cast comes before the later lookups, a root that is not a
            // RelativeLayout throws ClassCastException before rvTags is checked.
            RelativeLayout root = (RelativeLayout) rootView;

            id = R.id.rvTags;
            RecyclerView rvTags = ViewBindings.findChildViewById(rootView, id);
            if (rvTags == null) {
                break missingId;
            }

            id = R.id.sbRating;
            AppCompatSeekBar sbRating = ViewBindings.findChildViewById(rootView, id);
            if (sbRating == null) {
                break missingId;
            }

            id = R.id.tvAddTag;
            AppCompatTextView tvAddTag = ViewBindings.findChildViewById(rootView, id);
            if (tvAddTag == null) {
                break missingId;
            }

            id = R.id.tvAny;
            AppCompatTextView tvAny = ViewBindings.findChildViewById(rootView, id);
            if (tvAny == null) {
                break missingId;
            }

            id = R.id.tvFrom;
            TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
            if (tvFrom == null) {
                break missingId;
            }

            id = R.id.tvRating;
            AppCompatTextView tvRating = ViewBindings.findChildViewById(rootView, id);
            if (tvRating == null) {
                break missingId;
            }

            id = R.id.tvTo;
            TextView tvTo = ViewBindings.findChildViewById(rootView, id);
            if (tvTo == null) {
                break missingId;
            }

            // Reached only when every lookup above returned non-null; rootView is passed twice,
            // once as the private rootView and once through the local root for the public root
            // field.
            return new ItemSearchSettingsContentBinding((RelativeLayout) rootView, binding_appbar,
                    btnAllTime, btnBest, btnFresh, btnFrom, btnPeriod, btnRelevance, btnTo, cbMy,
                    cbPictures, cbText, cbVideo, content, etSearch, etSearchCommunity, etSearchUser,
                    hideVisited, ilCommunity, rgAtFirst, rgTime, root, rvTags, sbRating, tvAddTag,
                    tvAny, tvFrom, tvRating, tvTo);
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the message;
        // an ID absent from the resource table would make it throw Resources.NotFoundException
        // instead.
        String missingId = rootView.getResources().getResourceName(id);
        // The NullPointerException signals a layout that lacks a view this binding requires, as
        // when bind is called on a view from a different layout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
