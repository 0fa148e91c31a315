/*
 * Shows a filter screen whose sections depend on the filter type carried in the fragment
 * arguments, and turns each user interaction into a FilterAction sent to FilterViewModel. The DI
 * component is built from the parent fragment using those arguments and is injected in onCreate,
 * before the view model is first used. In onViewCreated, initViews sets up adapters and listeners,
 * hides the content and shows a progress overlay, and only then are the model and event streams
 * observed. Each model is drawn by renderModel; effects go through renderEvent, which opens a date
 * range picker tracked in dateRangePicker.
 */
package ru.brilaro.android.feature.filter

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.Pair
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.datepicker.MaterialDatePicker
import filteroptions.CommunityType
import filteroptions.FilterType
import filteroptions.IgnorePeriod
import filteroptions.PeriodType
import filteroptions.ShowFirstType
import filteroptions.SortType
import filterrouter.FilterRouter
import javax.inject.Inject
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BackPressHandler
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.FragmentProvider
import ru.brilaro.android.common.android.FragmentViewModelFactory
import ru.brilaro.android.common.android.ViewModelExtrasLambda
import ru.brilaro.android.common.android.ViewModelOwnerProducer
import ru.brilaro.android.common.android.ViewModelStoreProducer
import ru.brilaro.android.common.android.getColorFromAttr
import ru.brilaro.android.common.arch.presentation.ContentItem as UIEvent
import ru.brilaro.android.common.view.chips.view.ChipAddDelegate
import ru.brilaro.android.common.view.chips.view.ChipNormalDelegate
import ru.brilaro.android.common.view.community.view.CommunityDelegate
import ru.brilaro.android.common.view.item_decorations.FlexboxMarginDecoration
import ru.brilaro.android.common.view.tag.view.TagViewHolderFactory
import ru.brilaro.android.common.view.universal_adapter.UniversalListAdapter
import ru.brilaro.android.common.view.user.view.UserViewHolderFactory
import ru.brilaro.android.databinding.FragmentFilterBinding
import app.di.filter.FilterComponent
import ru.brilaro.android.feature.filter.presentation.FilterAction
import ru.brilaro.android.feature.filter.presentation.FilterEffect
import ru.brilaro.android.feature.filter.presentation.FilterPresentationModel
import ru.brilaro.android.feature.filter.presentation.FilterViewModel
import ru.brilaro.android.utils.AppUtils

class FilterFragment : BaseFragment(R.layout.fragment_filter), BackPressHandler {

    /**
     * Built on first access, which happens in onCreate. The arguments must have been produced by
     * newInstance, because they are decoded with fromBundle. The parent fragment must implement
     * FilterComponent.ComponentProvider; if there is no parent or it has another type, the cast
     * throws.
     */
    private val component: FilterComponent by lazy {
        val arguments = requireArguments()
        val inputData = arguments.fromBundle()
        (parentFragment as FilterComponent.ComponentProvider).provideFilterComponent(inputData)
    }

    /**
     * Set by component.inject in onCreate. The view model factory lambda reads it, so the view
     * model must not be created before that call.
     */
    @Inject
    lateinit var viewModelFactory: FilterViewModel.Factory

    @Inject
    lateinit var router: FilterRouter

    /**
     * Binds to the view inflated from R.layout.fragment_filter, so it may only be used between
     * onViewCreated and the view's destruction.
     */
    private val binding: FragmentFilterBinding by viewBinding(CreateMethod.BIND)

    // View model scoped to this fragment, created through a SavedStateHandle-aware factory.
    private val viewModel: FilterViewModel by run {
        val factoryProducer = FragmentViewModelFactory(this) { viewModelFactory.create(it) }
        val owner = lazy(LazyThreadSafetyMode.NONE, ViewModelOwnerProducer(FragmentProvider(this)))
        createViewModelLazy(
            FilterViewModel::class,
            ViewModelStoreProducer(owner),
            ViewModelExtrasLambda(null, owner),
            factoryProducer
        )
    }

    /**
     * Holds the picker this fragment is currently showing; it is null otherwise. openDatePicker
     * returns early while it is set, so a second OpenDatePicker effect cannot stack another
     * dialog. Every picker listener clears it.
     */
    private var dateRangePicker: MaterialDatePicker<*>? = null

