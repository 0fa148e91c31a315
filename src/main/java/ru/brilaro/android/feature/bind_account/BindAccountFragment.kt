/*
 * Shows the screen for binding a social network account to a login. The user types or picks a
 * nickname, and typing, focus, submit, cancel and back are sent to BindAccountViewModel as
 * LoginIntent values. onCreate injects the router and the view model factory from the parent
 * fragment's component. onViewCreated then wires the views, hands the router to the view model and
 * observes its models and events. Each model sets the loading overlay, the network title, the
 * login error, the user's name and the nickname suggestions, while events paste a nickname or go
 * to common handling.
 */
package ru.brilaro.android.feature.bind_account

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.briletec.utils.ViewUtils
import com.skydoves.balloon.BalloonAlign
import com.skydoves.balloon.Balloon
import javax.inject.Inject
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BackPressHandler
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.applyInputStatus
import ru.brilaro.android.common.android.disallowSpaces
import ru.brilaro.android.common.android.limitToSingleDot
import ru.brilaro.android.common.android.showDefaultTooltip as showTooltip
import ru.brilaro.android.common.android.viewModel as viewModelByFactory
import ru.brilaro.android.common.arch.presentation.ContentItem
import ru.brilaro.android.common.view.comment.view.available_logins.AvailableLoginDelegate
import ru.brilaro.android.common.view.universal_adapter.UniversalListAdapter
import ru.brilaro.android.data.settings.model.SocialNetwork
import ru.brilaro.android.databinding.FragmentBindAccountBinding
import ru.brilaro.android.feature.bind_account.di.BindAccountComponent
import ru.brilaro.android.feature.bind_account.presentation.BindAccountPresentationModel
import ru.brilaro.android.feature.bind_account.presentation.BindAccountViewModel
import ru.brilaro.android.feature.bind_account.presentation.LoginIntent
import ru.brilaro.android.feature.bind_account.presentation.PasteNicknameEvent
import flow.authrouter.AuthRouter as BindAccountRouter

class BindAccountFragment : BaseFragment(R.layout.fragment_bind_account), BackPressHandler {

    private val binding: FragmentBindAccountBinding by viewBinding(CreateMethod.BIND)

    /**
     * Built on first use from the parent fragment, which must implement
     * BindAccountComponent.ComponentProvider, and from the arguments set by newInstance;
     * requireArguments throws if the fragment has none.
     */
    private val component by lazy { (parentFragment as BindAccountComponent.ComponentProvider).provideBindAccountComponent(requireArguments().fromBundle()) }

    private val viewModel: BindAccountViewModel by viewModelByFactory({ viewModelFactory.create(it) })

    @Inject
    lateinit var router: BindAccountRouter

    @Inject
    lateinit var viewModelFactory: BindAccountViewModel.Factory

    /**
     * Held so a back press can dismiss the open tooltip; it is set on each end-icon tap and
     * cleared again by the dismiss listener.
     */
    private var loginHindBalloon: Balloon? = null

