/*
 * Shows the application settings screen: clicks on its checkbox, switch, cards and texts become
 * actions sent to the view model, and the view model's output is drawn back as the switch state
 * and the default section name. Dependencies are injected in onCreate from a component supplied by
 * the parent fragment. The view model is built lazily through that injected factory, so injection
 * must run before the view model is first read. Feature events either open a popup for choosing
 * the default section or close the screen through the router.
 */
package ru.brilaro.android.feature.settings_application

import android.app.TimePickerDialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.SavedStateHandle
import com.google.android.material.card.MaterialCardView
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textview.MaterialTextView
import java.util.Calendar
import javax.inject.Inject
import app.presentation.contracts.FlowRouter as Router
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.ViewModelExtrasLambda as CreationExtrasProducer
import ru.brilaro.android.common.android.FragmentProvider as FragmentOwnerProducer
import ru.brilaro.android.common.android.ViewModelOwnerProducer as StoreOwnerProducer
import ru.brilaro.android.common.android.FragmentViewModelFactory as ViewModelFactoryProducer
import ru.brilaro.android.common.android.ViewModelStoreProducer
import ru.brilaro.android.common.arch.presentation.ContentItem as CommonEvent
import ru.brilaro.android.data.post.model.PostSection
import ru.brilaro.android.feature.settings_application.di.AppSettingsComponent
import ru.brilaro.android.feature.settings_application.presentation.AppSettingsAction
import ru.brilaro.android.feature.settings_application.presentation.AppSettingsEffect
import ru.brilaro.android.feature.settings_application.presentation.AppSettingsEvent
import ru.brilaro.android.feature.settings_application.presentation.AppSettingsViewModel
import ru.brilaro.android.utils.AppUtils as ThemeUtils

// Layout resource of the application settings screen
class AppSettingsFragment : BaseFragment(R.layout.fragment_app_settings) {

    /**
     * Used directly on Close events and also handed to the view model each time the view is
     * created.
     */
    @Inject
    lateinit var router: Router

    /**
     * Read only inside the view model factory lambda, so it must already be injected when the view
     * model is first accessed.
     */
    @Inject
    lateinit var viewModelFactory: AppSettingsViewModel.Factory

    /**
     * The parent fragment must implement ComponentProvider; a null parent or any other type fails
     * this cast the first time the component is needed.
     */
    private val component: AppSettingsComponent by lazy { (parentFragment as AppSettingsComponent.ComponentProvider).provideAppSettingsComponent() }

    // The view model is created through the assisted factory with its SavedStateHandle
    private val viewModel: AppSettingsViewModel by run {
        // The lambda runs only when no view model exists yet in the store, passing the
        // SavedStateHandle to the assisted factory.
        val factoryProducer = ViewModelFactoryProducer(this) { stateHandle: SavedStateHandle ->
            viewModelFactory.create(stateHandle)
        }
        val ownerProducer = FragmentOwnerProducer(this)
        // Resolved once on first use, without locking, so it is meant to be touched only from the
        // main thread like other fragment callbacks.
        val storeOwner = lazy(LazyThreadSafetyMode.NONE, StoreOwnerProducer(ownerProducer))
        // createViewModelLazy returns a Lazy that the property delegates to, so the view model is
        // created on first access and then reused from the store.
        createViewModelLazy(
            AppSettingsViewModel::class,
            ViewModelStoreProducer(storeOwner),
            CreationExtrasProducer(null, storeOwner),
            factoryProducer
        )
    }

    companion object {
        fun newInstance(): Fragment = AppSettingsFragment()
    }

