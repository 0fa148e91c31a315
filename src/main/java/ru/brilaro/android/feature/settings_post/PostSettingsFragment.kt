/*
 * Shows and edits post settings: the fragment gets its injector from the parent fragment and is
 * injected in onCreate. In onViewCreated it wires clicks and switch changes to view model actions,
 * passes the router to the view model, and observes the model and event streams. Each model
 * redraws the texts, switches and progress. A popup event opens a PopupMenu, and the chosen item
 * is sent back as an action. Injection has to run before the view model is first read, because its
 * factory is a lateinit field.
 */
package ru.brilaro.android.feature.settings_post

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import javax.inject.Inject
import app.presentation.contracts.FlowRouter as Router
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.viewModel as viewModelFactory
import ru.brilaro.android.common.arch.presentation.ContentItem as CommonEvent
import ru.brilaro.android.data.settings.model.TagsFoldMode
import ru.brilaro.android.feature.settings_post.di.PostSettingsComponent
import ru.brilaro.android.feature.settings_post.presentation.Action
import ru.brilaro.android.feature.settings_post.presentation.MinRating
import ru.brilaro.android.feature.settings_post.presentation.PopupEvent
import ru.brilaro.android.feature.settings_post.presentation.PostSettingsModel
import ru.brilaro.android.feature.settings_post.presentation.PostSettingsViewModel

class PostSettingsFragment : BaseFragment(R.layout.settings_post_fragment) {

    @Inject
    lateinit var viewModelFactory: PostSettingsViewModel.Factory
    /**
     * Built on first use by casting parentFragment, so it throws if the fragment is not hosted
     * inside a parent that implements ComponentProvider.
     */
    private val component: PostSettingsComponent by lazy {
        (parentFragment as PostSettingsComponent.ComponentProvider).providePostsSettingsComponent()
    }
    /**
     * Created lazily through the injected factory, so reading it before component.inject fails on
     * the uninitialised lateinit field.
     */
    private val viewModel by viewModelFactory<PostSettingsViewModel> { stateHandle ->
        viewModelFactory.create(stateHandle)
    }

    @Inject
    lateinit var router: Router
    /**
     * These getters look the view up on every access through requireView, so they work only while
     * the view exists, and the !! throws if an id is missing from the layout.
     */
    private val vPostAmountTitle get() = requireView().findViewById<View>(R.id.vPostAmountTitle)!!
    private val vShowPicturesSwitch get() = requireView().findViewById<android.widget.CompoundButton>(R.id.vShowPicturesSwitch)!!
    private val vShowInHdSwitch get() = requireView().findViewById<android.widget.CompoundButton>(R.id.vShowInHdSwitch)!!
    private val vShowTagsAlwaysTitle get() = requireView().findViewById<View>(R.id.vShowTagsAlwaysTitle)!!
    private val vPostAmountValue get() = requireView().findViewById<android.widget.TextView>(R.id.vPostAmountValue)!!
    private val postSettingsProgress get() = requireView().findViewById<View>(R.id.postSettingsProgress)!!
    private val vShowTagsAlwaysValue get() = requireView().findViewById<android.widget.TextView>(R.id.vShowTagsAlwaysValue)!!

    private fun initViews() {
        vPostAmountTitle.setOnClickListener {
            viewModel.dispatch(Action.OpenMinRatingPopup)
        }
        // CompoundButton also calls this listener when renderModel changes isChecked from code, so
        // a new model value is dispatched back as a toggle carrying the same value.
        vShowPicturesSwitch.setOnCheckedChangeListener { button, isChecked ->
            viewModel.dispatch(Action.ToggleFirst(isChecked))
        }
        vShowInHdSwitch.setOnCheckedChangeListener { button, isChecked ->
            viewModel.dispatch(Action.ToggleSecond(isChecked))
        }
        vShowTagsAlwaysTitle.setOnClickListener {
            viewModel.dispatch(Action.OpenTagPopup)
        }
    }