    /**
     * Returns true in every branch, so this fragment consumes every back press. It asks the first
     * child fragment that handles back presses, for example a shown dialog. If that child is
     * visible and does not consume the press, or if no such child is visible, the press becomes
     * FilterAction.OpenSearchHistory.
     */
    override fun onBackPress(): Boolean {
        val dialog = childFragmentManager
            .fragments
            .firstOrNull { it is BackPressHandler }

        return if (dialog != null && dialog.isVisible) {
            if (dialog !is BackPressHandler || !dialog.onBackPress()) {
                viewModel.dispatch(FilterAction.OpenSearchHistory)
            }

            true
        } else {
            viewModel.dispatch(FilterAction.OpenSearchHistory)

            true
        }
    }

    /**
     * Initializes views and bind them with view model or other views.
     */
    private fun initViews() {
        // Wires every view to view-model actions, then shows the progress overlay in place of the
        // content until renderModel receives its first model.
        with(binding) {
            // The toolbar navigation icon leads to the same action that onBackPress dispatches.
            toolbar.setNavigationOnClickListener {
                viewModel.dispatch(FilterAction.OpenSearchHistory)
            }
            // The rule text is HTML built from a string resource. Two colors resolved from theme
            // attributes are passed into it as string arguments.
            keywordInfo.text =
                AppUtils.fromHtml(getString(
                    R.string.hiding_keyword_rules_description,
                    requireContext().getColorFromAttr(R.attr.pkb_blue).toString(),
                    requireContext().getColorFromAttr(R.attr.pkb_yellow).toString())
                )

            // One decoration instance is shared by the tag, excluded-tag and keyword lists, which
            // gives an 8dp gap between chips. The author and community lists get no decoration.
            val itemDecoration = FlexboxMarginDecoration(R.dimen.margin_8dp, R.dimen.margin_8dp)

            // Each list gets its own FlexboxLayoutManager, because a layout manager can belong to
            // only one RecyclerView. It must be set before adapter updates arrive from
            // renderModel.
            tagList.initFlexBoxLayoutManager()
            tagList.itemAnimator = DefaultItemAnimator()
            // Two delegates render the tag list. ChipAddDelegate handles the add chip and
            // ChipNormalDelegate handles each added tag, whose remove click passes that item to
            // FilterAction.RemoveTag.
            tagList.adapter = UniversalListAdapter(
                ChipAddDelegate {
                    viewModel.dispatch(FilterAction.ResetFilters)
                },
                ChipNormalDelegate {
                    viewModel.dispatch(FilterAction.RemoveTag(it))
                }
            )
            tagList.addItemDecoration(itemDecoration)

            excludedTagList.initFlexBoxLayoutManager()
            excludedTagList.itemAnimator = DefaultItemAnimator()
            // Same delegate pair as the tag list. Here the add chip dispatches ApplyFilters, and
            // removing a chip dispatches RemoveExcludeTag with that item.
            excludedTagList.adapter = UniversalListAdapter(
                ChipAddDelegate {
                    viewModel.dispatch(FilterAction.ApplyFilters)
                },
                ChipNormalDelegate {
                    viewModel.dispatch(FilterAction.RemoveExcludeTag(it))
                }
            )
            excludedTagList.addItemDecoration(itemDecoration)

            // The slider value is a position in model.rating, not a rating itself, and
            // renderRatingSection sets it the same way. The fromUser check stops that programmatic
            // update from sending RatingChanged back. For example, with rating [0, 10, 50],
            // dragging to the middle sends RatingChanged(1).
            ratingSlider.addOnChangeListener { _, value, fromUser ->
                if (fromUser) {
                    viewModel.dispatch(FilterAction.RatingChanged(value.toInt()))
                }
            }

            authorList.initFlexBoxLayoutManager()
            authorList.itemAnimator = DefaultItemAnimator()
            // Item clicks on authors do nothing; only the remove click sends an action.
            authorList.adapter = UniversalListAdapter(
                UserViewHolderFactory(
                    onItemClick = { },
                    onRemoveClick = { viewModel.dispatch(FilterAction.RetryLoading) }
                )
            )

            communityList.initFlexBoxLayoutManager()
            communityList.itemAnimator = DefaultItemAnimator()
            // As with authors, only the remove click of a community item dispatches.
            communityList.adapter = UniversalListAdapter(
                CommunityDelegate(
                    onItemClick = { },
                    onRemoveClick = { viewModel.dispatch(FilterAction.LoadMore) }
                )
            )

            keywordList.initFlexBoxLayoutManager()
            keywordList.itemAnimator = DefaultItemAnimator()
            // Keyword items pass their title, not the item, to the add and remove actions.
            keywordList.adapter = UniversalListAdapter(
                TagViewHolderFactory(
                    onItemClick = { viewModel.dispatch(FilterAction.AddKeywordClick(it.title)) },
                    onRemoveClick = { viewModel.dispatch(FilterAction.RemoveKeywordClick(it.title)) }
                )
            )
            keywordList.addItemDecoration(itemDecoration)

            // These two buttons appear only while their lists are empty (see renderAuthorSection
            // and renderCommunitySection).
            addAuthorBtn.setOnClickListener {
                viewModel.dispatch(FilterAction.OpenPeriodPicker)
            }

            addCommunityBtn.setOnClickListener {
                viewModel.dispatch(FilterAction.ClearAllFilters)
            }

            // The isPressed check separates a real tap from checks made by render code, which
            // would otherwise dispatch actions in a loop. Tapping "any" clears the group and
            // re-checks only itself, so it cannot stay checked alongside specific post types.
            anyPostTypeChip.setOnCheckedChangeListener { checkbox, checked ->
                if (checked && checkbox.isPressed) {
                    postTypeChipGroup.clearCheck()
                    postTypeChipGroup.check(anyPostTypeChip.id)
                    viewModel.dispatch(FilterAction.CloseTagInput)
                }
            }
            // Any specific post type pressed, whether checked or unchecked, clears the "any" chip.
            // This mirrors renderPostTypeSection, which never leaves "any" checked together with a
            // specific type.
            textPostTypeChip.setOnCheckedChangeListener { checkbox, _ ->
                if (checkbox.isPressed) {
                    anyPostTypeChip.isChecked = false
                    viewModel.dispatch(FilterAction.CloseHelp)
                }
            }
            imagePostTypeChip.setOnCheckedChangeListener { checkbox, _ ->
                if (checkbox.isPressed) {
                    anyPostTypeChip.isChecked = false
                    viewModel.dispatch(FilterAction.DiscardFilters)
                }
            }
            videoPostTypeChip.setOnCheckedChangeListener { checkbox, _ ->
                if (checkbox.isPressed) {
                    anyPostTypeChip.isChecked = false
                    viewModel.dispatch(FilterAction.ShowEmptyState)
                }
            }
            authorsPostTypeChip.setOnCheckedChangeListener { checkbox, _ ->
                if (checkbox.isPressed) {
                    anyPostTypeChip.isChecked = false
                    viewModel.dispatch(FilterAction.SaveFilters)
                }
            }
            nsfwPostTypeChip.setOnCheckedChangeListener { checkbox, _ ->
                if (checkbox.isPressed) {
                    anyPostTypeChip.isChecked = false
                    viewModel.dispatch(FilterAction.OpenHelp)
                }
            }

            // Ignore-period chips dispatch only when a press checks them. Unchecking, or checks
            // made by renderIgnorePeriodSection through ChipGroup.check, send nothing.
            ignoreWeekPeriodChip.setOnCheckedChangeListener { checkbox, checked ->
                if (checked && checkbox.isPressed) {
                    viewModel.dispatch(FilterAction.CancelSearch)
                }
            }
            ignoreMonthPeriodChip.setOnCheckedChangeListener { checkbox, checked ->
                if (checked && checkbox.isPressed) {
                    viewModel.dispatch(FilterAction.CloseRatingFilter)
                }
            }
            ignoreThreeMonthPeriodChip.setOnCheckedChangeListener { checkbox, checked ->
                if (checked && checkbox.isPressed) {
                    viewModel.dispatch(FilterAction.SubmitSearch)
                }
            }
            ignoreForeverPeriodChip.setOnCheckedChangeListener { checkbox, checked ->
                if (checked && checkbox.isPressed) {
                    viewModel.dispatch(FilterAction.OpenRatingFilter)
                }
            }

            // Period chips follow the same rule. renderTimePeriodSection checks one of them by id
            // without a press, so nothing is dispatched then.
            anyPeriodChip.setOnCheckedChangeListener { checkbox, checked ->
                if (checked && checkbox.isPressed) {
                    viewModel.dispatch(FilterAction.OpenPostTypePicker)
                }
            }
            weekPeriodChip.setOnCheckedChangeListener { checkbox, checked ->
                if (checked && checkbox.isPressed) {
                    viewModel.dispatch(FilterAction.ClearSearchHistory)
                }
            }
            monthPeriodChip.setOnCheckedChangeListener { checkbox, checked ->
                if (checked && checkbox.isPressed) {

                    viewModel.dispatch(FilterAction.OpenKeywordInput)
                }
            }
            // Tapping the custom-period chip only dispatches an action. The picker itself opens
            // when the view model emits FilterEffect.OpenDatePicker.
            choosePeriodChip.setOnCheckedChangeListener { checkbox, checked ->
                if (checked && checkbox.isPressed) {
                    viewModel.dispatch(FilterAction.ExpandFilterGroup)
                }
            }

            // Only a pressed chip that becomes checked dispatches. renderVisitedSection's check by
            // id does not.
            showVisitedPostsChip.setOnCheckedChangeListener { checkbox, checked ->
                if (checked && checkbox.isPressed) {
                    viewModel.dispatch(FilterAction.ShowError)
                }
            }
            hideVisitedPostsChip.setOnCheckedChangeListener { checkbox, checked ->
                if (checked && checkbox.isPressed) {
                    viewModel.dispatch(FilterAction.ToggleShowVisited)
                }
            }

            // Show-first chips react to user presses only, and renderShowFirstSection checks one
            // of them programmatically.
            freshShowFirstChip.setOnCheckedChangeListener { checkbox, checked ->
                if (checked && checkbox.isPressed) {
                    viewModel.dispatch(FilterAction.ToggleShowFirst)
                }
            }
            bestShowFirstChip.setOnCheckedChangeListener { checkbox, checked ->
                if (checked && checkbox.isPressed) {
                    viewModel.dispatch(FilterAction.ShowAdvancedFilters)
                }
            }
            relevanceShowFirstChip.setOnCheckedChangeListener { checkbox, checked ->
                if (checked && checkbox.isPressed) {
                    viewModel.dispatch(FilterAction.RefreshResults)
                }
            }

            // Community-type chips dispatch only when pressed and checked.
            // renderCommunityTypeSection selects one without triggering this.
            allCommunityTypeChip.setOnCheckedChangeListener { checkbox, checked ->
                if (checked && checkbox.isPressed) {
                    viewModel.dispatch(FilterAction.OpenCommunityPicker)
                }
            }
            openCommunityTypeChip.setOnCheckedChangeListener { checkbox, checked ->
                if (checked && checkbox.isPressed) {
                    viewModel.dispatch(FilterAction.OpenTagInput)
                }
            }
            closeCommunityTypeChip.setOnCheckedChangeListener { checkbox, checked ->
                if (checked && checkbox.isPressed) {
                    viewModel.dispatch(FilterAction.CollapseFilterGroup)
                }
            }
            nsfwCommunityTypeChip.setOnCheckedChangeListener { checkbox, checked ->
                if (checked && checkbox.isPressed) {
                    viewModel.dispatch(FilterAction.CloseKeywordInput)
                }
            }

            // Sort chips use the same pressed-and-checked rule, and renderSortSection selects one
            // by id.
            byTopicalSortChip.setOnCheckedChangeListener { checkbox, checked ->
                if (checked && checkbox.isPressed) {
                    viewModel.dispatch(FilterAction.ApplyKeywords)
                }
            }
            byTimeSortChip.setOnCheckedChangeListener { checkbox, checked ->
                if (checked && checkbox.isPressed) {
                    viewModel.dispatch(FilterAction.ReturnToFeed)
                }
            }
            bySubscribersSortChip.setOnCheckedChangeListener { checkbox, checked ->
                if (checked && checkbox.isPressed) {
                    viewModel.dispatch(FilterAction.HideError)
                }
            }

            // The raw field text is sent unvalidated, so an empty field still dispatches. The
            // field is cleared afterwards.
            addKeywordBtn.setOnClickListener {
                viewModel.dispatch(FilterAction.AddKeywordClick(keywordEditText.text.toString()))
                keywordEditText.setText("")
            }

            applyBtn.setOnClickListener {
                viewModel.dispatch(FilterAction.OpenSortPicker)
            }

            // Start state until the first model: content hidden, and a progress bar plus a
            // blocking view shown. Because the scroll view starts GONE, the first renderModel call
            // runs hideSections.
            contentScrollView.visibility = View.GONE

            progress.visibility = View.VISIBLE
            notClickableView.visibility = View.VISIBLE
            applyBtn.visibility = View.GONE
        }
    }

