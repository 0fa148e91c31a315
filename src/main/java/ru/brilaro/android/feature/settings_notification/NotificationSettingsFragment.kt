/*
 * Shows the user's notification preferences as a list of labels and lets each one be edited in a
 * dialog, with every change routed to NotificationSettingsViewModel as an action. Dependencies
 * come from a component supplied by the parent fragment and are injected in onCreate, before the
 * view model is first touched. In onViewCreated the fragment wires the label clicks, hands the
 * router to the view model, then observes two streams: the state stream redraws every label and
 * the loading indicators, and the event stream opens the edit dialog or shows a snackbar. The
 * hosting SettingsFlowView is held weakly and must be passed in through setParent before the view
 * is created, or the pager sync and loader updates are skipped.
 */
package ru.brilaro.android.feature.settings_notification

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui.notification.NotificationSettingsDialog
import di.NotificationSettingsComponent
import app.presentation.contracts.FlowRouter as Router
import java.lang.ref.WeakReference
import javax.inject.Inject
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.viewModel as savedStateViewModels
import ru.brilaro.android.common.android.showFragmentSnackbarRes
import ru.brilaro.android.common.arch.presentation.ContentItem as UIEvent
import ru.brilaro.android.common.utils.syncSwipeRefreshWithPager
import ru.brilaro.android.data.notification.model.NotificationSettingType
import ru.brilaro.android.data.notification.model.NotificationSettings
import ru.brilaro.android.databinding.FragmentNotificationSettingsBinding
import ru.brilaro.android.feature.flow_settings.SettingsFlowView
import ru.brilaro.android.feature.settings_notification.presentation.NotificationSettingsAction
import ru.brilaro.android.feature.settings_notification.presentation.SettingsViewState as NotificationSettingsPresentationModel
import ru.brilaro.android.feature.settings_notification.presentation.NotificationSettingsViewModel
import ru.brilaro.android.feature.settings_notification.presentation.SettingsEffect

/**
 * The constructor passes only the layout to BaseFragment; the binding delegate binds that inflated
 * layout.
 */
class NotificationSettingsFragment : BaseFragment(R.layout.fragment_notification_settings) {
    @Inject
    lateinit var router: Router

    @Inject
    lateinit var viewModelFactory: NotificationSettingsViewModel.Factory

    /**
     * A WeakReference does not keep the flow view reachable, so every use goes through the
     * nullable parent getter and is skipped once the reference is cleared.
     */
    private var _parent: WeakReference<SettingsFlowView>? = null
    private val parent: SettingsFlowView?
        get() = _parent?.get()

    /**
     * The cast throws if parentFragment is null or does not implement ComponentProvider, so this
     * fragment only works when hosted inside such a parent.
     */
    private val component by lazy {
        (parentFragment as NotificationSettingsComponent.ComponentProvider).provideNotificationSettingsComponent()
    }

    /**
     * The factory is lateinit and is only filled by component.inject, so this delegate must not be
     * read before onCreate has run.
     */
    private val viewModel: NotificationSettingsViewModel by savedStateViewModels { stateHandle ->
        viewModelFactory.create(stateHandle)
    }

    private val binding: FragmentNotificationSettingsBinding by viewBinding()

