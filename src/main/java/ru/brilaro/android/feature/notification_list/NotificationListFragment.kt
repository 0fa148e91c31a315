/*
 * Shows the notification list and its header, turning user input into NotificationAction
 * dispatches and rendering the view model's state and events. onCreate injects the router and the
 * view model factory from the parent fragment's component. onViewCreated then sets up the list and
 * buttons, hands the router to the view model, and observes its model and event streams with the
 * view's lifecycle. Each model update refreshes the refresh spinner, the header visibility, the
 * adapter's list and the count text. A Dismiss event asks for confirmation before dispatching
 * DeleteAll.
 */
package ru.brilaro.android.feature.notification_list

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.SavedStateHandle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import di.NotificationListComponent
import javax.inject.Inject
import notificationsrouter.FlowRouter as Router
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.FragmentProvider
import ru.brilaro.android.common.android.FragmentViewModelFactory
import ru.brilaro.android.common.android.showMessageDialog
import ru.brilaro.android.common.android.ViewModelExtrasLambda
import ru.brilaro.android.common.android.ViewModelOwnerProducer
import ru.brilaro.android.common.android.ViewModelStoreProducer
import ru.brilaro.android.common.arch.presentation.ContentItem
import ru.brilaro.android.databinding.FragmentNotificationsListNewBinding
import ru.brilaro.android.feature.notification_list.presentation.NotificationAction
import ru.brilaro.android.feature.notification_list.presentation.NotificationEvent
import ru.brilaro.android.feature.notification_list.presentation.NotificationListPresentationModel
import ru.brilaro.android.feature.notification_list.presentation.NotificationListViewModel
import ru.brilaro.android.feature.notification_list.view.NotificationsAdapter
import java.util.Locale

/**
 * Notification list screen.
 */
class NotificationListFragment : BaseFragment(R.layout.fragment_notifications_list_new) {

    companion object {

        /**
         * Creates an instance of the fragment
         *
         * @return instance of the fragment
         */
        fun newInstance(): NotificationListFragment = NotificationListFragment()
    }

    @Inject
    lateinit var viewModelFactory: NotificationListViewModel.Factory

    @Inject
    lateinit var router: Router

    private val binding by viewBinding<FragmentNotificationsListNewBinding>(CreateMethod.BIND)

    /**
     * First evaluated in onCreate. The parent fragment must implement
     * NotificationListComponent.ComponentProvider, or the cast throws.
     */
    private val component by lazy {
        (parentFragment as NotificationListComponent.ComponentProvider).provideNotificationListComponent()
    }

    // the view model is created by the injected factory from the saved state handle
    private val viewModel: NotificationListViewModel by run {
        // The factory lambda reads the lateinit viewModelFactory, so the view model must not be
        // accessed before onCreate has injected it.
        val factoryProducer = FragmentViewModelFactory(this) { stateHandle: SavedStateHandle ->
            viewModelFactory.create(stateHandle)
        }
        val owner = lazy(LazyThreadSafetyMode.NONE, ViewModelOwnerProducer(FragmentProvider(this)))
        createViewModelLazy(
            NotificationListViewModel::class,
            ViewModelStoreProducer(owner),
            ViewModelExtrasLambda(null, owner),
            factoryProducer,
        )
    }

    //region CONSTRUCTION
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to happen here, before onViewCreated touches the view model or the router.
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        viewModel.router = router
        // Observing with viewLifecycleOwner ties the observers to the view, so a recreated view
        // does not stack duplicate observers.
        viewModel.observableModel.observe(viewLifecycleOwner, ::renderModel)
        viewModel.observableEvent.observe(viewLifecycleOwner, ::renderEvent)
    }

    private fun initViews() {
        with(binding) {
            notificationList.run {
                layoutManager = LinearLayoutManager(this@NotificationListFragment.context).apply {
                    orientation = LinearLayoutManager.VERTICAL
                }
                itemAnimator = DefaultItemAnimator()
                // renderModel casts the list adapter to NotificationsAdapter. The cast holds
                // because the adapter is set here, before any observer runs.
                adapter = NotificationsAdapter()
            }

            swipeRefreshLayout.setOnRefreshListener { viewModel.dispatch(NotificationAction.LoadMore) }

            deleteAll.setOnClickListener { viewModel.dispatch(NotificationAction.ShowEvent) }

            settings.setOnClickListener { viewModel.dispatch(NotificationAction.Back) }
        }
    }

    //endregion CONSTRUCTION
    //region RENDERING
    private fun renderEvent(event: ContentItem) {
        // Only Dismiss is handled locally; every other event falls through to the base fragment.
        when (event) {
            is NotificationEvent.Dismiss -> showConfirmDialog()

            else -> processCommonEvent(event)
        }
    }

    private fun renderModel(model: NotificationListPresentationModel) {
        with(binding) {
            // The spinner follows the model's progress flag, not the swipe gesture itself.
            swipeRefreshLayout.isRefreshing = model.isProgressVisible

            // The header views hide together whenever the model is empty, whatever the counts.
            listOf(notificationCountInfo, deleteAll, settings, space).forEach {
                it.isVisible = !model.isEmpty
            }

            (notificationList.adapter as NotificationsAdapter).submitList(model.items)

            notificationCountInfo.text = when {
                // With 3 new out of 10, the first format gets 3, the plural form for 3, then 10
                // and the plural form for 10. With 0 new, only the total and its plural are shown.
                model.newNotifications > 0 -> String.format(
                    Locale.getDefault(),
                    getString(R.string.format_new_notifications_1),
                    model.newNotifications,
                    resources.getQuantityString(R.plurals.format_new_notifications_2, model.newNotifications),
                    model.allNotifications,
                    resources.getQuantityString(R.plurals.format_new_notifications_3, model.allNotifications),
                )

                else -> String.format(
                    Locale.getDefault(),
                    getString(R.string.format_new_notifications_4),
                    model.allNotifications,
                    resources.getQuantityString(R.plurals.format_new_notifications_3, model.allNotifications),
                )
            }
        }
    }

    //endregion RENDERING
    //region TASKS
    private fun showConfirmDialog() {
        // The lambda that dispatches DeleteAll is passed as the dialog's action, so deletion waits
        // on that dialog.
        this.showMessageDialog(
            R.string.alert_title,
            R.string.notifications_confirm_deleting,
            { viewModel.dispatch(NotificationAction.DeleteAll) }
        )
    }
    //endregion TASKS
}
