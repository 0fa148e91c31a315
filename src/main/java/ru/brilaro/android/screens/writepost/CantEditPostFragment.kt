/*
 * Tells the user that a post cannot be edited in the app, shows only the reasons that apply, and
 * offers to continue on the web. The Post comes from the argument set by newInstance.
 * getAlertMessageVisibilities scans its blocks and raises three flags, which onViewCreated turns
 * into visible or hidden rows. The web button, the toolbar arrow and the system back press all end
 * in onBackClick, which acts according to the hosting activity.
 */
package ru.brilaro.android.screens.writepost

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.briletec.utils.UrlUtils
import ru.brilaro.android.R
import ru.brilaro.android.clickhouse.sendGoToWebButtonTapped
import ru.brilaro.android.clickhouse.sendUnableEditTipShowed
import ru.brilaro.android.databinding.FragmentCantEditPostBinding
import ru.brilaro.android.model.post.Post
import ru.brilaro.android.model.post.PostCarouselItem
import ru.brilaro.android.model.post.PostImageItem
import ru.brilaro.android.model.post.PostVoteItem
import ru.brilaro.android.screens.CantEditPostActivity
import ru.brilaro.android.screens.MainActivity
import ru.brilaro.android.utils.AppUtils

class CantEditPostFragment : Fragment(R.layout.fragment_cant_edit_post) {

    private val binding: FragmentCantEditPostBinding by viewBinding()

    private lateinit var post: Post
    /**
     * These flags start false and are only ever set to true, so a later scan can add reasons but
     * never remove them.
     */
    private var isVoteAlertVisible = false
    private var isSignatureAlertVisible = false
    private var isCarouselAlertVisible = false

    /**
     * GONE, unlike INVISIBLE, also removes the row's space from the layout.
     */
    private fun setVisibility(visible: Boolean): Int {
        return if (visible) View.VISIBLE else View.GONE
    }

    private fun controlVoteBlockVisibility(visible: Boolean) {
        binding.cantEditVoteDot.visibility = setVisibility(visible)
        binding.cantEditVoteTitle.visibility = setVisibility(visible)
    }

    private fun controlSignatureBlockVisibility(visible: Boolean) {
        binding.cantEditPostDotSignature.visibility = setVisibility(visible)
        binding.cantEditPreviewTitle.visibility = setVisibility(visible)
    }

    private fun controlCarouselBlockVisibility(visible: Boolean) {
        binding.cantEditPostDotCarousel.visibility = setVisibility(visible)
        binding.cantEditPostCarousel.visibility = setVisibility(visible)
    }

    // Sets the alert flags from the kinds of blocks the post contains
    private fun getAlertMessageVisibilities(post: Post) {
        // An image block with a non-empty title raises the signature flag. A carousel raises the
        // carousel flag, and raises the signature flag only when its data and title are present
        // and non-empty. A vote block raises the vote flag.
        post.storyData.forEach { storyData ->
            if (storyData is PostImageItem) {
                val title = storyData.data.title
                title?.let {
                    if (title.isNotEmpty()) {
                        isSignatureAlertVisible = true
                    }
                }
            }

            if (storyData is PostCarouselItem) {
                isCarouselAlertVisible = true
                val title = storyData.data?.title
                title?.let {
                    if (title.isNotEmpty()) {
                        isSignatureAlertVisible = true
                    }
                }
            }

            if (storyData is PostVoteItem) {
                isVoteAlertVisible = true
            }
        }
    }

    /**
     * A CantEditPostActivity host is finished. A MainActivity host switches to the profile item
     * through its navigation handler. Any other host is left unchanged.
     */
    private fun onBackClick() {
        when (activity) {
            is CantEditPostActivity -> {
                activity?.finish()
            }

            is MainActivity -> {
                (activity as? MainActivity)?.let { mainActivity ->
                    mainActivity.onNavigationItemSelected(
                        mainActivity.navigationView.menu.findItem(R.id.title_profile)
                    )
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This cast throws if the argument is missing or is not a Post, so the fragment must be
        // created through newInstance.
        post = arguments?.getSerializable("KEY_EDIT_POST") as Post
        getAlertMessageVisibilities(post)

        // The superclass inflates the layout passed to the Fragment constructor.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        post = arguments?.getSerializable("KEY_EDIT_POST") as Post
        sendUnableEditTipShowed(AppUtils.getUserId(), requireContext())
        getAlertMessageVisibilities(post)
        controlVoteBlockVisibility(isVoteAlertVisible)
        controlSignatureBlockVisibility(isSignatureAlertVisible)
        controlCarouselBlockVisibility(isCarouselAlertVisible)

        binding.continueInWebButton.setOnClickListener {
            sendGoToWebButtonTapped(AppUtils.getUserId(), requireContext())
            // A safe cast here skips opening the page when the argument is not a Post, but
            // onBackClick still runs.
            val currentPost = arguments?.getSerializable("KEY_EDIT_POST")
            (currentPost as? Post)?.let {
                val postId = it.id
                // For example, post id 123 opens BRILARO_EDIT_URL followed by "123".
                UrlUtils.openUrl(context, BRILARO_EDIT_URL + postId)
                getAlertMessageVisibilities(it)
            }

            onBackClick()
        }

        binding.toolbar.setNavigationOnClickListener {
            onBackClick()
        }

        // Binding the callback to viewLifecycleOwner removes it when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackClick()
                }
            })
    }

    companion object {

        private const val BRILARO_EDIT_URL: String = "http://forum.example/edit/"

        @JvmStatic
        fun newInstance(post: Post): CantEditPostFragment {
            // The post is stored under the key that onCreateView, onViewCreated and the web button
            // read.
            val args = Bundle().apply {
                putSerializable("KEY_EDIT_POST", post)
            }

            return CantEditPostFragment().apply {
                arguments = args
            }
        }
    }
}
