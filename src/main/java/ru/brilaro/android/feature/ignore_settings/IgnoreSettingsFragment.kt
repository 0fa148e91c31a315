/*
 * Shows the settings screen for an ignore rule: lists of tags, users, communities and keywords to
 * ignore, plus a choice of period. It forwards the user's clicks and typing to
 * IgnoreSettingsViewModel as IgnoreSettingsAction values. The DI component is built from the
 * parent fragment, using the input data that newInstance stored in the arguments. onCreate injects
 * the router and the view-model factory, and the viewModels delegate depends on that factory. Once
 * the view exists, initViews wires listeners and adapters and the router is handed to the view
 * model. Model and event streams are then observed, and renderModel pushes each presentation model
 * into the lists, button visibility and period selection.
 */
package ru.brilaro.android.feature.ignore_settings

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import app.di.ignoresettings.IgnoreSettingsComponent
import javax.inject.Inject
import app.router.searchresult.Router
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.FragmentViewModelFactory
import ru.brilaro.android.common.arch.presentation.ContentItem as UIEvent
import ru.brilaro.android.common.view.chips.ChipsTagListAdapter
import ru.brilaro.android.data.ignore.model.IgnorePeriod
import ru.brilaro.android.databinding.FragmentIgnoreSettingsBinding
import ru.brilaro.android.feature.ignore_settings.presentation.IgnoreSettingsAction
import ru.brilaro.android.feature.ignore_settings.presentation.IgnoreSettingsPresentationModel
import ru.brilaro.android.feature.ignore_settings.presentation.IgnoreSettingsViewModel
import ru.brilaro.android.feature.ignore_settings.view.IgnoreItemListAdapter
import ru.brilaro.android.feature.ignore_settings.view.IgnoreKeywordListAdapter

class IgnoreSettingsFragment : BaseFragment(R.layout.fragment_ignore_settings) {

    companion object {
        /**
         * Puts the input data into the arguments bundle, where component later reads it back with
         * fromBundle. A fragment created any other way has no arguments, so requireArguments
         * throws.
         */
        fun newInstance(inputData: IgnoreSettingsInputData): Fragment {
            return IgnoreSettingsFragment().apply {
                arguments = inputData.toBundle()
            }
        }
    }

    /**
     * Both injected fields are set only by component.inject in onCreate. Reading either one
     * earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var router: Router

    @Inject
    lateinit var viewModelFactory: IgnoreSettingsViewModel.Factory

    private val binding by viewBinding<FragmentIgnoreSettingsBinding>()

    // The parent fragment provides the DI component for this screen
    private val component by lazy {
        // Evaluated on first access, which is the inject call in onCreate. The parent fragment
        // must implement IgnoreSettingsComponent.ComponentProvider, or the cast throws
        // ClassCastException.
        val data: IgnoreSettingsInputData = requireArguments().fromBundle()
        (parentFragment as IgnoreSettingsComponent.ComponentProvider).provideIgnoreSettingsComponent(data)
    }

    /**
     * The factory lambda reads the injected viewModelFactory, so the view model must not be
     * touched before onCreate has run injection. The first access happens when the router is
     * assigned in onViewCreated.
     */
    private val viewModel: IgnoreSettingsViewModel by viewModels {
        FragmentViewModelFactory(this) { viewModelFactory.create(it) }.invoke()
    }

    private fun initViews() {
        binding.ignoreSettingsToolbar.setNavigationOnClickListener {
            viewModel.dispatch(IgnoreSettingsAction.Save)
        }

        binding.saveIgnoreSettings.setOnClickListener {
            viewModel.dispatch(IgnoreSettingsAction.ShowPeriodPicker)
        }

        // Runs on every edit and sends the whole current text, not just the changed part. A null
        // sequence is sent as an empty query.
        binding.keywordInput.addTextChangedListener(
            onTextChanged = { chars, _, _, _ ->
                viewModel.dispatch(IgnoreSettingsAction.KeywordQueryChanged(chars?.toString().orEmpty()))
            }
        )

        binding.addKeyword.setOnClickListener {
            viewModel.dispatch(IgnoreSettingsAction.ShowTagSearch)
        }

        // Row direction with wrapping lays chips left to right and starts a new line when a row is
        // full. The other three lists use the same layout.
        binding.keywordList.apply {
            layoutManager = FlexboxLayoutManager(this@IgnoreSettingsFragment.context).apply {
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.WRAP
            }
            itemAnimator = DefaultItemAnimator()
            // The adapter only reports the click. The keyword disappears from the list when
            // renderModel submits the next model from the view model.
            adapter = IgnoreKeywordListAdapter { keyword ->
                viewModel.dispatch(IgnoreSettingsAction.RemoveKeyWordClick(keyword))
            }
        }

        binding.addedTagList.apply {
            layoutManager = FlexboxLayoutManager(context).apply {
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.WRAP
            }
            itemAnimator = DefaultItemAnimator()
            adapter = ChipsTagListAdapter(
                onRemoveClick = { tag ->
                    viewModel.dispatch(IgnoreSettingsAction.RemoveTagClick(tag))
                },
                onAddTagClick = {
                    viewModel.dispatch(IgnoreSettingsAction.Retry)
                }
            )
        }

        binding.addedUserList.apply {
            layoutManager = FlexboxLayoutManager(context).apply {
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.WRAP
            }
            itemAnimator = DefaultItemAnimator()
            // The user and community lists both get both removal callbacks. Either kind of item
            // therefore dispatches its own removal action, whichever list it appears in.
            adapter = IgnoreItemListAdapter(
                onRemoveUserClick = { author ->
                    viewModel.dispatch(IgnoreSettingsAction.RemoveUserClick(author))
                },
                onRemoveCommunityClick = { community ->
                    viewModel.dispatch(IgnoreSettingsAction.RemoveCommunityClick(community))
                },
            )
        }

        binding.addedCommunityList.apply {
            layoutManager = FlexboxLayoutManager(context).apply {
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.WRAP
            }
            itemAnimator = DefaultItemAnimator()
            adapter = IgnoreItemListAdapter(
                onRemoveUserClick = { author ->
                    viewModel.dispatch(IgnoreSettingsAction.RemoveUserClick(author))
                },
                onRemoveCommunityClick = { community ->
                    viewModel.dispatch(IgnoreSettingsAction.RemoveCommunityClick(community))
                },
            )
        }

        binding.addAuthorBtn.setOnClickListener {
            viewModel.dispatch(IgnoreSettingsAction.Refresh)
        }

        binding.addCommunityBtn.setOnClickListener {
            viewModel.dispatch(IgnoreSettingsAction.Back)
        }

        binding.periodWeek.setOnClickListener {
            viewModel.dispatch(IgnoreSettingsAction.Load)
        }

        binding.periodMonth.setOnClickListener {
            viewModel.dispatch(IgnoreSettingsAction.Confirm)
        }

        binding.periodThreeMonth.setOnClickListener {
            viewModel.dispatch(IgnoreSettingsAction.Close)
        }

        binding.periodForever.setOnClickListener {
            viewModel.dispatch(IgnoreSettingsAction.Cancel)
        }

    }

