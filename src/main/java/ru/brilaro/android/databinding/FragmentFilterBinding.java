/*
 * Gives typed, final references to the views of the fragment_filter layout. inflate builds the
 * view tree from R.layout.fragment_filter, may add it to a parent, and then hands the root to
 * bind. bind looks up each required id beneath that root in a fixed order. Only when every lookup
 * succeeds does it call the private constructor, which stores the root and each view in a field.
 * The first id that cannot be found stops the process with a NullPointerException naming that
 * resource, so a caller gets either a fully populated binding or none at all.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;
import ru.brilaro.android.common.view.toolbar.CustomMaterialToolbar;

/**
 * Every public field is final and marked non-null, and the only way to build an instance is
 * through bind. A binding therefore always points at one specific inflated tree for its whole
 * lifetime. Inflating the layout again yields a new tree and needs a new binding; the old fields
 * keep pointing at the old views.
 */
public final class FragmentFilterBinding implements ViewBinding {
    /**
     * Root of the inflated tree. It is kept private and exposed through getRoot, which narrows
     * ViewBinding's View return type to CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Bound from R.id.add_author_btn. Like every field here it cannot be null, because bind throws
     * before construction if the lookup comes back empty.
     */
    @NonNull
    public final MaterialButton addAuthorBtn;

    @NonNull
    public final MaterialButton addCommunityBtn;

    @NonNull
    public final MaterialButton addKeywordBtn;

    /**
     * A Material Chip. Which ChipGroup it sits in, and whether it is checkable, comes from the
     * layout; this class neither sets nor checks either.
     */
    @NonNull
    public final Chip allCommunityTypeChip;

    @NonNull
    public final Chip anyPeriodChip;

    @NonNull
    public final Chip anyPostTypeChip;

    /**
     * Bound from R.id.appbar. The toolbar field is a separate lookup, so both ids must be present
     * beneath the root for bind to succeed.
     */
    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final MaterialButton applyBtn;

    /**
     * Typed as plain View, so whatever widget class the layout uses for R.id.apply_btn_bg passes
     * the lookup's cast. Callers only get View methods on it.
     */
    @NonNull
    public final View applyBtnBg;

    /**
     * A ConstraintLayout Barrier takes its position from the views it references and draws nothing
     * itself. Code that needs this field mostly reads or changes that reference list.
     */
    @NonNull
    public final Barrier authorBarrier;

    @NonNull
    public final View authorDivider;

    /**
     * A ConstraintLayout Group forwards its visibility and elevation to each view it references.
     * One call on this field can therefore show or hide a whole section without touching each
     * member.
     */
    @NonNull
    public final Group authorGroup;

    @NonNull
    public final MaterialTextView authorLabel;

    /**
     * The binding sets no adapter or layout manager on this RecyclerView. It shows no items until
     * other code supplies both.
     */
    @NonNull
    public final RecyclerView authorList;

    @NonNull
    public final Chip authorsPostTypeChip;

    @NonNull
    public final Chip bestShowFirstChip;

    @NonNull
    public final Chip bySubscribersSortChip;

    @NonNull
    public final Chip byTimeSortChip;

    @NonNull
    public final Chip byTopicalSortChip;

    @NonNull
    public final Chip choosePeriodChip;

    @NonNull
    public final Chip closeCommunityTypeChip;

    @NonNull
    public final Barrier communityBarrier;

    @NonNull
    public final View communityDivider;

    @NonNull
    public final Group communityGroup;

    @NonNull
    public final MaterialTextView communityLabel;

    @NonNull
    public final RecyclerView communityList;

    /**
     * This ChipGroup and the chips named after community types are found by separate id lookups.
     * Nothing here checks that those chips really sit inside this group.
     */
    @NonNull
    public final ChipGroup communityTypeChipGroup;

    @NonNull
    public final View communityTypeDivider;

    @NonNull
    public final Group communityTypeGroup;

    @NonNull
    public final MaterialTextView communityTypeLabel;

    /**
     * NestedScrollView bound from R.id.content_scroll_view. Because the lookups search all
     * descendants of the root, it and the views inside it can sit at any depth.
     */
    @NonNull
    public final NestedScrollView contentScrollView;

    /**
     * A ConstraintLayout Guideline is an invisible anchor at a fixed offset or percentage. It is
     * exposed like any other view that has an id.
     */
    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final View excludeTagDivider;

    @NonNull
    public final Group excludeTagGroup;

    @NonNull
    public final MaterialTextView excludeTagsLabel;

    @NonNull
    public final RecyclerView excludedTagList;

    @NonNull
    public final Chip freshShowFirstChip;

    @NonNull
    public final Chip hideVisitedPostsChip;

    @NonNull
    public final Group hidingGroup;

    @NonNull
    public final View hidingSettingsDivider;

    @NonNull
    public final MaterialTextView hidingSettingsLabel;

    @NonNull
    public final Chip ignoreForeverPeriodChip;

    @NonNull
    public final Chip ignoreMonthPeriodChip;

    @NonNull
    public final Chip ignoreThreeMonthPeriodChip;

    @NonNull
    public final ChipGroup ignoreTimePeriodChipGroup;

    @NonNull
    public final View ignoreTimePeriodDivider;

    @NonNull
    public final Group ignoreTimePeriodGroup;

    @NonNull
    public final MaterialTextView ignoreTimePeriodLabel;

    @NonNull
    public final Chip ignoreWeekPeriodChip;

    @NonNull
    public final Chip imagePostTypeChip;

    @NonNull
    public final View keywordBg;