    /**
     * Lays out chips left to right and wraps them onto new rows, aligned to the start and top.
     */
    private fun RecyclerView.initFlexBoxLayoutManager() {
        val manager = FlexboxLayoutManager(context).apply {
            this.flexWrap = FlexWrap.WRAP
            this.flexDirection = FlexDirection.ROW
            this.justifyContent = JustifyContent.FLEX_START
            this.alignItems = AlignItems.FLEX_START
        }

        layoutManager = manager
    }

    /**
     * Does nothing while a picker from this fragment is showing. The pair (-1, -1) means no range
     * is set, and the picker then preselects today as both ends. Any other pair is preselected as
     * given; both values are epoch milliseconds.
     */
    private fun openDatePicker(fromPeriod: Long, toPeriod: Long) {
        if (dateRangePicker != null) {
            return
        }

        val areDatesNotSpecified = fromPeriod == -1L && toPeriod == -1L

        val dateRangePickerBuilder = MaterialDatePicker.Builder.dateRangePicker()
            .setTitleText(R.string.datepikcer_title)
            .setNegativeButtonText(R.string.datepikcer_neg)
            .setPositiveButtonText(R.string.datepikcer_pos)
            .setTheme(R.style.ThemePkb_DateRangePicker)

        if (areDatesNotSpecified) {
            val today = System.currentTimeMillis()

            dateRangePickerBuilder.setSelection(Pair(today, today))
        } else {
            dateRangePickerBuilder.setSelection(Pair(fromPeriod, toPeriod))
        }

        // The listeners are registered on the built instance before it is shown. Each listener
        // clears dateRangePicker so a later effect can open a new picker.
        dateRangePicker = dateRangePickerBuilder.build().apply {
            // Dismissing with back or outside touch is handled the same as the negative button.
            addOnCancelListener {
                dateRangePicker = null

                viewModel.dispatch(FilterAction.HideAdvancedFilters)
            }

            addOnNegativeButtonClickListener {
                dateRangePicker = null

                viewModel.dispatch(FilterAction.HideAdvancedFilters)
            }

            // Confirming sends the chosen start and end as Long milliseconds. Unlike cancel, this
            // path does not dispatch HideAdvancedFilters.
            addOnPositiveButtonClickListener {
                dateRangePicker = null

                // A date range picker's selection is an androidx Pair of Long values, which is
                // what the casts inside this check rely on.
                if (it is Pair<*, *>) {
                    viewModel.dispatch(
                        FilterAction.SelectDatePeriod(it.first as Long, it.second as Long)
                    )
                }
            }
        }

        // The tag must match the one initDatePicker looks up after recreation.
        dateRangePicker?.show(childFragmentManager, "MaterialDatePicker")
    }

