/*
 * Runs the post-settings screen of the write-post flow. It turns user input into
 * `CreatePostSettingsAction`s sent to the view model: the three switches, typing in the community
 * search, removing tag chips, clicks on community lists and choices in the search popups. It draws
 * each `CreatePostSettingsPresentationModel` the view model emits back onto the views. The parent
 * fragment's component injects the dependencies in `onCreate`, and the router is handed to the
 * view model in `onViewCreated` before the observers start. Two search popups are built lazily for
 * each view and replaced in `onDestroyView`, so every new view gets popups tied to its own
 * binding.
 */
package ru.brilaro.android.feature.write_post.settings_post

import writepostrouter.WritePostParentRouter as CreatePostRouter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import di.CreatePostSettingsComponent
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.loadImageWithPlaceholderRes
import ru.brilaro.android.common.android.viewModel as viewModelsFactory
import ru.brilaro.android.common.arch.presentation.ContentItem
import ru.brilaro.android.common.view.autocomplete_search.SearchListItem
import ru.brilaro.android.common.view.autocomplete_search.SearchPopup
import ru.brilaro.android.common.view.chips.ChipsTagListAdapter
import ru.brilaro.android.databinding.FragmentCreatePostSettingsBinding
import ru.brilaro.android.feature.write_post.settings_post.presentation.CreatePostSettingsAction
import ru.brilaro.android.feature.write_post.settings_post.presentation.CreatePostSettingsPresentationModel
import ru.brilaro.android.feature.write_post.settings_post.presentation.CreatePostSettingsViewModel
import ru.brilaro.android.feature.write_post.settings_post.view.CommunitiesAdapter
import ru.brilaro.android.feature.write_post.settings_post.view.holder.TagInputViewHolder

class CreatePostSettingsFragment : BaseFragment(R.layout.fragment_create_post_settings) {

    companion object {
        fun newInstance(): Fragment = CreatePostSettingsFragment()
    }

    private val binding: FragmentCreatePostSettingsBinding by viewBinding()

    /**
     * Set by `component.inject` in `onCreate`, so it must not be read before `onCreate` has run.
     */
    lateinit var router: CreatePostRouter

    lateinit var viewModelFactory: CreatePostSettingsViewModel.Factory

    /**
     * The parent fragment must implement `ComponentProvider`, or this cast throws on first access,
     * which happens in `onCreate`.
     */
    private val component: CreatePostSettingsComponent by lazy {
        (parentFragment as CreatePostSettingsComponent.ComponentProvider)
            .provideCreatePostSettingsComponent()
    }

    /**
     * Built on first access in `onViewCreated`, after `onCreate` has injected `viewModelFactory`;
     * the factory gets the saved state handle.
     */
    private val viewModel: CreatePostSettingsViewModel by viewModelsFactory { stateHandle ->
        viewModelFactory.create(stateHandle)
    }

    /**
     * Both popups are created lazily on first use for each view, which needs the binding, so they
     * may only be touched while the view exists.
     */
    private var communitySearchPopupHolder = lazy { createCommunitySearchPopup() }
    /**
     * The holders are `var` so `onDestroyView` can swap in fresh `Lazy` instances; reading
     * `.value` builds the popup from the current binding.
     */
    private val communitySearchPopup get() = communitySearchPopupHolder.value

    private var tagSearchPopupHolder = lazy { createTagSearchPopup() }
    private val tagSearchPopup get() = tagSearchPopupHolder.value

    /**
     * Both popups send the chosen item to `onSearchItemSelected`; they differ only in the view
     * they anchor to.
     */
    private fun createCommunitySearchPopup() =
        SearchPopup.createPopup(
            binding.postSettingsParent,
            binding.communityInput,
            ::onSearchItemSelected
        )

    private fun createTagSearchPopup() =
        SearchPopup.createPopup(
            binding.postSettingsParent,
            binding.postTagList,
            ::onSearchItemSelected
        )