    /**
     * Typed as the platform EditText, so an EditText subclass placed at R.id.keyword_edit_text in
     * the layout also passes the cast.
     */
    @NonNull
    public final EditText keywordEditText;

    @NonNull
    public final Group keywordGroup;

    @NonNull
    public final MaterialTextView keywordInfo;

    @NonNull
    public final MaterialTextView keywordLabel;

    @NonNull
    public final RecyclerView keywordList;

    @NonNull
    public final Chip monthPeriodChip;

    /**
     * Another field typed only as View. Its behavior, such as whether it takes touches, comes
     * entirely from the layout attributes, since the binding configures nothing.
     */
    @NonNull
    public final View notClickableView;

    @NonNull
    public final Chip nsfwCommunityTypeChip;

    @NonNull
    public final Chip nsfwPostTypeChip;

    @NonNull
    public final Chip openCommunityTypeChip;

    @NonNull
    public final ChipGroup postTypeChipGroup;

    @NonNull
    public final View postTypeDivider;

    @NonNull
    public final Group postTypeGroup;

    @NonNull
    public final MaterialTextView postTypeLabel;

    /**
     * ProgressBar bound from R.id.progress. Its visibility and progress value are left as the
     * layout declares them.
     */
    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final View ratingDivider;

    @NonNull
    public final Group ratingGroup;

    @NonNull
    public final MaterialTextView ratingLabel;

    /**
     * Material Slider. The binding sets no range, step size or listener, so its values are those
     * in the layout until other code changes them.
     */
    @NonNull
    public final Slider ratingSlider;

    @NonNull
    public final Chip relevanceShowFirstChip;

    /**
     * A text view separate from ratingLabel. Keeping it in step with ratingSlider's value falls to
     * whoever listens to the slider, because nothing here links the two.
     */
    @NonNull
    public final MaterialTextView selectedRatingLabel;

    @NonNull
    public final ChipGroup showFirstChipGroup;

    @NonNull
    public final View showFirstDivider;

    @NonNull
    public final Group showFirstGroup;

    @NonNull
    public final MaterialTextView showFirstLabel;

    @NonNull
    public final Chip showVisitedPostsChip;

    @NonNull
    public final ChipGroup sortChipGroup;

    @NonNull
    public final View sortDivider;

    @NonNull
    public final Group sortGroup;

    @NonNull
    public final MaterialTextView sortLabel;

    @NonNull
    public final Guideline startGuideline;

    /**
     * This RecyclerView is a separate lookup from excludedTagList, so each list needs its own
     * adapter.
     */
    @NonNull
    public final RecyclerView tagList;

    @NonNull
    public final View tagsDivider;

    @NonNull
    public final Group tagsGroup;

    @NonNull
    public final MaterialTextView tagsLabel;

    @NonNull
    public final Chip textPostTypeChip;

    @NonNull
    public final ChipGroup timePeriodChipGroup;

    @NonNull
    public final View timePeriodDivider;

    @NonNull
    public final Group timePeriodGroup;

    @NonNull
    public final MaterialTextView timePeriodLabel;

    /**
     * CustomMaterialToolbar is the app's own class. The lookup casts to it, so the view at
     * R.id.toolbar must be that class or a subclass; any other class fails with a
     * ClassCastException, not a missing-view error.
     */
    @NonNull
    public final CustomMaterialToolbar toolbar;

    @NonNull
    public final Chip videoPostTypeChip;

    /**
     * ChipGroup found by its own id. The chips for showing or hiding visited posts are looked up
     * separately, so their placement inside this group is left to the layout.
     */
    @NonNull
    public final ChipGroup visitedPostsChipGroup;

    @NonNull
    public final View visitedPostsDivider;

    @NonNull
    public final Group visitedPostsGroup;

    @NonNull
    public final MaterialTextView visitedPostsLabel;

    @NonNull
    public final Chip weekPeriodChip;