    /**
     * Called only when the fragment is recreated with saved state. The fragment manager brings the
     * picker back, but the listeners added earlier were bound to the old fragment instance. The
     * picker is found by its tag and given listeners that act on this instance, with the same
     * effects as in openDatePicker. If no picker was open, dateRangePicker stays null.
     */
    private fun initDatePicker() {
        @Suppress("UNCHECKED_CAST")
        dateRangePicker = (childFragmentManager.findFragmentByTag("MaterialDatePicker") as? MaterialDatePicker<Any?>)?.apply {
            addOnCancelListener {
                dateRangePicker = null

                viewModel.dispatch(FilterAction.HideAdvancedFilters)
            }

            addOnNegativeButtonClickListener {
                dateRangePicker = null

                viewModel.dispatch(FilterAction.HideAdvancedFilters)
            }

            addOnPositiveButtonClickListener {
                dateRangePicker = null

                if (it is Pair<*, *>) {
                    viewModel.dispatch(
                        FilterAction.SelectDatePeriod(it.first as Long, it.second as Long)
                    )
                }
            }

        }
    }

    /**
     * The progress bar and blocking view are shown together, and the apply button is visible
     * exactly when they are hidden. When the content is not yet visible, which is the case on the
     * first model, every section is hidden once. From then on, sections are only ever made
     * visible, so a section shown earlier stays shown. Each filter type then shows its own set of
     * sections.
     */
    private fun renderModel(model: FilterPresentationModel) {
        with(binding) {
            progress.visibility = if (model.isProgressVisible) View.VISIBLE else View.GONE
            notClickableView.visibility = if (model.isProgressVisible) View.VISIBLE else View.GONE
            applyBtn.visibility = if (!model.isProgressVisible) View.VISIBLE else View.GONE

            if (contentScrollView.visibility != View.VISIBLE) {
                hideSections()

                contentScrollView.visibility = View.VISIBLE
            }

            when (model.filterType) {
                FilterType.Feed -> {
                    renderTagsSection(model)
                    renderExcludeTagsSection(model)
                    renderRatingSection(model)
                    renderAuthorSection(model)
                    renderCommunitySection(model)
                    renderPostTypeSection(model)

                    // In each branch, the divider below the last section rendered is hidden. The
                    // IgnoreList branch hides none.
                    postTypeDivider.visibility = View.GONE
                }
                FilterType.Community -> {
                    renderTagsSection(model)
                    renderExcludeTagsSection(model)
                    renderRatingSection(model)
                    renderAuthorSection(model)
                    renderPostTypeSection(model)
                    renderTimePeriodSection(model)
                    renderVisitedSection(model)
                    renderShowFirstSection(model)

                    showFirstDivider.visibility = View.GONE
                }
                FilterType.Communities -> {
                    renderTagsSection(model)
                    renderCommunityTypeSection(model)
                    renderSortSection(model)

                    sortDivider.visibility = View.GONE
                }
                FilterType.Profile -> {
                    renderTagsSection(model)
                    renderRatingSection(model)
                    renderPostTypeSection(model)
                    renderTimePeriodSection(model)
                    renderVisitedSection(model)
                    renderShowFirstSection(model)

                    showFirstDivider.visibility = View.GONE
                }
                FilterType.IgnoreList -> {
                    // Adds a 32dp top margin above the tags label when it has none.
                    // renderIgnorePeriodSection also assigns the same margin.
                    val tagsLabelLayoutParams = (binding.tagsLabel.layoutParams as ConstraintLayout.LayoutParams)

                    if (tagsLabelLayoutParams.topMargin == 0) {
                        (binding.tagsLabel.layoutParams as ConstraintLayout.LayoutParams).topMargin = resources.getDimension(R.dimen.margin_32dp).toInt()
                    }

                    renderIgnorePeriodSection(model)
                    renderTagsSection(model)
                    renderAuthorSection(model)
                    renderCommunitySection(model)
                    renderKeywordSection(model)
                }
                FilterType.Tags -> {
                    renderTagsSection(model)
                    renderExcludeTagsSection(model)
                    renderRatingSection(model)
                    renderAuthorSection(model)
                    renderCommunitySection(model)
                    renderPostTypeSection(model)
                    renderTimePeriodSection(model)
                    renderVisitedSection(model)
                    renderShowFirstSection(model)

                    showFirstDivider.visibility = View.GONE
                }
                FilterType.Search -> {
                    renderTagsSection(model)
                    renderExcludeTagsSection(model)
                    renderRatingSection(model)
                    renderAuthorSection(model)
                    renderCommunitySection(model)
                    renderPostTypeSection(model)
                    renderTimePeriodSection(model)
                    renderVisitedSection(model)
                    renderShowFirstSection(model)

                    showFirstDivider.visibility = View.GONE
                }
                else -> Unit
            }
        }
    }