    /**
     * Returns early when the tag list has another adapter; `findViewHolderForAdapterPosition`
     * gives null for positions without a laid-out holder, and `mapNotNull` drops those.
     */
    private fun clearTagSearchInput() {
        (binding.postTagList.adapter as? ChipsTagListAdapter ?: return)
            .run {
                (0 until itemCount).map { index ->
                    binding.postTagList.findViewHolderForAdapterPosition(index)
                }
            }
            .mapNotNull { it as? TagInputViewHolder }
            .firstOrNull()
    }

    private fun initViews() {
        binding.run {
            postSettingsToolbar.setNavigationOnClickListener {
                // The toolbar's navigation button dispatches the publish action rather than a back
                // action.
                viewModel.dispatch(CreatePostSettingsAction.PublishClick)
            }
            // `CompoundButton` calls this listener only when the checked state actually changes,
            // so when `renderModel` sets a different value it is echoed back to the view model as
            // an action.
            isMine.setOnCheckedChangeListener { _, isChecked ->
                viewModel.dispatch(CreatePostSettingsAction.IsMineChanged(isChecked))
            }

            isNSFW.setOnCheckedChangeListener { _, isChecked ->
                viewModel.dispatch(CreatePostSettingsAction.IsNSFWChanged(isChecked))
            }

            isCommunity.setOnCheckedChangeListener { _, isChecked ->
                viewModel.dispatch(CreatePostSettingsAction.IsCommunityChanged(isChecked))
            }

            communityInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
                }

                // Each edit dispatches the whole current text, and a null sequence becomes an
                // empty query; the `setText("")` in `onSearchItemSelected` also comes through
                // here.
                override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.dispatch(
                        CreatePostSettingsAction.CommunitySearchQueryChanged(charSequence?.toString().orEmpty())
                    )
                }