    /**
     * Private, so only bind can create an instance. The parameters must match the argument order
     * of the call in bind position by position. Many share a type, for example dozens of Chip and
     * View parameters, so a swapped pair would still compile yet bind fields to the wrong views.
     */
    private FragmentFilterBinding(@NonNull CoordinatorLayout rootView,
            @NonNull MaterialButton addAuthorBtn, @NonNull MaterialButton addCommunityBtn,
            @NonNull MaterialButton addKeywordBtn, @NonNull Chip allCommunityTypeChip,
            @NonNull Chip anyPeriodChip, @NonNull Chip anyPostTypeChip,
            @NonNull AppBarLayout appbar, @NonNull MaterialButton applyBtn,
            @NonNull View applyBtnBg, @NonNull Barrier authorBarrier, @NonNull View authorDivider,
            @NonNull Group authorGroup, @NonNull MaterialTextView authorLabel,
            @NonNull RecyclerView authorList, @NonNull Chip authorsPostTypeChip,
            @NonNull Chip bestShowFirstChip, @NonNull Chip bySubscribersSortChip,
            @NonNull Chip byTimeSortChip, @NonNull Chip byTopicalSortChip,
            @NonNull Chip choosePeriodChip, @NonNull Chip closeCommunityTypeChip,
            @NonNull Barrier communityBarrier, @NonNull View communityDivider,
            @NonNull Group communityGroup, @NonNull MaterialTextView communityLabel,
            @NonNull RecyclerView communityList, @NonNull ChipGroup communityTypeChipGroup,
            @NonNull View communityTypeDivider, @NonNull Group communityTypeGroup,
            @NonNull MaterialTextView communityTypeLabel,
            @NonNull NestedScrollView contentScrollView, @NonNull Guideline endGuideline,
            @NonNull View excludeTagDivider, @NonNull Group excludeTagGroup,
            @NonNull MaterialTextView excludeTagsLabel, @NonNull RecyclerView excludedTagList,
            @NonNull Chip freshShowFirstChip, @NonNull Chip hideVisitedPostsChip,
            @NonNull Group hidingGroup, @NonNull View hidingSettingsDivider,
            @NonNull MaterialTextView hidingSettingsLabel, @NonNull Chip ignoreForeverPeriodChip,
            @NonNull Chip ignoreMonthPeriodChip, @NonNull Chip ignoreThreeMonthPeriodChip,
            @NonNull ChipGroup ignoreTimePeriodChipGroup, @NonNull View ignoreTimePeriodDivider,
            @NonNull Group ignoreTimePeriodGroup, @NonNull MaterialTextView ignoreTimePeriodLabel,
            @NonNull Chip ignoreWeekPeriodChip, @NonNull Chip imagePostTypeChip,
            @NonNull View keywordBg, @NonNull EditText keywordEditText,
            @NonNull Group keywordGroup, @NonNull MaterialTextView keywordInfo,
            @NonNull MaterialTextView keywordLabel, @NonNull RecyclerView keywordList,
            @NonNull Chip monthPeriodChip, @NonNull View notClickableView,
            @NonNull Chip nsfwCommunityTypeChip, @NonNull Chip nsfwPostTypeChip,
            @NonNull Chip openCommunityTypeChip, @NonNull ChipGroup postTypeChipGroup,
            @NonNull View postTypeDivider, @NonNull Group postTypeGroup,
            @NonNull MaterialTextView postTypeLabel, @NonNull ProgressBar progress,
            @NonNull View ratingDivider, @NonNull Group ratingGroup,
            @NonNull MaterialTextView ratingLabel, @NonNull Slider ratingSlider,
            @NonNull Chip relevanceShowFirstChip, @NonNull MaterialTextView selectedRatingLabel,
            @NonNull ChipGroup showFirstChipGroup, @NonNull View showFirstDivider,
            @NonNull Group showFirstGroup, @NonNull MaterialTextView showFirstLabel,
            @NonNull Chip showVisitedPostsChip, @NonNull ChipGroup sortChipGroup,
            @NonNull View sortDivider, @NonNull Group sortGroup,
            @NonNull MaterialTextView sortLabel, @NonNull Guideline startGuideline,
            @NonNull RecyclerView tagList, @NonNull View tagsDivider, @NonNull Group tagsGroup,
            @NonNull MaterialTextView tagsLabel, @NonNull Chip textPostTypeChip,
            @NonNull ChipGroup timePeriodChipGroup, @NonNull View timePeriodDivider,
            @NonNull Group timePeriodGroup, @NonNull MaterialTextView timePeriodLabel,
            @NonNull CustomMaterialToolbar toolbar, @NonNull Chip videoPostTypeChip,
            @NonNull ChipGroup visitedPostsChipGroup, @NonNull View visitedPostsDivider,
            @NonNull Group visitedPostsGroup, @NonNull MaterialTextView visitedPostsLabel,
            @NonNull Chip weekPeriodChip) {
        // Each argument is stored unchanged. No view is looked up, configured or given a listener
        // during construction.
        this.rootView = rootView;
        this.addAuthorBtn = addAuthorBtn;
        this.addCommunityBtn = addCommunityBtn;
        this.addKeywordBtn = addKeywordBtn;
        this.allCommunityTypeChip = allCommunityTypeChip;
        this.anyPeriodChip = anyPeriodChip;
        this.anyPostTypeChip = anyPostTypeChip;
        this.appbar = appbar;
        this.applyBtn = applyBtn;
        this.applyBtnBg = applyBtnBg;
        this.authorBarrier = authorBarrier;
        this.authorDivider = authorDivider;
        this.authorGroup = authorGroup;
        this.authorLabel = authorLabel;
        this.authorList = authorList;
        this.authorsPostTypeChip = authorsPostTypeChip;
        this.bestShowFirstChip = bestShowFirstChip;
        this.bySubscribersSortChip = bySubscribersSortChip;
        this.byTimeSortChip = byTimeSortChip;
        this.byTopicalSortChip = byTopicalSortChip;
        this.choosePeriodChip = choosePeriodChip;
        this.closeCommunityTypeChip = closeCommunityTypeChip;
        this.communityBarrier = communityBarrier;
        this.communityDivider = communityDivider;
        this.communityGroup = communityGroup;
        this.communityLabel = communityLabel;
        this.communityList = communityList;
        this.communityTypeChipGroup = communityTypeChipGroup;
        this.communityTypeDivider = communityTypeDivider;
        this.communityTypeGroup = communityTypeGroup;
        this.communityTypeLabel = communityTypeLabel;
        this.contentScrollView = contentScrollView;
        this.endGuideline = endGuideline;
        this.excludeTagDivider = excludeTagDivider;
        this.excludeTagGroup = excludeTagGroup;
        this.excludeTagsLabel = excludeTagsLabel;
        this.excludedTagList = excludedTagList;
        this.freshShowFirstChip = freshShowFirstChip;
        this.hideVisitedPostsChip = hideVisitedPostsChip;
        this.hidingGroup = hidingGroup;
        this.hidingSettingsDivider = hidingSettingsDivider;
        this.hidingSettingsLabel = hidingSettingsLabel;
        this.ignoreForeverPeriodChip = ignoreForeverPeriodChip;
        this.ignoreMonthPeriodChip = ignoreMonthPeriodChip;
        this.ignoreThreeMonthPeriodChip = ignoreThreeMonthPeriodChip;
        this.ignoreTimePeriodChipGroup = ignoreTimePeriodChipGroup;
        this.ignoreTimePeriodDivider = ignoreTimePeriodDivider;
        this.ignoreTimePeriodGroup = ignoreTimePeriodGroup;
        this.ignoreTimePeriodLabel = ignoreTimePeriodLabel;
        this.ignoreWeekPeriodChip = ignoreWeekPeriodChip;
        this.imagePostTypeChip = imagePostTypeChip;
        this.keywordBg = keywordBg;
        this.keywordEditText = keywordEditText;
        this.keywordGroup = keywordGroup;
        this.keywordInfo = keywordInfo;
        this.keywordLabel = keywordLabel;
        this.keywordList = keywordList;
        this.monthPeriodChip = monthPeriodChip;
        this.notClickableView = notClickableView;
        this.nsfwCommunityTypeChip = nsfwCommunityTypeChip;
        this.nsfwPostTypeChip = nsfwPostTypeChip;
        this.openCommunityTypeChip = openCommunityTypeChip;
        this.postTypeChipGroup = postTypeChipGroup;
        this.postTypeDivider = postTypeDivider;
        this.postTypeGroup = postTypeGroup;
        this.postTypeLabel = postTypeLabel;
        this.progress = progress;
        this.ratingDivider = ratingDivider;
        this.ratingGroup = ratingGroup;
        this.ratingLabel = ratingLabel;
        this.ratingSlider = ratingSlider;
        this.relevanceShowFirstChip = relevanceShowFirstChip;
        this.selectedRatingLabel = selectedRatingLabel;
        this.showFirstChipGroup = showFirstChipGroup;
        this.showFirstDivider = showFirstDivider;
        this.showFirstGroup = showFirstGroup;
        this.showFirstLabel = showFirstLabel;
        this.showVisitedPostsChip = showVisitedPostsChip;
        this.sortChipGroup = sortChipGroup;
        this.sortDivider = sortDivider;
        this.sortGroup = sortGroup;
        this.sortLabel = sortLabel;
        this.startGuideline = startGuideline;
        this.tagList = tagList;
        this.tagsDivider = tagsDivider;
        this.tagsGroup = tagsGroup;
        this.tagsLabel = tagsLabel;
        this.textPostTypeChip = textPostTypeChip;
        this.timePeriodChipGroup = timePeriodChipGroup;
        this.timePeriodDivider = timePeriodDivider;
        this.timePeriodGroup = timePeriodGroup;
        this.timePeriodLabel = timePeriodLabel;
        this.toolbar = toolbar;
        this.videoPostTypeChip = videoPostTypeChip;
        this.visitedPostsChipGroup = visitedPostsChipGroup;
        this.visitedPostsDivider = visitedPostsDivider;
        this.visitedPostsGroup = visitedPostsGroup;
        this.visitedPostsLabel = visitedPostsLabel;
        this.weekPeriodChip = weekPeriodChip;
    }