    /**
     * Resets all fourteen section groups to GONE so that each filter type starts from an empty
     * screen.
     */
    private fun hideSections() {
        with(binding) {
            tagsGroup.visibility = View.GONE
            excludeTagGroup.visibility = View.GONE
            ratingGroup.visibility = View.GONE
            authorGroup.visibility = View.GONE
            communityGroup.visibility = View.GONE
            postTypeGroup.visibility = View.GONE
            timePeriodGroup.visibility = View.GONE
            visitedPostsGroup.visibility = View.GONE
            showFirstGroup.visibility = View.GONE
            communityTypeGroup.visibility = View.GONE
            sortGroup.visibility = View.GONE
            keywordGroup.visibility = View.GONE
            hidingGroup.visibility = View.GONE
            ignoreTimePeriodGroup.visibility = View.GONE
        }
    }

    /**
     * The only event handled here is OpenDatePicker, which carries the range in epoch
     * milliseconds. Every other event goes to processCommonEvent.
     */
    private fun renderEvent(event: UIEvent) {
        when (event) {
            is FilterEffect.OpenDatePicker -> openDatePicker(event.startDate, event.endDate)
            else -> processCommonEvent(event)
        }
    }

    /**
     * Shows the time period section, sets the title of the period chip and checks the selected period.
     */
    private fun renderTimePeriodSection(model: FilterPresentationModel) {
        with(binding) {
            timePeriodGroup.visibility = View.VISIBLE

            // Three labels are possible. The pair (-1, -1) gives the generic period label. Equal
            // ends give one short date. Otherwise both dates are formatted into a range string.
            with(choosePeriodChip) {
                if (model.fromPeriod == -1L && model.toPeriod == -1L) {
                    text = getString(R.string.filter_chip_date_period)
                } else {
                    if (model.fromPeriod == model.toPeriod) {
                        text = AppUtils.shortDateFormat.format(model.fromPeriod)
                    } else {
                        text = getString(
                            R.string.filter_chip_date_period_2,
                            AppUtils.shortDateFormat.format(model.fromPeriod),
                            AppUtils.shortDateFormat.format(model.toPeriod)
                        )
                    }
                }
            }

            // The check by chip id does not count as a press, so the period listeners in initViews
            // do not dispatch.
            timePeriodChipGroup.check(
                when (model.period) {
                    PeriodType.AllTime -> binding.anyPeriodChip.id
                    PeriodType.Week -> binding.weekPeriodChip.id
                    PeriodType.Month -> binding.monthPeriodChip.id
                    PeriodType.Period -> binding.choosePeriodChip.id
                }
            )
        }
    }

