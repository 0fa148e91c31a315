/*
 * Hosts a tab strip and pager of UserCommentsFragment pages with the user's comments. Every
 * outside event is fanned out to each page that can be found by tag: search filters, edited or
 * answered comments, deletion broadcasts, comment updates and the custom-save flag. The search and
 * author filters live in fields that are saved in instance state, restored before the adapter is
 * built and replaced by results from the search screen. Until onActivityCreated creates the
 * adapter, every fan-out returns early. The deletion receiver is registered only between onResume
 * and onPause.
 */
package ru.brilaro.android.fragments.toolbar

import app.analytics.FeedType as PageType
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.tabs.TabLayout
import ru.brilaro.android.R
import ru.brilaro.android.adapters.MyMessagesTabsAdapter
import ru.brilaro.android.clickhouse.ClickType
import ru.brilaro.android.clickhouse.sendClickEvent
import ru.brilaro.android.clickhouse.sendPageLoadEvent
import ru.brilaro.android.databinding.FragmentMyMessagesBinding
import ru.brilaro.android.fragments.UserCommentsFragment
import ru.brilaro.android.model.EntityData
import ru.brilaro.android.model.IBackPressed
import ru.brilaro.android.model.comment.Comment
import ru.brilaro.android.model.comment.FreshCommentType
import ru.brilaro.android.model.managers.DataUpdater
import ru.brilaro.android.model.managers.ScreensAnalytics
import ru.brilaro.android.screens.SearchMyMessageActivity
import ru.brilaro.android.utils.AppUtils
import ru.brilaro.android.utils.OnTabSelectedAdapter

class MyMessagesFragment : ToolbarFragment(R.layout.fragment_my_messages), DataUpdater.OnUpdateCallback, IBackPressed {
    companion object {
        /**
         * This request code ties a search screen result back to onActivityResult; results 55 and
         * 78 are handled there too.
         */
        const val REQ_SEARCH = 1
    }

    private val binding: FragmentMyMessagesBinding by viewBinding(CreateMethod.BIND)
    /**
     * The adapter is null until onActivityCreated, and each loop over pages returns early while it
     * is null.
     */
    private var adapter: MyMessagesTabsAdapter? = null
    private var search: String? = null
    private var author: String? = null

    /**
     * Finds a page by the tag the adapter derives from the pager and position. It returns null
     * when there is no adapter, the page has not been created yet, or the page is not a
     * UserCommentsFragment, so loops skip such pages silently.
     */
    fun getFragment(position: Int): UserCommentsFragment? {
        return (adapter ?: return null).run {
            childFragmentManager.findFragmentByTag(getFragmentTag(binding.vpTabs, position)) as? UserCommentsFragment
        }
    }