    /**
     * Satisfies ViewBinding.getRoot with the narrower CoordinatorLayout type. Callers can use
     * coordinator-specific methods without a cast.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // Returns the very root passed to bind. When bind was reached through inflate, that is the
        // top view of R.layout.fragment_filter.
        return rootView;
    }

    /**
     * Inflates without a parent. LayoutInflater then has no container to build LayoutParams from,
     * so the root element's layout_ attributes are not applied until the caller adds the root to a
     * container.
     */
    @NonNull
    public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the three-argument overload with a null parent and no attaching. The null
        // parent is never dereferenced on this path, because the addView branch is skipped.
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent as true requires a non-null parent. Otherwise the addView call below
     * dereferences null and throws a NullPointerException.
     */
    @NonNull
    public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false for attaching, so it only uses parent, when present, to
        // create matching LayoutParams for the root. Attaching is left to the explicit branch
        // below, which keeps the returned view the layout's own root, not the parent.
        View root = inflater.inflate(R.layout.fragment_filter, parent, false);
        // When attaching is requested, the root joins the parent before bind runs. If bind then
        // throws for a missing id, the inflated tree is already in the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing or wrongly typed view surfaces here as an exception from bind, not as a null
        // return.
        return bind(root);
    }

    /**
     * Accepts any existing view tree, not only one produced by inflate. It works on a tree
     * inflated elsewhere, such as a fragment's view, provided the root is a CoordinatorLayout and
     * every id below is present with a compatible class.
     */
    @NonNull
    public static FragmentFilterBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds its ID and the lookup stops.
        int id;
        // A labeled block lets each failed lookup jump straight past the constructor call to the
        // error path. A successful run leaves through the return inside the block and never
        // reaches the throw.
        missingId: {
            // Each lookup first records its id in the shared variable, so that after a break the
            // error path can name the exact view that was missing. Lookups run in the alphabetical
            // order of the id entry names.
            id = R.id.add_author_btn;
            // ViewBindings.findChildViewById searches the descendants of rootView, not rootView
            // itself. It returns null when none carries the id.
            MaterialButton addAuthorBtn = ViewBindings.findChildViewById(rootView, id);
            // A null result means no descendant has this id. A view that has the id but is of an
            // incompatible class does not return null; the implicit cast at the assignment throws
            // a ClassCastException instead.
            if (addAuthorBtn == null) {
                // Leaving the block here skips every later lookup. Only the first absent id is
                // ever reported.
                break missingId;
            }

            id = R.id.add_community_btn;
            MaterialButton addCommunityBtn = ViewBindings.findChildViewById(rootView, id);
            if (addCommunityBtn == null) {
                break missingId;
            }

            id = R.id.add_keyword_btn;
            MaterialButton addKeywordBtn = ViewBindings.findChildViewById(rootView, id);
            if (addKeywordBtn == null) {
                break missingId;
            }

            id = R.id.all_community_type_chip;
            Chip allCommunityTypeChip = ViewBindings.findChildViewById(rootView, id);
            if (allCommunityTypeChip == null) {
                break missingId;
            }

            id = R.id.any_period_chip;
            Chip anyPeriodChip = ViewBindings.findChildViewById(rootView, id);
            if (anyPeriodChip == null) {
                break missingId;
            }

            id = R.id.any_post_type_chip;
            Chip anyPostTypeChip = ViewBindings.findChildViewById(rootView, id);
            if (anyPostTypeChip == null) {
                break missingId;
            }

            // Ids are compared by resource value, not by name. A view from another layout that
            // reuses the same id name, included beneath this root, would satisfy the lookup.
            id = R.id.appbar;
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.apply_btn;
            MaterialButton applyBtn = ViewBindings.findChildViewById(rootView, id);
            if (applyBtn == null) {
                break missingId;
            }

            // This id's entry name sorts right after apply_btn, so when both views are missing,
            // apply_btn is the one named in the exception.
            id = R.id.apply_btn_bg;
            View applyBtnBg = ViewBindings.findChildViewById(rootView, id);
            if (applyBtnBg == null) {
                break missingId;
            }

            // Barriers and Groups are real View subclasses in ConstraintLayout, so they are found
            // by id exactly like visible widgets.
            id = R.id.author_barrier;
            Barrier authorBarrier = ViewBindings.findChildViewById(rootView, id);
            if (authorBarrier == null) {
                break missingId;
            }

            id = R.id.author_divider;
            View authorDivider = ViewBindings.findChildViewById(rootView, id);
            if (authorDivider == null) {
                break missingId;
            }

            id = R.id.author_group;
            Group authorGroup = ViewBindings.findChildViewById(rootView, id);
            if (authorGroup == null) {
                break missingId;
            }

            id = R.id.author_label;
            MaterialTextView authorLabel = ViewBindings.findChildViewById(rootView, id);
            if (authorLabel == null) {
                break missingId;
            }

            id = R.id.author_list;
            RecyclerView authorList = ViewBindings.findChildViewById(rootView, id);
            if (authorList == null) {
                break missingId;
            }

            id = R.id.authors_post_type_chip;
            Chip authorsPostTypeChip = ViewBindings.findChildViewById(rootView, id);
            if (authorsPostTypeChip == null) {
                break missingId;
            }

            id = R.id.best_show_first_chip;
            Chip bestShowFirstChip = ViewBindings.findChildViewById(rootView, id);
            if (bestShowFirstChip == null) {
                break missingId;
            }

            id = R.id.by_subscribers_sort_chip;
            Chip bySubscribersSortChip = ViewBindings.findChildViewById(rootView, id);
            if (bySubscribersSortChip == null) {
                break missingId;
            }

            id = R.id.by_time_sort_chip;
            Chip byTimeSortChip = ViewBindings.findChildViewById(rootView, id);
            if (byTimeSortChip == null) {
                break missingId;
            }

            id = R.id.by_topical_sort_chip;
            Chip byTopicalSortChip = ViewBindings.findChildViewById(rootView, id);
            if (byTopicalSortChip == null) {
                break missingId;
            }

            id = R.id.choose_period_chip;
            Chip choosePeriodChip = ViewBindings.findChildViewById(rootView, id);
            if (choosePeriodChip == null) {
                break missingId;
            }

            id = R.id.close_community_type_chip;
            Chip closeCommunityTypeChip = ViewBindings.findChildViewById(rootView, id);
            if (closeCommunityTypeChip == null) {
                break missingId;
            }

            id = R.id.community_barrier;
            Barrier communityBarrier = ViewBindings.findChildViewById(rootView, id);
            if (communityBarrier == null) {
                break missingId;
            }

            id = R.id.community_divider;
            View communityDivider = ViewBindings.findChildViewById(rootView, id);
            if (communityDivider == null) {
                break missingId;
            }

            id = R.id.community_group;
            Group communityGroup = ViewBindings.findChildViewById(rootView, id);
            if (communityGroup == null) {
                break missingId;
            }

            id = R.id.community_label;
            MaterialTextView communityLabel = ViewBindings.findChildViewById(rootView, id);
            if (communityLabel == null) {
                break missingId;
            }

            id = R.id.community_list;
            RecyclerView communityList = ViewBindings.findChildViewById(rootView, id);
            if (communityList == null) {
                break missingId;
            }

            id = R.id.community_type_chip_group;
            ChipGroup communityTypeChipGroup = ViewBindings.findChildViewById(rootView, id);
            if (communityTypeChipGroup == null) {
                break missingId;
            }

            id = R.id.community_type_divider;
            View communityTypeDivider = ViewBindings.findChildViewById(rootView, id);
            if (communityTypeDivider == null) {
                break missingId;
            }

            id = R.id.community_type_group;
            Group communityTypeGroup = ViewBindings.findChildViewById(rootView, id);
            if (communityTypeGroup == null) {
                break missingId;
            }

            id = R.id.community_type_label;
            MaterialTextView communityTypeLabel = ViewBindings.findChildViewById(rootView, id);
            if (communityTypeLabel == null) {
                break missingId;
            }

            // If a descendant of the scroll view reuses an id that a lookup asks for, findViewById
            // returns the first match it meets while walking the tree. The binding keeps that
            // first match.
            id = R.id.content_scroll_view;
            NestedScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
            if (contentScrollView == null) {
                break missingId;
            }

            id = R.id.end_guideline;
            Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
            if (endGuideline == null) {
                break missingId;
            }

            id = R.id.exclude_tag_divider;
            View excludeTagDivider = ViewBindings.findChildViewById(rootView, id);
            if (excludeTagDivider == null) {
                break missingId;
            }

            id = R.id.exclude_tag_group;
            Group excludeTagGroup = ViewBindings.findChildViewById(rootView, id);
            if (excludeTagGroup == null) {
                break missingId;
            }

            id = R.id.exclude_tags_label;
            MaterialTextView excludeTagsLabel = ViewBindings.findChildViewById(rootView, id);
            if (excludeTagsLabel == null) {
                break missingId;
            }

            id = R.id.excluded_tag_list;
            RecyclerView excludedTagList = ViewBindings.findChildViewById(rootView, id);
            if (excludedTagList == null) {
                break missingId;
            }

            id = R.id.fresh_show_first_chip;
            Chip freshShowFirstChip = ViewBindings.findChildViewById(rootView, id);
            if (freshShowFirstChip == null) {
                break missingId;
            }

            id = R.id.hide_visited_posts_chip;
            Chip hideVisitedPostsChip = ViewBindings.findChildViewById(rootView, id);
            if (hideVisitedPostsChip == null) {
                break missingId;
            }

            id = R.id.hiding_group;
            Group hidingGroup = ViewBindings.findChildViewById(rootView, id);
            if (hidingGroup == null) {
                break missingId;
            }

            id = R.id.hiding_settings_divider;
            View hidingSettingsDivider = ViewBindings.findChildViewById(rootView, id);
            if (hidingSettingsDivider == null) {
                break missingId;
            }

            id = R.id.hiding_settings_label;
            MaterialTextView hidingSettingsLabel = ViewBindings.findChildViewById(rootView, id);
            if (hidingSettingsLabel == null) {
                break missingId;
            }

            id = R.id.ignore_forever_period_chip;
            Chip ignoreForeverPeriodChip = ViewBindings.findChildViewById(rootView, id);
            if (ignoreForeverPeriodChip == null) {
                break missingId;
            }

            id = R.id.ignore_month_period_chip;
            Chip ignoreMonthPeriodChip = ViewBindings.findChildViewById(rootView, id);
            if (ignoreMonthPeriodChip == null) {
                break missingId;
            }

            id = R.id.ignore_three_month_period_chip;
            Chip ignoreThreeMonthPeriodChip = ViewBindings.findChildViewById(rootView, id);
            if (ignoreThreeMonthPeriodChip == null) {
                break missingId;
            }

            id = R.id.ignore_time_period_chip_group;
            ChipGroup ignoreTimePeriodChipGroup = ViewBindings.findChildViewById(rootView, id);
            if (ignoreTimePeriodChipGroup == null) {
                break missingId;
            }

            id = R.id.ignore_time_period_divider;
            View ignoreTimePeriodDivider = ViewBindings.findChildViewById(rootView, id);
            if (ignoreTimePeriodDivider == null) {
                break missingId;
            }

            id = R.id.ignore_time_period_group;
            Group ignoreTimePeriodGroup = ViewBindings.findChildViewById(rootView, id);
            if (ignoreTimePeriodGroup == null) {
                break missingId;
            }

            id = R.id.ignore_time_period_label;
            MaterialTextView ignoreTimePeriodLabel = ViewBindings.findChildViewById(rootView, id);
            if (ignoreTimePeriodLabel == null) {
                break missingId;
            }

            id = R.id.ignore_week_period_chip;
            Chip ignoreWeekPeriodChip = ViewBindings.findChildViewById(rootView, id);
            if (ignoreWeekPeriodChip == null) {
                break missingId;
            }

            id = R.id.image_post_type_chip;
            Chip imagePostTypeChip = ViewBindings.findChildViewById(rootView, id);
            if (imagePostTypeChip == null) {
                break missingId;
            }

            // Worked example: if both keyword_bg and toolbar were absent, this lookup fails first
            // because keyword_bg sorts before toolbar. The exception then names only keyword_bg,
            // and toolbar is never searched for.
            id = R.id.keyword_bg;
            View keywordBg = ViewBindings.findChildViewById(rootView, id);
            if (keywordBg == null) {
                break missingId;
            }

            // The EditText is found but left untouched. Its text, hint and input listeners stay as
            // the layout or other code set them.
            id = R.id.keyword_edit_text;
            EditText keywordEditText = ViewBindings.findChildViewById(rootView, id);
            if (keywordEditText == null) {
                break missingId;
            }

            id = R.id.keyword_group;
            Group keywordGroup = ViewBindings.findChildViewById(rootView, id);
            if (keywordGroup == null) {
                break missingId;
            }

            id = R.id.keyword_info;
            MaterialTextView keywordInfo = ViewBindings.findChildViewById(rootView, id);
            if (keywordInfo == null) {
                break missingId;
            }

            id = R.id.keyword_label;
            MaterialTextView keywordLabel = ViewBindings.findChildViewById(rootView, id);
            if (keywordLabel == null) {
                break missingId;
            }

            id = R.id.keyword_list;
            RecyclerView keywordList = ViewBindings.findChildViewById(rootView, id);
            if (keywordList == null) {
                break missingId;
            }

            id = R.id.month_period_chip;
            Chip monthPeriodChip = ViewBindings.findChildViewById(rootView, id);
            if (monthPeriodChip == null) {
                break missingId;
            }

            id = R.id.not_clickable_view;
            View notClickableView = ViewBindings.findChildViewById(rootView, id);
            if (notClickableView == null) {
                break missingId;
            }

            id = R.id.nsfw_community_type_chip;
            Chip nsfwCommunityTypeChip = ViewBindings.findChildViewById(rootView, id);
            if (nsfwCommunityTypeChip == null) {
                break missingId;
            }

            id = R.id.nsfw_post_type_chip;
            Chip nsfwPostTypeChip = ViewBindings.findChildViewById(rootView, id);
            if (nsfwPostTypeChip == null) {
                break missingId;
            }

            id = R.id.open_community_type_chip;
            Chip openCommunityTypeChip = ViewBindings.findChildViewById(rootView, id);
            if (openCommunityTypeChip == null) {
                break missingId;
            }

            id = R.id.post_type_chip_group;
            ChipGroup postTypeChipGroup = ViewBindings.findChildViewById(rootView, id);
            if (postTypeChipGroup == null) {
                break missingId;
            }

            id = R.id.post_type_divider;
            View postTypeDivider = ViewBindings.findChildViewById(rootView, id);
            if (postTypeDivider == null) {
                break missingId;
            }

            id = R.id.post_type_group;
            Group postTypeGroup = ViewBindings.findChildViewById(rootView, id);
            if (postTypeGroup == null) {
                break missingId;
            }

            id = R.id.post_type_label;
            MaterialTextView postTypeLabel = ViewBindings.findChildViewById(rootView, id);
            if (postTypeLabel == null) {
                break missingId;
            }

            // The generic return type is inferred from the declared variable, which is how a
            // single helper serves ProgressBar, Chip, View and every other field type here.
            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.rating_divider;
            View ratingDivider = ViewBindings.findChildViewById(rootView, id);
            if (ratingDivider == null) {
                break missingId;
            }

            id = R.id.rating_group;
            Group ratingGroup = ViewBindings.findChildViewById(rootView, id);
            if (ratingGroup == null) {
                break missingId;
            }

            id = R.id.rating_label;
            MaterialTextView ratingLabel = ViewBindings.findChildViewById(rootView, id);
            if (ratingLabel == null) {
                break missingId;
            }

            id = R.id.rating_slider;
            Slider ratingSlider = ViewBindings.findChildViewById(rootView, id);
            if (ratingSlider == null) {
                break missingId;
            }

            id = R.id.relevance_show_first_chip;
            Chip relevanceShowFirstChip = ViewBindings.findChildViewById(rootView, id);
            if (relevanceShowFirstChip == null) {
                break missingId;
            }

            id = R.id.selected_rating_label;
            MaterialTextView selectedRatingLabel = ViewBindings.findChildViewById(rootView, id);
            if (selectedRatingLabel == null) {
                break missingId;
            }

            id = R.id.show_first_chip_group;
            ChipGroup showFirstChipGroup = ViewBindings.findChildViewById(rootView, id);
            if (showFirstChipGroup == null) {
                break missingId;
            }

            id = R.id.show_first_divider;
            View showFirstDivider = ViewBindings.findChildViewById(rootView, id);
            if (showFirstDivider == null) {
                break missingId;
            }

            id = R.id.show_first_group;
            Group showFirstGroup = ViewBindings.findChildViewById(rootView, id);
            if (showFirstGroup == null) {
                break missingId;
            }

            id = R.id.show_first_label;
            MaterialTextView showFirstLabel = ViewBindings.findChildViewById(rootView, id);
            if (showFirstLabel == null) {
                break missingId;
            }

            id = R.id.show_visited_posts_chip;
            Chip showVisitedPostsChip = ViewBindings.findChildViewById(rootView, id);
            if (showVisitedPostsChip == null) {
                break missingId;
            }

            id = R.id.sort_chip_group;
            ChipGroup sortChipGroup = ViewBindings.findChildViewById(rootView, id);
            if (sortChipGroup == null) {
                break missingId;
            }

            id = R.id.sort_divider;
            View sortDivider = ViewBindings.findChildViewById(rootView, id);
            if (sortDivider == null) {
                break missingId;
            }

            id = R.id.sort_group;
            Group sortGroup = ViewBindings.findChildViewById(rootView, id);
            if (sortGroup == null) {
                break missingId;
            }

            id = R.id.sort_label;
            MaterialTextView sortLabel = ViewBindings.findChildViewById(rootView, id);
            if (sortLabel == null) {
                break missingId;
            }

            id = R.id.start_guideline;
            Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
            if (startGuideline == null) {
                break missingId;
            }

            id = R.id.tag_list;
            RecyclerView tagList = ViewBindings.findChildViewById(rootView, id);
            if (tagList == null) {
                break missingId;
            }

            id = R.id.tags_divider;
            View tagsDivider = ViewBindings.findChildViewById(rootView, id);
            if (tagsDivider == null) {
                break missingId;
            }

            id = R.id.tags_group;
            Group tagsGroup = ViewBindings.findChildViewById(rootView, id);
            if (tagsGroup == null) {
                break missingId;
            }

            id = R.id.tags_label;
            MaterialTextView tagsLabel = ViewBindings.findChildViewById(rootView, id);
            if (tagsLabel == null) {
                break missingId;
            }

            id = R.id.text_post_type_chip;
            Chip textPostTypeChip = ViewBindings.findChildViewById(rootView, id);
            if (textPostTypeChip == null) {
                break missingId;
            }

            id = R.id.time_period_chip_group;
            ChipGroup timePeriodChipGroup = ViewBindings.findChildViewById(rootView, id);
            if (timePeriodChipGroup == null) {
                break missingId;
            }

            id = R.id.time_period_divider;
            View timePeriodDivider = ViewBindings.findChildViewById(rootView, id);
            if (timePeriodDivider == null) {
                break missingId;
            }

            id = R.id.time_period_group;
            Group timePeriodGroup = ViewBindings.findChildViewById(rootView, id);
            if (timePeriodGroup == null) {
                break missingId;
            }

            id = R.id.time_period_label;
            MaterialTextView timePeriodLabel = ViewBindings.findChildViewById(rootView, id);
            if (timePeriodLabel == null) {
                break missingId;
            }

            // Toolbar lookup; here the cast targets the app's CustomMaterialToolbar, not a library
            // type.
            id = R.id.toolbar;
            CustomMaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.video_post_type_chip;
            Chip videoPostTypeChip = ViewBindings.findChildViewById(rootView, id);
            if (videoPostTypeChip == null) {
                break missingId;
            }

            id = R.id.visited_posts_chip_group;
            ChipGroup visitedPostsChipGroup = ViewBindings.findChildViewById(rootView, id);
            if (visitedPostsChipGroup == null) {
                break missingId;
            }

            id = R.id.visited_posts_divider;
            View visitedPostsDivider = ViewBindings.findChildViewById(rootView, id);
            if (visitedPostsDivider == null) {
                break missingId;
            }

            id = R.id.visited_posts_group;
            Group visitedPostsGroup = ViewBindings.findChildViewById(rootView, id);
            if (visitedPostsGroup == null) {
                break missingId;
            }

            id = R.id.visited_posts_label;
            MaterialTextView visitedPostsLabel = ViewBindings.findChildViewById(rootView, id);
            if (visitedPostsLabel == null) {
                break missingId;
            }

            // Last lookup. Reaching the constructor call below guarantees that every local passed
            // to it is non-null.
            id = R.id.week_period_chip;
            Chip weekPeriodChip = ViewBindings.findChildViewById(rootView, id);
            if (weekPeriodChip == null) {
                // Even a failure at this final id stops before construction, so no binding with
                // some views missing ever exists.
                break missingId;
            }

            // The root cast happens only after all lookups succeed. A root that is not a
            // CoordinatorLayout therefore throws a ClassCastException here, after the child views
            // have all been found.
            return new FragmentFilterBinding((CoordinatorLayout) rootView, addAuthorBtn,
                    addCommunityBtn, addKeywordBtn, allCommunityTypeChip, anyPeriodChip,
                    anyPostTypeChip, appbar, applyBtn, applyBtnBg, authorBarrier, authorDivider,
                    authorGroup, authorLabel, authorList, authorsPostTypeChip, bestShowFirstChip,
                    bySubscribersSortChip, byTimeSortChip, byTopicalSortChip, choosePeriodChip,
                    closeCommunityTypeChip, communityBarrier, communityDivider, communityGroup,
                    communityLabel, communityList, communityTypeChipGroup, communityTypeDivider,
                    communityTypeGroup, communityTypeLabel, contentScrollView, endGuideline,
                    excludeTagDivider, excludeTagGroup, excludeTagsLabel, excludedTagList,
                    freshShowFirstChip, hideVisitedPostsChip, hidingGroup, hidingSettingsDivider,
                    hidingSettingsLabel, ignoreForeverPeriodChip, ignoreMonthPeriodChip,
                    ignoreThreeMonthPeriodChip, ignoreTimePeriodChipGroup, ignoreTimePeriodDivider,
                    ignoreTimePeriodGroup, ignoreTimePeriodLabel, ignoreWeekPeriodChip,
                    imagePostTypeChip, keywordBg, keywordEditText, keywordGroup, keywordInfo,
                    keywordLabel, keywordList, monthPeriodChip, notClickableView,
                    nsfwCommunityTypeChip, nsfwPostTypeChip, openCommunityTypeChip, postTypeChipGroup,
                    postTypeDivider, postTypeGroup, postTypeLabel, progress, ratingDivider,
                    ratingGroup, ratingLabel, ratingSlider, relevanceShowFirstChip,
                    selectedRatingLabel, showFirstChipGroup, showFirstDivider, showFirstGroup,
                    showFirstLabel, showVisitedPostsChip, sortChipGroup, sortDivider, sortGroup,
                    sortLabel, startGuideline, tagList, tagsDivider, tagsGroup, tagsLabel,
                    textPostTypeChip, timePeriodChipGroup, timePeriodDivider, timePeriodGroup,
                    timePeriodLabel, toolbar, videoPostTypeChip, visitedPostsChipGroup,
                    visitedPostsDivider, visitedPostsGroup, visitedPostsLabel, weekPeriodChip);
        }
        // Reached only through a break. The id then holds the last value assigned, which is the
        // resource that was not found. getResourceName turns it into the package:type/entry form,
        // so the message shows a readable name instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException carrying the resource name, for example ending in
        // id/keyword_bg. It propagates out of bind and out of any inflate call that led here, and
        // no partial binding is returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