    /**
     * Holds the edit dialog currently on screen so that confirm, cancel and view destruction can
     * dismiss it; null when no dialog has been shown since the last view teardown.
     */
    private var notificationSettingDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection follows super.onCreate and runs before onViewCreated, so router and
        // viewModelFactory are set by the time the view model is created.
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // The router is assigned again on every view creation, so the view model always holds the
        // injected instance.
        viewModel.router = router
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not receive each update twice.
        viewModel.observableModel.observe(viewLifecycleOwner) {
            renderModel(it)
        }
        viewModel.observableEvent.observe(viewLifecycleOwner) {
            renderEvent(it)
        }
    }

    override fun onDestroyView() {
        // The dialog is built on the content view of this binding, so it is closed before that
        // view goes away; clearing the field drops the reference to it.
        notificationSettingDialog?.dismiss()
        notificationSettingDialog = null
        super.onDestroyView()
    }

    private fun initViews() {
        // Through syncSwipeRefreshWithPager the refresh layout is tied to the parent's pager; with
        // no parent set this step does nothing.
        parent?.viewPager?.syncSwipeRefreshWithPager(binding.notificationSettingsSwipeToRefresh)
        binding.notificationSettingsSwipeToRefresh.setOnRefreshListener {
            viewModel.dispatch(NotificationSettingsAction.LoadClick)
        }
        // Each label sends its own action, and these pair with the label updates in renderModel;
        // storyInSocialLabel maps to StoryInMediaClick and commentReplyLabel to
        // CommentAnswerClick.
        binding.accountModerationLabel.setOnClickListener {
            viewModel.dispatch(NotificationSettingsAction.ModeratorUserClick)
        }
        binding.postModerationLabel.setOnClickListener {
            viewModel.dispatch(NotificationSettingsAction.ModeratorStoryClick)
        }
        binding.communityStoryRejectLabel.setOnClickListener {
            viewModel.dispatch(NotificationSettingsAction.CommunityStoryRejectClick)
        }
        binding.communityStoryMoveLabel.setOnClickListener {
            viewModel.dispatch(NotificationSettingsAction.CommunityStoryMoveClick)
        }
        binding.storyInHotLabel.setOnClickListener {
            viewModel.dispatch(NotificationSettingsAction.StoryInHotClick)
        }
        binding.storyInSocialLabel.setOnClickListener {
            viewModel.dispatch(NotificationSettingsAction.StoryInMediaClick)
        }
        binding.storyReplyLabel.setOnClickListener {
            viewModel.dispatch(NotificationSettingsAction.StoryReplyClick)
        }
        binding.commentReplyLabel.setOnClickListener {
            viewModel.dispatch(NotificationSettingsAction.CommentAnswerClick)
        }
        binding.commentMentionLabel.setOnClickListener {
            viewModel.dispatch(NotificationSettingsAction.CommentMentionClick)
        }
        binding.editTagLabel.setOnClickListener {
            viewModel.dispatch(NotificationSettingsAction.TagEditClick)
        }
        binding.manageCommunityLabel.setOnClickListener {
            viewModel.dispatch(NotificationSettingsAction.ManageCommunityClick)
        }

        binding.newsLabel.setOnClickListener {
            viewModel.dispatch(NotificationSettingsAction.BrilaroNewsClick)
        }
        binding.interestingCommunityLabel.setOnClickListener {
            viewModel.dispatch(NotificationSettingsAction.InterestingCommunitiesClick)
        }
        binding.interestingEventsLabel.setOnClickListener {
            viewModel.dispatch(NotificationSettingsAction.BrilaroInterestingEventsClick)
        }
        binding.achievementsLabel.setOnClickListener {
            viewModel.dispatch(NotificationSettingsAction.AchievementsClick)
        }
        binding.newDonationsLabel.setOnClickListener {
            viewModel.dispatch(NotificationSettingsAction.NewDonationsClick)
        }
        binding.donationTechInfoLabel.setOnClickListener {
            viewModel.dispatch(NotificationSettingsAction.DonationsTechnicalClick)
        }
    }

    /**
     * Bell takes priority over push when only one is on; for example, bell=true and push=false
     * gives the bell text, and both true gives the "all" text.
     */
    private fun getStatus(notification: NotificationSettings): String =
        when {
            notification.bell && notification.push -> getString(R.string.common_all)
            notification.bell -> getString(R.string.settings_account_notification_bell)
            notification.push -> getString(R.string.settings_account_notification_push)
            else -> getString(R.string.common_none)
        }

    // Settings that only offer push: either all or none.
    private fun getStatusForSingleChoice(notification: NotificationSettings): String =
        when {
            notification.push -> getString(R.string.common_all)
            else -> getString(R.string.common_none)
        }

    /**
     * Only DialogEvent and Dismiss among SettingsEffect values have handling here; any other
     * SettingsEffect is dropped, and events of other types go to processCommonEvent.
     */
    private fun renderEvent(sharedEvent: UIEvent) {
        if (sharedEvent is SettingsEffect) {
            if (sharedEvent is SettingsEffect.DialogEvent) {
                showNotificationSettingsDialog(sharedEvent.info)
            } else if (sharedEvent == SettingsEffect.Dismiss) {
                // A Dismiss effect does not close the dialog here; it only shows the save warning
                // snackbar.
                showFragmentSnackbarRes(R.string.settings_account_save_notify_warn_msg)
            }
        } else {
            processCommonEvent(sharedEvent)
        }
    }

    /**
     * Redraws from the full state each time: isLoading hides the content and drives the parent's
     * loader, while isInitialLoading controls the swipe refresh spinner.
     */
    private fun renderModel(sharedModel: NotificationSettingsPresentationModel) {
        binding.notifySettingsContent.visibility =
            if (sharedModel.isLoading) View.GONE else View.VISIBLE
        parent?.changeInitialLoaderState(sharedModel.isLoading)
        binding.notificationSettingsSwipeToRefresh.isRefreshing = sharedModel.isInitialLoading
        // Labels are updated only for types present in the list; a label whose type is absent
        // keeps its previous text.
        sharedModel.notificationSettings.forEach { item ->
            when (item.type) {
                NotificationSettingType.ModeratorUserAction -> {
                    binding.accountModerationLabel.setText(getStatus(item))
                }
                NotificationSettingType.ModeratorStoryAction -> {
                    binding.postModerationLabel.setText(getStatus(item))
                }
                NotificationSettingType.CommunityStoryReject -> {
                    binding.communityStoryRejectLabel.setText(getStatus(item))
                }
                NotificationSettingType.CommunityStoryMove -> {
                    binding.communityStoryMoveLabel.setText(getStatus(item))
                }
                NotificationSettingType.StoryInHot -> {
                    binding.storyInHotLabel.setText(getStatus(item))
                }
                NotificationSettingType.StoryInMedia -> {
                    binding.storyInSocialLabel.setText(getStatus(item))
                }
                // StoryReply, CommentAnswer and CommentMention use the single choice text, so
                // their bell flag is never shown.
                NotificationSettingType.StoryReply -> {
                    binding.storyReplyLabel.setText(getStatusForSingleChoice(item))
                }
                NotificationSettingType.CommentAnswer -> {
                    binding.commentReplyLabel.setText(getStatusForSingleChoice(item))
                }
                NotificationSettingType.CommentMention -> {
                    binding.commentMentionLabel.setText(getStatusForSingleChoice(item))
                }
                NotificationSettingType.TagEdit -> {
                    binding.editTagLabel.setText(getStatus(item))
                }
                NotificationSettingType.ManageCommunity -> {
                    binding.manageCommunityLabel.setText(getStatus(item))
                }
                NotificationSettingType.BrilaroNews -> {
                    binding.newsLabel.setText(getStatus(item))
                }
                NotificationSettingType.InterestingCommunities -> {
                    binding.interestingCommunityLabel.setText(getStatus(item))
                }
                NotificationSettingType.BrilaroInterestingEvents -> {
                    binding.interestingEventsLabel.setText(getStatus(item))
                }
                NotificationSettingType.Achievements -> {
                    binding.achievementsLabel.setText(getStatus(item))
                }
                NotificationSettingType.NewDonations -> {
                    binding.newDonationsLabel.setText(getStatus(item))
                }
                NotificationSettingType.DonationsTechnical -> {
                    binding.donationTechInfoLabel.setText(getStatus(item))
                }
                else -> {
                }
            }
        }
    }

    private fun showNotificationSettingsDialog(settings: NotificationSettings) {
        // The push and bell callbacks dispatch each toggle to the view model as it happens, not
        // when the dialog is confirmed.
        notificationSettingDialog = NotificationSettingsDialog.createDialog(
            parent = binding.notifySettingsContent,
            notificationSettings = settings,
            onPushChanged = this::onPushChanged,
            onBellChanged = this::onBellChanged,
            onCancelClick = this::onCancelClick,
            onConfirmClick = this::onConfirmClick,
        )
        notificationSettingDialog?.show()
    }

    private fun onPushChanged(push: Boolean) = viewModel.dispatch(NotificationSettingsAction.PushClick(push))

    private fun onBellChanged(bell: Boolean) = viewModel.dispatch(NotificationSettingsAction.BellClick(bell))

    /**
     * SaveClick is dispatched before the dialog is dismissed, so the save uses the toggles already
     * sent through PushClick and BellClick.
     */
    private fun onConfirmClick() {
        viewModel.dispatch(NotificationSettingsAction.SaveClick)
        notificationSettingDialog?.dismiss()
    }

    /**
     * Cancel only closes the dialog and dispatches no action.
     */
    private fun onCancelClick() {
        notificationSettingDialog?.dismiss()
    }

    /**
     * Must be called before onViewCreated, because initViews and renderModel read parent; create
     * does not set it.
     */
    fun setParent(parent: SettingsFlowView) {
        _parent = WeakReference(parent)
    }

    companion object {
        /**
         * Returns an instance with no arguments; the caller still has to call setParent before the
         * view is created.
         */
        fun create(): Fragment = NotificationSettingsFragment()
    }
}