    /**
     * Anchors the popup to the default section text and offers one item per PostSection, with the
     * enum ordinal as item id and the enum name as title.
     */
    private fun defaultSectionChoice() {
        PopupMenu(
            // Popup menu theme attribute
            ContextThemeWrapper(requireContext(), ThemeUtils.resolveAttrResourceId(requireContext(), R.themeattr.popupMenuTheme)),
            requireView().findViewById(R.id.defaultSectionText)
        ).apply {
            PostSection.values().forEach {
                this.menu.add(0, it.ordinal, 0, it.name)
            }

            // The clicked item is matched by its text against the enum names used as titles; for
            // example, the item titled "HOT" dispatches SectionSelected(PostSection.HOT).
            setOnMenuItemClickListener { item ->
                when (item.toString()) {
                    "BEST_ALL" -> viewModel.dispatch(AppSettingsAction.SectionSelected(PostSection.BEST_ALL))
                    "BEST_DAY" -> viewModel.dispatch(AppSettingsAction.SectionSelected(PostSection.BEST_DAY))
                    "BEST_MONTH" -> viewModel.dispatch(AppSettingsAction.SectionSelected(PostSection.BEST_MONTH))
                    "INTERESTED" -> viewModel.dispatch(AppSettingsAction.SectionSelected(PostSection.INTERESTED))
                    "USER_DISCUSSIONS" -> viewModel.dispatch(AppSettingsAction.SectionSelected(PostSection.USER_DISCUSSIONS))

                    "ACTUAL_HOT" -> viewModel.dispatch(AppSettingsAction.SectionSelected(PostSection.ACTUAL_HOT))
                    "BEST_TIME" -> viewModel.dispatch(AppSettingsAction.SectionSelected(PostSection.BEST_TIME))
                    "BEST_WEEK" -> viewModel.dispatch(AppSettingsAction.SectionSelected(PostSection.BEST_WEEK))
                    "HOT" -> viewModel.dispatch(AppSettingsAction.SectionSelected(PostSection.HOT))
                    "NEW" -> viewModel.dispatch(AppSettingsAction.SectionSelected(PostSection.NEW))

                    "BEST" -> viewModel.dispatch(AppSettingsAction.SectionSelected(PostSection.BEST))
                    "SAVED" -> viewModel.dispatch(AppSettingsAction.SectionSelected(PostSection.SAVED))
                    "FRESHER" -> viewModel.dispatch(AppSettingsAction.SectionSelected(PostSection.FRESHER))
                    "SUBSCRIPTIONS" -> viewModel.dispatch(AppSettingsAction.SectionSelected(PostSection.SUBSCRIPTIONS))
                    "COMMUNITY" -> viewModel.dispatch(AppSettingsAction.SectionSelected(PostSection.COMMUNITY))
                }
                // Returning true marks the click as handled, even when no branch matched and
                // nothing was dispatched.
                return@setOnMenuItemClickListener true
            }
            show()
        }
    }

    /**
     * Each widget maps to exactly one action and does nothing else; what the click changes is
     * decided by the view model. Needs the view, so it is called from onViewCreated.
     */
    private fun initViews() {
        requireView().findViewById<MaterialCheckBox>(R.id.settingsCheckBox).setOnClickListener {
            viewModel.dispatch(AppSettingsAction.CheckboxClicked)
        }
        requireView().findViewById<SwitchMaterial>(R.id.settingsSwitch).setOnClickListener {
            viewModel.dispatch(AppSettingsAction.SwitchClicked)
        }
        requireView().findViewById<MaterialCardView>(R.id.firstSettingsCard).setOnClickListener {
            viewModel.dispatch(AppSettingsAction.CardOneClicked)
        }
        requireView().findViewById<MaterialCardView>(R.id.secondSettingsCard).setOnClickListener {
            viewModel.dispatch(AppSettingsAction.CardTwoClicked)
        }
        requireView().findViewById<MaterialTextView>(R.id.firstSettingsText).setOnClickListener {
            viewModel.dispatch(AppSettingsAction.TextOneClicked)
        }
        requireView().findViewById<MaterialTextView>(R.id.secondSettingsText).setOnClickListener {
            viewModel.dispatch(AppSettingsAction.TextTwoClicked)
        }
        requireView().findViewById<MaterialTextView>(R.id.thirdSettingsText).setOnClickListener {
            viewModel.dispatch(AppSettingsAction.TextThreeClicked)
        }
    }

    /**
     * Events of the feature's own type are handled here; all others go to the base fragment's
     * common handling.
     */
    private fun renderEvent(event: CommonEvent) {
        when (event) {
            is AppSettingsEvent -> {
                // ShowSectionChoice opens the section popup; Close leaves the screen through the
                // router.
                when (event) {
                    is AppSettingsEvent.ShowSectionChoice -> defaultSectionChoice()
                    is AppSettingsEvent.Close -> router.close()
                }
            }
            else -> processCommonEvent(event)
        }
    }

    /**
     * The switch shows the model's checked value rather than its own toggle; setting isChecked
     * does not fire the click listener, so no new action is sent. The text shows the enum name,
     * such as "BEST_WEEK".
     */
    private fun renderModel(effect: AppSettingsEffect) {
        requireView().findViewById<SwitchMaterial>(R.id.settingsSwitch).isChecked = effect.checked
        requireView().findViewById<MaterialTextView>(R.id.defaultSectionText).text = effect.section.name
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection follows super.onCreate and comes before any view model access, which the lazy
        // factory relies on.
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()

        // Set on every view creation, so a recreated view hands the current router to the view
        // model again.
        viewModel.router = router

        // Observing with viewLifecycleOwner removes the observers when the view is destroyed, so a
        // recreated view does not collect duplicate observers.
        viewModel.observableModel.observe(viewLifecycleOwner) {
            renderModel(it)
        }

        viewModel.observableEvent.observe(viewLifecycleOwner) { renderEvent(it) }
    }

    private fun showTimePickerDialog() {
        val c = Calendar.getInstance()

        val date = c.get(Calendar.DAY_OF_MONTH)
        val hour = c.get(Calendar.MINUTE)

        val myDialog = TimePickerDialog(requireContext(), { _, _, _ -> }, date, hour, true)

        myDialog.show()
    }
}
