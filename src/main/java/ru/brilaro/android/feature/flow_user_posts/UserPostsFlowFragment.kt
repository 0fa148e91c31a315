/*
 * Hosts the user posts flow screen. Its DI component is built from the fragment arguments and
 * injects the router, the navigator pair and the view model factory. The view model is then
 * created through that factory with a SavedStateHandle. Toolbar navigation and search clicks
 * become view model actions, and emitted events go to common event handling. The navigator is
 * attached only between onResume and onPause. Back presses go to a visible child handler first.
 */
package ru.brilaro.android.feature.flow_user_posts

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.SavedStateHandle
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import javax.inject.Inject
import userpostsrouter.UserPostsRouter as Router
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BackPressHandler
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.FragmentProvider
import ru.brilaro.android.common.android.FragmentViewModelFactory
import ru.brilaro.android.common.android.ViewModelExtrasLambda
import ru.brilaro.android.common.android.ViewModelOwnerProducer
import ru.brilaro.android.common.android.ViewModelStoreProducer
import ru.brilaro.android.common.arch.presentation.ContentItem as UIEvent
import ru.brilaro.android.databinding.FragmentFlowUserPostsBinding
import app.userpostsflow.di.UserPostsFlowComponent
import ru.brilaro.android.feature.flow_user_posts.presentation.UserPostsFlowAction
import ru.brilaro.android.feature.flow_user_posts.presentation.UserPostsFlowPresentationModel
import ru.brilaro.android.feature.flow_user_posts.presentation.UserPostsFlowViewModel
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder

class UserPostsFlowFragment :
    BaseFragment(R.layout.fragment_flow_user_posts), BackPressHandler {

    private val binding: FragmentFlowUserPostsBinding by viewBinding(CreateMethod.BIND)

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var viewModelFactory: UserPostsFlowViewModel.Factory

    /**
     * First accessed in onCreate, it needs arguments (requireArguments throws otherwise) and an
     * activity that implements ComponentProvider, or the cast throws.
     */
    private val component: UserPostsFlowComponent by lazy {
        val args = requireArguments().fromBundle()
        (activity as UserPostsFlowComponent.ComponentProvider).provideUserPostsFlowComponent(
            this,
            args
        )
    }

    // View model backed by a SavedStateHandle and built through the injected factory
    private val viewModel: UserPostsFlowViewModel by run {
        // Relies on the injected viewModelFactory, so the view model must not be touched before
        // component.inject runs.
        val factoryProducer = FragmentViewModelFactory(this) { stateHandle: SavedStateHandle ->
            viewModelFactory.create(stateHandle)
        }
        // The single owner lazy is shared by the store producer and the extras, so both resolve to
        // the same owner.
        val owner = lazy(LazyThreadSafetyMode.NONE, ViewModelOwnerProducer(FragmentProvider(this)))
        createViewModelLazy(
            UserPostsFlowViewModel::class,
            ViewModelStoreProducer(owner),
            ViewModelExtrasLambda(null, owner),
            factoryProducer
        )
    }

    companion object {}


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen here, before onViewCreated reads router and the view model
        // factory.
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()

        viewModel.router = router

        // Observing with viewLifecycleOwner drops the observers when the view is destroyed, so a
        // recreated view does not stack duplicates.
        viewModel.observableModel.observe(viewLifecycleOwner, this::renderModel)
        viewModel.observableEvent.observe(viewLifecycleOwner, this::renderEvent)
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume and is balanced by navigatorHolder.removeNavigator() in onPause, before
        // super.onPause().
        navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {

        // While no navigator is set, Cicerone's holder keeps commands buffered until the next
        // setNavigator.
        navigatorHolder.removeNavigator()

        super.onPause()
    }

    private fun initViews() {

        binding.userPostsToolbar.setNavigationOnClickListener {

            viewModel.dispatch(UserPostsFlowAction.Back)
        }

        binding.userPostSearch.setOnClickListener {

            viewModel.dispatch(UserPostsFlowAction.OpenPosts)
        }
    }

    override fun onBackPress(): Boolean {

        // Only the first child that implements BackPressHandler is asked. If that child is hidden
        // or returns false, the press falls through to a Back action.
        val backPressHandled = childFragmentManager
            .fragments
            .firstOrNull {
                it is BackPressHandler
            }
            ?.let {
                // The repeated type check lets Kotlin smart-cast the child so it can call
                // onBackPress.
                if (it.isVisible && it is BackPressHandler) it.onBackPress() else false
            } ?: false

        if (!backPressHandled) {

            viewModel.dispatch(UserPostsFlowAction.Back)
        }
        // Always returning true means this fragment consumes every back press, and leaving the
        // flow is left to the Back action.
        return true
    }

    private fun renderModel(model: UserPostsFlowPresentationModel) {

    }

    private fun renderEvent(event: UIEvent) {

        // Every event goes to processCommonEvent from the base fragment.
        processCommonEvent(event)
    }
}
