/*
 * Shows a user menu whose layout depends on whether the user is signed in, and turns each tap into
 * an event for a view model. The host activity supplies a component that injects the router and
 * view model factory in onCreate. The view model is created lazily on first use from that factory.
 * In onViewCreated the fragment wires click listeners, hands the router to the view model, and
 * renders the models and events that the view model publishes. Back presses go first to a visible
 * child handler and otherwise become a menu event.
 */
package ru.brilaro.android.feature.flow_user_menu

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.SavedStateHandle
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import javax.inject.Inject
import flow.usermenurouter.UserMenuFlowRouter
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BackPressHandler
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.FragmentViewModelFactory
import ru.brilaro.android.common.android.ViewModelExtrasLambda
import ru.brilaro.android.common.android.ViewModelOwnerProducer as ViewModelOwnerInitializer
import ru.brilaro.android.common.android.FragmentProvider
import ru.brilaro.android.common.android.ViewModelStoreProducer
import ru.brilaro.android.common.android.loadCircularPlaceholderRes as loadUserAvatar
import ru.brilaro.android.common.arch.presentation.ContentItem as UIEvent
import ru.brilaro.android.databinding.FragmentFlowUserMenuBinding
import ru.brilaro.android.feature.flow_user_menu.di.UserMenuFlowComponent
import ru.brilaro.android.feature.flow_user_menu.presentation.UserMenuEvent
import ru.brilaro.android.feature.flow_user_menu.presentation.UserMenuFlowPresentationModel
import ru.brilaro.android.feature.flow_user_menu.presentation.UserMenuFlowViewModel