    private fun initViews() = with(binding) {
        bindAccountToolbar.setNavigationOnClickListener { onBackPress() }

        loginContainer.setEndIconOnClickListener { view ->
            loginHindBalloon = view.showTooltip(
                getString(R.string.bind_account_flow_bind_account_screen_tooltip_username_requirements),
                BalloonAlign.TOP,
                0,
                resources.getDimension(R.dimen.bind_account_tooltip_margin).toInt()
            )
            // Clearing the reference on dismiss keeps onBackPress from acting on a tooltip that is
            // already gone.
            loginHindBalloon?.setOnBalloonDismissListener { loginHindBalloon = null }
        }
        login.disallowSpaces()
        login.limitToSingleDot()
        // Every edit sends the whole current text, including text set by the PasteNickname event,
        // so pasted nicknames reach the view model as input too.
        login.addTextChangedListener(
            afterTextChanged = { viewModel.dispatch(LoginIntent.LoginInput(it.toString())) }
        )
        login.setOnFocusChangeListener { _, hasFocus ->
            viewModel.dispatch(LoginIntent.LoginFocusChanged(hasFocus))
        }
        alreadyHaveAccountBtn.setOnClickListener {
            viewModel.dispatch(LoginIntent.LoginCancel)
        }
        bindAccountBtn.setOnClickListener {
            ViewUtils.hideKeyboard(activity)
            viewModel.dispatch(LoginIntent.LoginSubmit)
        }

        val delegates = mutableListOf<AvailableLoginDelegate>()
        // Tapping a suggested nickname sends it back to the view model as LoginClick.
        delegates.add(AvailableLoginDelegate { viewModel.dispatch(LoginIntent.LoginClick(it)) })

        binding.availableLoginsContainer.availableLoginList.let {
            // Items flow left to right and wrap onto new rows, with rows and items aligned to the
            // start.
            val layoutManager = FlexboxLayoutManager(it.context).apply {
                flexWrap = FlexWrap.WRAP
                flexDirection = FlexDirection.ROW
                justifyContent = JustifyContent.FLEX_START
                alignItems = AlignItems.FLEX_START
            }
            it.layoutManager = layoutManager
            it.itemAnimator = DefaultItemAnimator()
            it.adapter = UniversalListAdapter(delegates)

            // The divider is applied on both axes, spacing items within a row and between rows.
            val dividerItemDecoration = FlexboxItemDecoration(it.context).apply {
                setDrawable(it.resources.getDrawable(R.drawable.divider_vertical_16_dp))
                setOrientation(FlexboxItemDecoration.BOTH)
            }
            it.addItemDecoration(dividerItemDecoration)
        }
    }

    /**
     * PasteNickname fills the login field directly; any other event goes to processCommonEvent.
     */
    private fun renderEvent(event: ContentItem) = when (event) {
        is PasteNicknameEvent.PasteNickname -> binding.login.setText(event.nickname)
        else -> processCommonEvent(event)
    }

    private fun renderModel(model: BindAccountPresentationModel) = with(binding) {
        progress.isVisible = model.isLoading
        notClickableView.isVisible = model.isLoading

        // The title string takes the network name as its argument; OTHER uses the
        // bind_account_social string.
        bindAccountSocial.text = getString(
            R.string.bind_account_flow_bind_account_screen_title,
            when (model.socialNetwork) {
                SocialNetwork.GOOGLE -> getString(R.string.bind_account_google)
                SocialNetwork.VK -> getString(R.string.bind_account_vk)
                SocialNetwork.YANDEX -> getString(R.string.bind_account_yandex)
                SocialNetwork.OTHER -> getString(R.string.bind_account_social)
            }
        )

        loginContainer.applyInputStatus(model.loginError)
        // Example: firstName Ann with an empty lastName shows Ann, both set shows Ann Lee, and
        // both empty hides the view.
        if (model.firstName.isEmpty() && model.lastName.isEmpty()) {
            userName.isVisible = false
        } else {
            when {
                model.lastName.isEmpty() -> {
                    userName.text = model.firstName
                }
                model.firstName.isEmpty() -> {
                    userName.text = model.lastName
                }
                else -> {
                    userName.text = model.firstName + " " + model.lastName
                }
            }
            userName.isVisible = true
        }
        // Suggestions are visible only while loginAvailableError is true; the adapter cast holds
        // because initViews installs a UniversalListAdapter before observation starts.
        availableLoginsContainer.root.isVisible = model.loginAvailableError
        ((availableLoginsContainer.availableLoginList.adapter as UniversalListAdapter)).submitList(model.availableNicknames)
    }

    /**
     * Always consumes the back press: it first closes an open tooltip, and otherwise dispatches
     * LoginForgotPassword instead of letting default back handling run.
     */
    override fun onBackPress(): Boolean {
        if (loginHindBalloon?.isShowing == true) {
            loginHindBalloon?.dismiss()
            return true
        }

        viewModel.dispatch(LoginIntent.LoginForgotPassword)
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen here, before onViewCreated reads router and before the view model
        // is built from the injected factory.
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()

        // The router is assigned on each view creation, before the observers attach.
        viewModel.router = router
        viewModel.observableModel.observe(viewLifecycleOwner) { renderModel(it) }
        viewModel.observableEvent.observe(viewLifecycleOwner) { renderEvent(it) }
    }

    companion object {
        /**
         * Stores the input data in the arguments, which component reads back with fromBundle.
         */
        fun newInstance(inputData: BindAccountInputData): Fragment = BindAccountFragment().apply { arguments = inputData.toBundle() }
    }

}