    /**
     * Only the two PopupEvent cases are handled here; every other event is passed to
     * processCommonEvent of the base class.
     */
    private fun renderEvent(event: CommonEvent) {
        when (event) {
            is PopupEvent -> when (event) {
                PopupEvent.TagPopupEvent -> showTagPopup()
                PopupEvent.MinRatingPopupEvent -> showMinRatingPopup()
            }
            else -> processCommonEvent(event)
        }
    }

    @SuppressLint("StringFormatInvalid")
    private fun renderModel(model: PostSettingsModel) {
        // The label and the formatted value are two separate strings, with model.minRating given
        // as the format argument of the second.
        vPostAmountValue.text =
            "${getString(R.string.post_settings_min_rating)} ${getString(R.string.post_settings_min_rating_value, model.minRating)}"
        vShowPicturesSwitch.isChecked = model.firstSwitch
        vShowInHdSwitch.isChecked = model.secondSwitch
        postSettingsProgress.isVisible = model.progressVisible
        // Used as an expression, this when must cover every TagsFoldMode, so adding a mode will
        // not compile until a matching string branch is added here.
        vShowTagsAlwaysValue.text = when (model.tagsFoldMode) {
            TagsFoldMode.All -> getString(R.string.tags_fold_all)
            TagsFoldMode.Several -> getString(R.string.tags_fold_several)
            TagsFoldMode.None -> getString(R.string.tags_fold_none)
        }
    }

    private fun showMinRatingPopup() {
        // Anchored to the value text at its end edge. Each menu id maps to one MinRating; an
        // unlisted id dispatches nothing but still returns true, consuming the click.
        val menu = PopupMenu(requireContext(), vPostAmountValue, Gravity.END)
        menu.menuInflater.inflate(R.menu.settings_post_amount, menu.menu)
        menu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.xs_item -> viewModel.dispatch(Action.SelectMinRating(MinRating.XS))
                R.id.s_item -> viewModel.dispatch(Action.SelectMinRating(MinRating.S))
                R.id.m_item -> viewModel.dispatch(Action.SelectMinRating(MinRating.M))
                R.id.l_item -> viewModel.dispatch(Action.SelectMinRating(MinRating.L))
                R.id.xl_item -> viewModel.dispatch(Action.SelectMinRating(MinRating.XL))
                R.id.xxs_item -> viewModel.dispatch(Action.SelectMinRating(MinRating.XXS))
                R.id.xxl_item -> viewModel.dispatch(Action.SelectMinRating(MinRating.XXL))
            }
            true
        }
        menu.show()
    }

    private fun showTagPopup() {
        // Built the same way as the rating popup: each of the three ids selects its TagsFoldMode,
        // and the listener always reports the click as handled.
        val menu = PopupMenu(requireContext(), vShowTagsAlwaysValue, Gravity.END)
        menu.menuInflater.inflate(R.menu.settings_tags_fold_mode, menu.menu)
        menu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.all -> viewModel.dispatch(Action.SelectTagsFold(TagsFoldMode.All))
                R.id.several -> viewModel.dispatch(Action.SelectTagsFold(TagsFoldMode.Several))
                R.id.none -> viewModel.dispatch(Action.SelectTagsFold(TagsFoldMode.None))
            }
            true
        }
        menu.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Has to come after super.onCreate and before anything reads viewModel or router.
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        // Runs each time the view is created, before the observers start delivering models and
        // events.
        viewModel.router = router
        // Both observers are bound to viewLifecycleOwner, so they end with the view and are
        // registered again when it is recreated.
        viewModel.observableModel.observe(viewLifecycleOwner, ::renderModel)
        viewModel.observableEvent.observe(viewLifecycleOwner, ::renderEvent)
    }

    companion object {

        /**
         * Returns a new fragment with no arguments; all state comes from the view model.
         */
        fun newInstance(): Fragment = PostSettingsFragment()
    }
}