    /**
     * The list is shown when at least one user is present; otherwise the add button takes its
     * place. The list is submitted to the adapter either way, so an empty list clears old items.
     */
    private fun renderAuthorSection(model: FilterPresentationModel) {
        with(binding) {
            authorGroup.visibility = View.VISIBLE
            authorList.visibility = if (model.users.isNotEmpty()) View.VISIBLE else View.GONE
            addAuthorBtn.visibility = if (model.users.isNotEmpty()) View.GONE else View.VISIBLE

            (authorList.adapter as UniversalListAdapter).submitList(model.users)
        }
    }

    /**
     * Same rule as the author section, keyed on model.community.
     */
    private fun renderCommunitySection(model: FilterPresentationModel) {
        with(binding) {
            communityGroup.visibility = View.VISIBLE
            communityList.visibility = if (model.community.isNotEmpty()) View.VISIBLE else View.GONE
            addCommunityBtn.visibility = if (model.community.isNotEmpty()) View.GONE else View.VISIBLE

            (communityList.adapter as UniversalListAdapter).submitList(model.community)
        }
    }

    /**
     * Each CommunityType maps to exactly one chip, and the group selects it without dispatching an
     * action.
     */
    private fun renderCommunityTypeSection(model: FilterPresentationModel) {
        with(binding) {
            communityTypeGroup.visibility = View.VISIBLE

            communityTypeChipGroup.check(
                when (model.communityType) {
                    CommunityType.All -> allCommunityTypeChip.id
                    CommunityType.Opened -> openCommunityTypeChip.id
                    CommunityType.Closed -> closeCommunityTypeChip.id
                    CommunityType.NSFW -> nsfwCommunityTypeChip.id
                }
            )
        }
    }