    /**
     * Events get no screen-specific handling here; each one goes straight to processCommonEvent.
     */
    private fun renderEvent(event: UIEvent) = processCommonEvent(event)

    /**
     * Adapters are fetched with safe casts, so a list whose adapter is not the expected type is
     * skipped without error. Each list adapter receives its own slice of the model.
     */
    private fun renderModel(model: IgnoreSettingsPresentationModel) {
        (binding.addedTagList.adapter as? ChipsTagListAdapter)?.submitList(model.tags)
        (binding.addedUserList.adapter as? IgnoreItemListAdapter)?.submitList(model.users)
        (binding.addedCommunityList.adapter as? IgnoreItemListAdapter)?.submitList(model.communities)
        (binding.keywordList.adapter as? IgnoreKeywordListAdapter)?.submitList(model.keywords)
        // Each add button is visible only while its list is empty. The not-change period option is
        // hidden when the model describes a new rule.
        binding.addAuthorBtn.isVisible = model.users.isEmpty()
        binding.addCommunityBtn.isVisible = model.communities.isEmpty()
        binding.periodNotChange.isVisible = !model.isNewRule

        // Only the option of the current period stays selected
        when (model.period) {
            IgnorePeriod.Forever -> {
                binding.periodForever.isSelected = true
                listOf(binding.periodWeek, binding.periodMonth, binding.periodThreeMonth, binding.periodNotChange).forEach {
                    it.isSelected = false
                }
            }

            IgnorePeriod.Week -> {
                binding.periodWeek.isSelected = true
                listOf(binding.periodThreeMonth, binding.periodMonth, binding.periodForever, binding.periodNotChange).forEach {
                    it.isSelected = false
                }
            }

            IgnorePeriod.Month -> {
                binding.periodMonth.isSelected = true
                listOf(binding.periodWeek, binding.periodThreeMonth, binding.periodForever, binding.periodNotChange).forEach {
                    it.isSelected = false
                }
            }

            IgnorePeriod.ThreeMonth -> {
                binding.periodThreeMonth.isSelected = true
                listOf(binding.periodWeek, binding.periodMonth, binding.periodForever, binding.periodNotChange).forEach {
                    it.isSelected = false
                }
            }

            // The label takes the plural form chosen by validUntil and inserts that same count as
            // the number. For example, validUntil 3 selects the plural form for 3 and formats it
            // with 3.
            IgnorePeriod.NotChange -> {
                binding.periodNotChange.isSelected = true
                binding.periodNotChange.text = getString(
                    R.string.period_not_change,
                    resources.getQuantityString(R.plurals.days, model.validUntil, model.validUntil)
                )
                listOf(binding.periodWeek, binding.periodMonth, binding.periodForever, binding.periodThreeMonth).forEach {
                    it.isSelected = false
                }
            }
        }
    }

    /**
     * Injection has to happen here, before anything touches the view model, because its factory
     * lambda needs the injected viewModelFactory.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners and adapters are installed before observation starts, so the first model
        // rendered already finds its adapters in place.
        initViews()
        // Reassigned on every view creation. The observers are bound to viewLifecycleOwner, so
        // they are removed with the view and added again when the view is recreated.
        viewModel.router = router
        viewModel.observableModel.observe(viewLifecycleOwner, ::renderModel)
        viewModel.observableEvent.observe(viewLifecycleOwner, ::renderEvent)
    }
}