class UserMenuFlowFragment : BaseFragment(R.layout.fragment_flow_user_menu),
	BackPressHandler {

	companion object {

		fun newInstance(): Fragment = UserMenuFlowFragment()

	}

	@Inject
	lateinit var router: UserMenuFlowRouter

	@Inject
	lateinit var viewModelFactory: UserMenuFlowViewModel.Factory

	private val binding: FragmentFlowUserMenuBinding
			by viewBinding(CreateMethod.BIND)

	/**
	 * The host activity must implement UserMenuFlowComponent.ComponentProvider, or this cast
	 * throws on first access; that first access happens in onCreate.
	 */
	private val component: UserMenuFlowComponent by lazy {
		(activity as UserMenuFlowComponent.ComponentProvider)
			.provideUserMenuFlowComponent(this)
	}

	// The view model is built by the injected factory from the fragment's SavedStateHandle.
	private val viewModel: UserMenuFlowViewModel by run {
		// The lambda reads viewModelFactory, so the view model must not be touched before onCreate
		// has run component.inject.
		val factoryProducer = FragmentViewModelFactory(this) { stateHandle: SavedStateHandle ->
			viewModelFactory.create(stateHandle)
		}
		val ownerProducer = FragmentProvider(this)
		// The owner is resolved once, on first use, and is not locked, so it assumes access from a
		// single thread.
		val owner = lazy(LazyThreadSafetyMode.NONE, ViewModelOwnerInitializer(ownerProducer))
		createViewModelLazy(
			UserMenuFlowViewModel::class,
			ViewModelStoreProducer(owner),
			ViewModelExtrasLambda(null, owner),
			factoryProducer
		)
	}

	/**
	 * Each button sends one fixed event to the view model; the fragment does no navigation itself.
	 */
	private fun initViews() {
		binding.closeMenu.setOnClickListener {
			viewModel.dispatch(UserMenuEvent.SavedOpened)
		}
		binding.userClickZone.setOnClickListener {
			viewModel.dispatch(UserMenuEvent.RateAppClicked)
		}
		binding.menuAnswers.setOnClickListener {
			viewModel.dispatch(UserMenuEvent.CommentsOpened)
		}
		binding.menuComments.setOnClickListener {
			viewModel.dispatch(UserMenuEvent.PostsOpened)
		}
		binding.menuRates.setOnClickListener {
			viewModel.dispatch(UserMenuEvent.FavouritesOpened)
		}
		binding.menuSaved.setOnClickListener {
			viewModel.dispatch(UserMenuEvent.SubscriptionsOpened)
		}
		binding.menuSubscriptions.setOnClickListener {
			viewModel.dispatch(UserMenuEvent.DraftsOpened)
		}
		binding.menuIgnore.setOnClickListener {
			viewModel.dispatch(UserMenuEvent.BlockedOpened)
		}
		binding.menuNotes.setOnClickListener {
			viewModel.dispatch(UserMenuEvent.NotificationsOpened)
		}
		binding.menuSettings.setOnClickListener {
			viewModel.dispatch(UserMenuEvent.ThemeChanged)
		}
		binding.menuAuthors.setOnClickListener {
			viewModel.dispatch(UserMenuEvent.ProfileOpened)
		}
		binding.menuTags.setOnClickListener {
			viewModel.dispatch(UserMenuEvent.HelpOpened)
		}
		binding.commentsDay.setOnClickListener {
			viewModel.dispatch(UserMenuEvent.SettingsOpened)
		}
		binding.menuAwards.setOnClickListener {
			viewModel.dispatch(UserMenuEvent.AboutOpened)
		}
		binding.menuVerification.setOnClickListener {
			viewModel.dispatch(UserMenuEvent.ShareClicked)
		}
		binding.tagEdit.setOnClickListener {
			viewModel.dispatch(UserMenuEvent.LogoutClicked)
		}
		binding.myCommunities.setOnClickListener {
			viewModel.dispatch(UserMenuEvent.RegisterClicked)
		}
		binding.exit.setOnClickListener {
			viewModel.dispatch(UserMenuEvent.LoginClicked)
		}
	}

	/**
	 * Every event goes to the base class handler, with no handling specific to this menu.
	 */
	private fun renderEvent(event: UIEvent) {
		processCommonEvent(event)
	}

	private fun renderModel(model: UserMenuFlowPresentationModel) {
		// The visibility of each of these views follows the signed-in flag. For example, when
		// isUserAuthorized is false, all twelve views are hidden and only menuLabel is shown.
		arrayOf(
			binding.userAvatar,
			binding.userName,
			binding.menuAnswers,
			binding.menuComments,
			binding.menuRates,
			binding.menuSaved,
			binding.menuSubscriptions,
			binding.menuIgnore,
			binding.menuNotes,
			binding.tagEdit,
			binding.myCommunities,
			binding.exit
		).map { view ->
			view.isVisible = model.isUserAuthorized
		}
		binding.menuLabel.isVisible = !model.isUserAuthorized
		// The avatar and name are loaded only for a signed-in user, so stale values left while
		// signed out stay hidden.
		if (model.isUserAuthorized) {
			binding.userAvatar.loadUserAvatar(model.userAvatar, R.drawable.ic_default_user_avatar)
			binding.userName.text = model.userName
		}
	}

	override fun onBackPress(): Boolean {
		// Only the first child fragment that implements BackPressHandler is checked, even if there
		// are several.
		val fragment = childFragmentManager
			.fragments
			.firstOrNull { fragment -> fragment is BackPressHandler }
		var isHandled = false
		// A hidden child is never asked to handle the press.
		if (fragment?.isVisible == true) {
			isHandled = (fragment as? BackPressHandler)?.onBackPress() ?: false
		}
		if (!isHandled) {
			// When no child handles the press, it sends the same event as the closeMenu button.
			viewModel.dispatch(UserMenuEvent.SavedOpened)
		}
		// This always returns true, so a back press never goes past this fragment.
		return true
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		component.inject(this)
	}

	override fun onViewCreated(
		view: View,
		savedInstanceState: Bundle?
	) {
		super.onViewCreated(view, savedInstanceState)
		initViews()
		// The router is set on every view creation, after injection, so the view model gets the
		// injected instance before any clicks can arrive.
		viewModel.router = router
		// Both observers are tied to the view lifecycle, so they stop before the binding's view is
		// destroyed.
		viewModel.observableModel.observe(viewLifecycleOwner) { model ->
			renderModel(model)
		}
		viewModel.observableEvent.observe(viewLifecycleOwner) { event ->
			renderEvent(event)
		}
	}

}