    /**
     * Each ShowFirstType maps to one chip, and the check does not trigger the show-first
     * listeners.
     */
    private fun renderShowFirstSection(model: FilterPresentationModel) {
        with(binding) {
            showFirstGroup.visibility = View.VISIBLE

            showFirstChipGroup.check(
                when (model.showFirstType) {
                    ShowFirstType.Fresh -> freshShowFirstChip.id
                    ShowFirstType.Best -> bestShowFirstChip.id
                    ShowFirstType.Relevance -> relevanceShowFirstChip.id
                }
            )
        }
    }

    /**
     * Sets a 32dp top margin on the tags label, which leaves room for the hiding and ignore-period
     * groups shown here. Only IgnoreList calls this.
     */
    private fun renderIgnorePeriodSection(model: FilterPresentationModel) {
        with(binding) {
            (tagsLabel.layoutParams as ConstraintLayout.LayoutParams).topMargin = resources.getDimension(R.dimen.margin_32dp).toInt()

            hidingGroup.visibility = View.VISIBLE
            ignoreTimePeriodGroup.visibility = View.VISIBLE

            ignoreTimePeriodChipGroup.check(
                when (model.ignorePeriod) {
                    IgnorePeriod.Week -> ignoreWeekPeriodChip.id
                    IgnorePeriod.Month -> ignoreMonthPeriodChip.id
                    IgnorePeriod.ThreeMonth -> ignoreThreeMonthPeriodChip.id
                    IgnorePeriod.Forever -> ignoreForeverPeriodChip.id
                }
            )
        }
    }

    /**
     * Each SortType maps to one chip, and the check by id does not trigger the sort listeners.
     */
    private fun renderSortSection(model: FilterPresentationModel) {
        with(binding) {
            sortGroup.visibility = View.VISIBLE

            sortChipGroup.check(
                when (model.sortType) {
                    SortType.Topical -> byTopicalSortChip.id
                    SortType.Time -> byTimeSortChip.id
                    SortType.Subscribers -> bySubscribersSortChip.id
                }
            )
        }
    }

    /**
     * Only the list is hidden when there are no keywords. The group with the input field stays
     * visible, so keywords can still be added.
     */
    private fun renderKeywordSection(model: FilterPresentationModel) {
        with(binding) {
            keywordGroup.visibility = View.VISIBLE
            keywordList.visibility = if (model.keywords.isEmpty()) View.GONE else View.VISIBLE

            (keywordList.adapter as UniversalListAdapter).submitList(model.keywords)
        }
    }