                override fun afterTextChanged(editable: Editable?) {}
            })

            with(postTagList) {
                // Chips are placed in rows that wrap onto new lines when the width runs out.
                layoutManager = FlexboxLayoutManager(this@CreatePostSettingsFragment.context).apply {
                    flexDirection = FlexDirection.ROW
                    flexWrap = FlexWrap.WRAP
                }
                itemAnimator = DefaultItemAnimator()
                adapter = ChipsTagListAdapter(
                    onRemoveClick = { viewModel.dispatch(CreatePostSettingsAction.RemoveTagClick(it)) },
                    onAddTagClick = {}
                )
            }

            with(userCommunityList) {
                layoutManager = LinearLayoutManager(this@CreatePostSettingsFragment.context).apply {
                    orientation = RecyclerView.VERTICAL
                }
                itemAnimator = DefaultItemAnimator()
                // The user list and the recommended list report clicks with the same
                // `CommunityClick` action.
                adapter = CommunitiesAdapter(
                    onItemClick = {
                        viewModel.dispatch(CreatePostSettingsAction.CommunityClick(community = it))
                    }
                )
            }

            with(recommendedCommunityList) {
                layoutManager = LinearLayoutManager(this@CreatePostSettingsFragment.context).apply {
                    orientation = RecyclerView.VERTICAL
                }
                itemAnimator = DefaultItemAnimator()
                adapter = CommunitiesAdapter(
                    onItemClick = {
                        viewModel.dispatch(CreatePostSettingsAction.CommunityClick(community = it))
                    }
                )
            }

            changeCommunity.setOnClickListener {
                viewModel.dispatch(CreatePostSettingsAction.ClearSearchClick)
            }

            communityClickZone.setOnClickListener {
                viewModel.dispatch(CreatePostSettingsAction.DismissClick)
            }
            postDuplicatesIcon.setOnClickListener {
                viewModel.dispatch(CreatePostSettingsAction.AddCommunityClick)
            }
            postPreviewIcon.setOnClickListener {
                viewModel.dispatch(CreatePostSettingsAction.AddTagClick)
            }
        }
    }

    /**
     * Both popups are dismissed before the selection is dispatched. Clearing the input then sends
     * an empty query, and `clearFocus` makes the community branch of `showSearchSuggestions` false
     * until the input is focused again.
     */
    private fun onSearchItemSelected(item: SearchListItem) {
        clearTagSearchInput()
        tagSearchPopup.dismiss()
        communitySearchPopup.dismiss()
        viewModel.dispatch(CreatePostSettingsAction.SearchItemClick(item))
        binding.communityInput.setText("")
        binding.communityInput.clearFocus()
    }

    private fun renderEvent(event: ContentItem) {
        processCommonEvent(event)
    }

    /**
     * Runs for every model emission, so each view property is set from the model every time, not
     * only when it changed.
     */
    private fun renderModel(model: CreatePostSettingsPresentationModel) = with(binding) {
        (userCommunityList.adapter as? CommunitiesAdapter)?.submitList(model.userCommunityList)
        (recommendedCommunityList.adapter as? CommunitiesAdapter)?.submitList(model.recommendedCommunityList)
        (postTagList.adapter as? ChipsTagListAdapter)?.submitList(model.tagsList)

        isMine.isChecked = model.isMine
        isNSFW.isChecked = model.isNSWF
        isCommunity.isChecked = model.isCommunity

        listOf(
            communityInput,
            userCommunityList,
            labelYourCommunities,
        ).forEach {
            // Example: with `isCommunity` true and no selected community, the input and the user's
            // list show; with `isCommunity` false they hide, while the recommended list below
            // still shows.
            it.isVisible = model.isCommunity && !model.isSelectedCommunityVisible
        }
        listOf(
            recommendedCommunityList,
            labelRecommendedCommunities
        ).forEach {
            it.isVisible = !model.isSelectedCommunityVisible
        }
        // The selected-community block is the exact opposite of the recommended block, so just one
        // of the two is ever visible.
        listOf(
            communityTitle,
            communityImage,
            changeCommunity
        ).forEach {
            it.isVisible = model.isSelectedCommunityVisible
        }

        communityTitle.setText(model.selectedCommunityName)
        communityImage.apply {
            loadImageWithPlaceholderRes(
                url = model.selectedCommunityImageUrl,
                placeholderRes = R.drawable.bg_stub_avatar,
            )
        }

        // Runs after the views are updated, so the focus check on `communityInput` reflects the
        // current state.
        showSearchSuggestions(model)
    }

    private fun showSearchSuggestions(model: CreatePostSettingsPresentationModel) {
        with(SearchPopup) {
            when {
                // Tag suggestions win: when both lists are non-empty, only the tag popup is shown.
                // An empty list does not dismiss a popup that is already open.
                model.tagSearch.isNotEmpty() -> {
                    submitItems(tagSearchPopup, model.tagSearch)
                    showPopup(tagSearchPopup, binding.postTagList)
                }
                // Community suggestions appear only while the search field has focus, so results
                // that arrive after a selection cleared the focus stay hidden.
                binding.communityInput.hasFocus() && model.communitySearch.isNotEmpty() -> {
                    submitItems(communitySearchPopup, model.communitySearch)
                    showPopup(communitySearchPopup, binding.communityInput)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs here so that `router` and `viewModelFactory` are set before
        // `onViewCreated` reads them.
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // The router is attached before the observers are registered, so actions that any rendered
        // state dispatches can already navigate.
        viewModel.router = router
        // Observing with `viewLifecycleOwner` stops delivery at `onDestroyView`, so `renderModel`
        // never touches a binding that has been released.
        viewModel.observableModel.observe(viewLifecycleOwner) {
            renderModel(it)
        }
        viewModel.observableEvent.observe(viewLifecycleOwner) {
            renderEvent(it)
        }
    }

    override fun onDestroyView() {
        // The `isInitialized` check avoids building a popup, and so touching the binding, just to
        // dismiss it.
        if (communitySearchPopupHolder.isInitialized()) communitySearchPopup.dismiss()
        if (tagSearchPopupHolder.isInitialized()) tagSearchPopup.dismiss()
        // New holders make the next view build its popups from its own binding instead of reusing
        // ones anchored to destroyed views.
        communitySearchPopupHolder = lazy { createCommunitySearchPopup() }
        tagSearchPopupHolder = lazy { createTagSearchPopup() }
        super.onDestroyView()
    }
}