    private val deleteCommentReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The -1 default is treated as "no id", so a broadcast without a commentId extra is
            // ignored.
            val commentId = intent.getIntExtra("commentId", -1).takeIf { it != -1 } ?: return
            val adapter = adapter ?: return
            for (i in 0 until adapter.count) {
                getFragment(i)?.deleteComment(commentId)
            }
        }
    }

    private val tabSelectedListener: TabLayout.OnTabSelectedListener = object : OnTabSelectedAdapter() {
        override fun onTabReselected(tab: TabLayout.Tab) {
            super.onTabReselected(tab)
            // The broadcast carries no tab position, so every local receiver of this action gets
            // it regardless of which tab was reselected.
            LocalBroadcastManager.getInstance(requireContext())
                .sendBroadcast(Intent("ru.brilaro.android.ACTION_SCROLL_TO_START"))
        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            binding.apply {
                // If the comment view is visible, its target is cleared and its state is set with
                // the lock released only for that call; the view always ends locked afterwards.
                if (wvComment.isShown) {
                    wvComment.run {
                        clearTarget()
                        isLockState = false
                        setState(false, true)
                        isLockState = true
                    }
                }

                // Tab positions map to FreshCommentType ordinals; a position outside the enum
                // still switches the page but sends no analytics.
                if (tab.position >= 0 && tab.position < FreshCommentType.values().size) {
                    ScreensAnalytics.sendMessagesTabTap(FreshCommentType.values()[tab.position])
                }

                // Together with the page-change listener added in onActivityCreated, this keeps
                // the tabs and the pager in step in both directions.
                vpTabs.currentItem = tab.position
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        sendPageLoadEvent(AppUtils.getUserId(), PageType.USER_ANSWERS, requireContext())
        setTitle(R.string.menu_titile_my_messages)
        setHasOptionsMenu(true)

        // Filters are restored before the adapter is built below, so a recreated adapter starts
        // with the saved search and author.
        savedInstanceState?.let {
            this.search = it.getString("search")
            this.author = it.getString("author")
        }

        binding.apply {
            // Tabs are fixed only on a tablet whose tabletMode resource is true; otherwise they
            // scroll.
            tabLayout.tabMode = if (AppUtils.isTablet(activity) && resources.getBoolean(R.bool.tabletMode)) TabLayout.MODE_FIXED else TabLayout.MODE_SCROLLABLE
            tabLayout.addOnTabSelectedListener(tabSelectedListener)
            // The adapter gets both filters before it is attached to the pager, so pages it
            // creates start filtered.
            adapter = MyMessagesTabsAdapter(
                childFragmentManager).apply { search = this@MyMessagesFragment.search }

            adapter?.apply { author = this@MyMessagesFragment.author }

            vpTabs.adapter = adapter
            vpTabs.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        }
    }

    override fun setCustomSave(customSave: Boolean) {
        super.setCustomSave(customSave)
        // The flag reaches only pages that already exist.
        val adapter = adapter ?: return
        for (i in 0 until adapter.count) {
            getFragment(i)?.setCustomSave(customSave)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled search leaves the current filters and pages untouched.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            REQ_SEARCH -> {
                // A missing extra sets the filter to null, which clears it.
                search = data?.getStringExtra("search")
                author = data?.getStringExtra("author")
                updateSearch()
            }
            55 -> {
                // Request 55 carries an edited comment as a Serializable "comment" extra; a
                // missing or null extra is ignored.
                val comment = data?.getSerializableExtra("comment") as Comment? ?: return
                val adapter = adapter ?: return
                for (i in 0 until adapter.count) {
                    getFragment(i)?.editComment(comment)
                }
            }
            78 -> {
                val adapter = adapter ?: return
                // Request 78 forwards the comment's id and group id to every page as an answer.
                val comment = data?.getSerializableExtra("comment") as Comment? ?: return
                for (i in 0 until adapter.count) {
                    getFragment(i)?.answer(comment.id, comment.groupId)
                }
            }
        }
    }

    /**
     * Stores the filters in the adapter for pages created later, then pushes them into existing
     * pages. Added pages reload at once; the rest are flagged to update later.
     */
    private fun updateSearch() {
        adapter?.run {
            search = this@MyMessagesFragment.search
            author = this@MyMessagesFragment.author
            for (i in 0 until this.count) {
                getFragment(i)?.also {
                    it.setSearch(search)
                    it.setAuthor(author)
                    if (it.isAdded) {
                        it.reloadComments()
                    } else {
                        it.setNeedUpdate(true)
                    }
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.menu_search) {
            sendClickEvent(null, null, AppUtils.getUserId(), requireContext(), ClickType.Search)
            // Passing REQ_SEARCH makes the chosen filters arrive in onActivityResult.
            SearchMyMessageActivity.show(this, search, author, REQ_SEARCH)
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Deletions broadcast while this fragment is paused are not received, because the receiver
        // is removed in onPause.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
                deleteCommentReceiver,
                IntentFilter("ru.brilaro.android.adapters.holders.CommentHolder.ACTION_DELETE_COMMENT"))
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(deleteCommentReceiver)
    }

    /**
     * Post and subscription callbacks are ignored; only comment updates and removals are forwarded
     * to pages.
     */
    override fun onPostsUpdate(posts: Array<EntityData>) {

    }

    override fun onPostRemoved(posts: Array<EntityData>) {

    }

    override fun onCommentsUpdate(comments: Array<EntityData>) {
        val adapter = adapter ?: return
        for (i in 0 until adapter.count) {
            getFragment(i)?.onCommentsUpdate(comments)
        }
    }

    override fun onCommentsRemoved(comments: Array<EntityData>) {
        val adapter = adapter ?: return
        for (i in 0 until adapter.count) {
            getFragment(i)?.onCommentsRemoved(comments)
        }
    }

    override fun onSubscribeUpdate(authorId: Int, subscribe: Boolean) {

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys are read back in onActivityCreated.
        outState.putString("search", search)
        outState.putString("author", author)
    }

    override fun onBackPressed(): Boolean {
        onBackClick()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reputation is turned off on the comment view on this screen.
        binding.wvComment.setReputationAvailable(false)
    }
}