    /**
     * The tags group is shown for every filter type that renderModel handles. New items are diffed
     * by UniversalListAdapter.
     */
    private fun renderTagsSection(model: FilterPresentationModel) {
        with(binding) {
            tagsGroup.visibility = View.VISIBLE

            (tagList.adapter as UniversalListAdapter).submitList(model.addedTags)
        }
    }

    /**
     * Submits excludedTags to the adapter that initViews gave two delegates.
     */
    private fun renderExcludeTagsSection(model: FilterPresentationModel) {
        with(binding) {
            excludeTagGroup.visibility = View.VISIBLE

            (excludedTagList.adapter as UniversalListAdapter).submitList(model.excludedTags)
        }
    }

    private fun renderRatingSection(model: FilterPresentationModel) {
        with(binding) {
            ratingGroup.visibility = View.VISIBLE

            // Maps the rating list onto slider positions 0 to size - 1. For example, with rating
            // [0, 10, 50] and currentRating 10, valueTo is 2 and the value is 1. If currentRating
            // is not in the list, position 0 is used. The value is assigned only when it changes.
            ratingSlider.apply {
                valueFrom = 0F
                valueTo = (model.rating.size - 1).toFloat()

                // Falls back to the first position when the current rating is not in the list.
                val index = model.rating.indexOfFirst { it == model.currentRating }
                val newValue = if (index == -1) 0F else index.toFloat()

                if (value != newValue) {
                    value = newValue
                }
            }

            // A currentRating of 666 selects a label without a number; any other value is
            // formatted into the value label.
            selectedRatingLabel.text = if (model.currentRating == 666) {
                getString(R.string.signless_item_rating_label)
            } else {
                getString(R.string.signless_item_rating_value, model.currentRating)
            }
        }
    }

    /**
     * The boolean picks one of two chips, and the check does not count as a press.
     */
    private fun renderVisitedSection(model: FilterPresentationModel) {
        with(binding) {
            visitedPostsGroup.visibility = View.VISIBLE

            visitedPostsChipGroup.check(
                if (model.isShowVisited) {
                    showVisitedPostsChip.id
                } else {
                    hideVisitedPostsChip.id
                }
            )
        }
    }

    /**
     * When no post-type flag is set, only the "any" chip is checked. Otherwise each chip with a
     * true flag is checked and "any" is unchecked. Chips whose flag is false are left as they
     * were. None of these assignments is a press, so the post-type listeners do not dispatch.
     */
    private fun renderPostTypeSection(model: FilterPresentationModel) {
        with(binding) {
            postTypeGroup.visibility = View.VISIBLE

            if (
                !model.isPostText &&
                !model.isPostImage &&
                !model.isPostVideo &&
                !model.isPostAuthors &&
                !model.isPostNsfw
            ) {
                postTypeChipGroup.clearCheck()

                anyPostTypeChip.isChecked = true
            } else {
                if (model.isPostText) {
                    textPostTypeChip.isChecked = true
                }

                if (model.isPostImage) {
                    imagePostTypeChip.isChecked = true
                }

                if (model.isPostVideo) {
                    videoPostTypeChip.isChecked = true
                }

                if (model.isPostAuthors) {
                    authorsPostTypeChip.isChecked = true
                }

                if (model.isPostNsfw) {
                    nsfwPostTypeChip.isChecked = true
                }

                anyPostTypeChip.isChecked = false
            }
        }
    }

    /**
     * Injection happens here, after super.onCreate and before onViewCreated touches
     * viewModelFactory or router. Reading component also builds the component from the arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        component.inject(this)
    }

    /**
     * The order matters. Picker listeners are restored first, and initViews installs the adapters
     * that the render methods cast. The router is set on the view model before observation starts.
     * Both observers use the view lifecycle, so no updates arrive while the view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Saved state means the fragment was recreated, and a picker shown earlier may still exist
        // in childFragmentManager.
        if (savedInstanceState != null) {
            initDatePicker()
        }

        initViews()

        viewModel.router = router

        viewModel.observableModel.observe(viewLifecycleOwner, ::renderModel)

        viewModel.observableEvent.observe(viewLifecycleOwner, ::renderEvent)
    }

    companion object {

        /**
         * Stores inputData with toBundle; the component later reads it back with fromBundle.
         */
        fun newInstance(inputData: FilterInputData): FilterFragment {
            val fragment = FilterFragment().apply {
                arguments = inputData.toBundle()
            }

            return fragment
        }
    }

}
