/*
 * Renders a poll block inside a post list, keeping its state in the shared
 * PostsFragment.statusDataMap keyed by the block id. update() draws from that map, or asks the
 * server for the poll status when the entry is missing, not yet marked as updated, or the global
 * refresh flag is set. Each network callback writes a new PostVoteState into the map on the UI
 * thread and then calls updateView, which is expected to run update again and redraw from the new
 * entry. Voting, re-voting and showing or hiding results all work by replacing the map entry.
 * showLoading swaps the poll content for a progress bar while a request is in flight.
 */
package ru.brilaro.android.adapters.holders

import app.analytics.ActionType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.clevertap.android.sdk.Utils
import java.io.IOException
import kotlin.collections.emptyList
import jsonrpc.ApiResponseCallback
import jsonrpc.ApiResponse
import ru.brilaro.android.R
import ru.brilaro.android.clickhouse.sendOnHideResultEvent
import ru.brilaro.android.clickhouse.sendOnReVoteEvent
import ru.brilaro.android.clickhouse.sendOnShowResultEvent
import ru.brilaro.android.clickhouse.sendOnVoteEvent
import ru.brilaro.android.common.android.setImageResource as setImageRes
import ru.brilaro.android.data.PollResultsResponse
import ru.brilaro.android.data.PollStatusResponse
import ru.brilaro.android.data.PollVoteResponse
import ru.brilaro.android.data.PostVoteState
import ru.brilaro.android.fragments.PostsFragment
import ru.brilaro.android.model.post.PostItem
import ru.brilaro.android.model.post.PostVoteItem
import ru.brilaro.android.server.BrilaroApi
import ru.brilaro.android.utils.AppUtils.getUserId
import ru.brilaro.android.utils.showSnackbar
import ru.brilaro.android.utils.AppUtils.startAuthFlowForPost

/**
 * Binds a PostVoteItem. The owner's updateView callback is the only way this holder asks for a
 * redraw after it changes the shared state.
 */
class VoteHolder(
    val parent: ViewGroup,
    private val updateView: () -> Unit
) : PostItemHolder(
    LayoutInflater
        .from(parent.context)
        .inflate(R.layout.vote_layout, parent, false)
) {
    /**
     * Options for a poll the user has voted in go here. Unvoted options go in the next layout, and
     * update shows only one of the two at a time.
     */
    private val votedLayout = itemView.findViewById<LinearLayout>(R.id.ll_voted_view)
    private val notVotedLayout = itemView.findViewById<LinearLayout>(R.id.ll_not_voted_view)
    private val tvVoteTitle = itemView.findViewById<TextView>(R.id.tv_vote_title)
    private val tvAllVoteCount = itemView.findViewById<TextView>(R.id.tv_vote_all_count)
    private val btnReVote = itemView.findViewById<TextView>(R.id.btn_re_vote)
    private val btnVoteResults = itemView.findViewById<TextView>(R.id.btn_vote_results)
    private val icBtnVoteResults = itemView.findViewById<ImageView>(R.id.ic_btn_vote_results)
    private val voteContent = itemView.findViewById<ConstraintLayout>(R.id.vote_content)
    private val voteLoading = itemView.findViewById<ProgressBar>(R.id.vote_loading)

    /**
     * Recomputed on every update by comparing the current user id with the post author's id. Only
     * the author gets the show/hide results button.
     */
    private var isAuthorPost = false
    /**
     * Read on each access, with -1 meaning no user.
     */
    private val isAuthorizedUser: Boolean
        get() = getUserId() != -1

    /**
     * Loads results when the author asks to see them. On failure it only hides the spinner and
     * leaves the map entry untouched. On success it stores a NotVoted entry with showResults and
     * isStatusUpdated set, so the next update draws the results without fetching again.
     */
    private fun getVoteResult(blockId: String, postId: String) {
        showLoading(true)
        BrilaroApi.getPollResults(
            getUserId().toString(),
            blockId,
            postId,
            object : ApiResponseCallback {
                override fun onFailure(e: IOException) {
                    Utils.runOnUiThread {
                        showLoading(false)
                    }
                }

                override fun onResponse(response: ApiResponse?) {
                    // Read on the callback thread before posting. The previous voter count is
                    // kept, or 1 when no entry was cached.
                    val status = PostsFragment.statusDataMap[blockId.toLong()]
                    Utils.runOnUiThread {
                        showLoading(false)
                        PostsFragment.statusDataMap[blockId.toLong()] = PostVoteState.NotVoted(
                            status?.voteCount ?: 1,
                            (response?.data as PollResultsResponse?)?.result ?: emptyList(),
                            null,
                            true,
                            isReVoting = false,
                            showResults = true,
                        )
                        updateView()
                    }
                }
            }
        )
    }

    /**
     * Fetches whether the user has voted, plus the current counts. Both failure and an error
     * response leave the map unchanged, so the entry stays not updated and the next update fetches
     * again.
     */
    private fun getVoteStatus(blockId: String, postId: String) {
        showLoading(true)
        BrilaroApi.getPollStatus(
            getUserId().toString(),
            blockId,
            postId,
            object : ApiResponseCallback {
                override fun onFailure(e: IOException) {
                    Utils.runOnUiThread {
                        showLoading(false)
                    }
                }

                override fun onResponse(response: ApiResponse?) {
                    Utils.runOnUiThread {
                        showLoading(false)
                        // An error response only hides the spinner and skips the redraw.
                        if (response?.error != null) return@runOnUiThread
                        val result = (response?.data as PollStatusResponse?)?.result
                        // A null vote means the user hasn't voted, so results stay hidden. For
                        // example, vote = 2 with count_voters = 15 gives Voted(15, results, 2,
                        // true), and option 2 is highlighted.
                        val resultState = if (result?.vote == null) {
                            PostVoteState.NotVoted(
                                result?.count_voters ?: 0,
                                result?.results ?: emptyList(),
                                null,
                                isStatusUpdated = true,
                                isReVoting = false,
                                showResults = false,
                            )
                        } else {
                            PostVoteState.Voted(
                                result.count_voters ?: 0,
                                result.results ?: emptyList(),
                                result.vote,
                                true
                            )
                        }
                        PostsFragment.statusDataMap[blockId.toLong()] = resultState
                        // Cleared so that the redraw started below reads the cache instead of
                        // fetching again.
                        PostsFragment.needUpdateAfterRefresh = false
                        updateView()
                    }
                }
            }
        )
    }

    /**
     * Sends the vote for the option index. Unauthorized users never reach the server; they are
     * sent into the login flow instead.
     */
    private fun onVoteClick(blockId: String, postId: String, position: Int, isReVoting: Boolean = false) {
        if (isAuthorizedUser) {
            showLoading(true)
            BrilaroApi.votePoll(
                getUserId().toString(),
                blockId,
                postId,
                position.toString(),
                object : ApiResponseCallback {
                    override fun onFailure(e: IOException) {
                        Utils.runOnUiThread {
                            showLoading(false)
                        }
                    }

                    override fun onResponse(response: ApiResponse?) {
                        // On a server error the view is redrawn and the refresh flag is set, so
                        // the next update fetches the real status again. Code 429 gets its own
                        // message; every other error shares a generic one.
                        if (response?.error != null) {
                            Utils.runOnUiThread {
                                showLoading(false)
                                updateView()
                                PostsFragment.needUpdateAfterRefresh = true
                            }
                            if (response.error.code == 429) {
                                itemView.showSnackbar(
                                    context.getString(R.string.errorVoteTooMuch),
                                    R.color.redColor
                                )
                            } else {
                                itemView.showSnackbar(
                                    context.getString(R.string.messageErrorOther),
                                    R.color.redColor
                                )
                            }
                            return
                        }
                        Utils.runOnUiThread {
                            showLoading(false)
                            // Ends up holding the count of the last option in the results
                            var votesPosition = 0
                            val result = (response?.data as PollVoteResponse?)?.result
                            result?.results?.forEach {
                                // The !! throws if any returned option has a null count.
                                votesPosition = it.count!!
                            }
                            val state = PostsFragment.statusDataMap[blockId.toLong()]
                            // If no state was cached, the entry becomes null. The next update then
                            // fetches the status. The count of voters is the sum of the returned
                            // counts.
                            PostsFragment.statusDataMap[blockId.toLong()] = state?.let {
                                // For example, returned counts 3, 5 and 2 give a voter count of
                                // 10, with votedItem set to the clicked index. When the result
                                // list is absent, the cached count is kept.
                                PostVoteState.Voted(
                                    result?.results?.sumOf { option -> option.count!! } ?: it.voteCount,
                                    result?.results,
                                    position,
                                    true
                                )
                            }
                            // Analytics are sent only when the chosen option has a count. Here
                            // results is that option's count, and votesPosition is the last
                            // option's count.
                            result?.results?.get(position)?.count?.let { results ->
                                val userId = getUserId()
                                val postUserId = post!!.userId
                                val postActId = post!!.id
                                val postChId = post!!.communityId
                                val postPlCount = post!!.pluses
                                val postMlCount = post!!.minuses
                                val postRating = post!!.rating
                                // The flag comes from the NotVoted state the click was bound to.
                                // The re-vote event doesn't carry the option index; the plain vote
                                // event does.
                                if (isReVoting) {
                                    sendOnReVoteEvent(
                                        userId,
                                        results,
                                        votesPosition,
                                        postUserId,
                                        postActId,
                                        postChId,
                                        postPlCount,
                                        postMlCount,
                                        postRating,
                                        context
                                    )
                                } else {
                                    sendOnVoteEvent(
                                        userId,
                                        position,
                                        results,
                                        votesPosition,
                                        postUserId,
                                        postActId,
                                        postChId,
                                        postPlCount,
                                        postMlCount,
                                        postRating,
                                        context
                                    )
                                }
                            }
                            updateView()
                        }
                    }
                }
            )
        } else {
            // The click handler in update turns the spinner on before calling here, so it is
            // turned off again before the login flow starts.
            showLoading(false)
            startAuthFlowForPost(context, post, ActionType.PLUS)
        }
    }

    /**
     * The image always goes to the results icon, whatever view is passed; only the text goes to
     * the given view.
     */
    private fun setDrawableToText(text: String, drawableRes: Int, view: TextView) {
        icBtnVoteResults.setImageRes(drawableRes)
        view.text = text
    }

    internal fun showLoading(show: Boolean) {
        if (show) {
            voteContent.visibility = View.INVISIBLE
            voteLoading.visibility = View.VISIBLE
        } else {
            voteContent.visibility = View.VISIBLE
            voteLoading.visibility = View.INVISIBLE
        }
    }

    /**
     * Either starts a status fetch and draws nothing yet, or draws from the cached entry and wires
     * up the buttons. Click listeners are set only on the drawing path.
     */
    override fun update(item: PostItem) {
        super.update(item)
        item as PostVoteItem
        isAuthorPost = post != null && getUserId() == post!!.userId
        // A missing entry compares as not true, so it also triggers a fetch. The callback's
        // updateView then brings control back here with a cached, updated entry.
        if(PostsFragment.statusDataMap[item.id!!.toLong()]?.isStatusUpdated != true || PostsFragment.needUpdateAfterRefresh) {
            getVoteStatus(item.id!!, postId = post?.id.toString())
        } else {
            // The entry was checked above, but the map can still return null here; in that case
            // nothing is drawn.
            val state = PostsFragment.statusDataMap[item.id!!.toLong()] ?: return
            when (state) {
                is PostVoteState.NotVoted -> {
                    if (isAuthorPost) {
                        // The label is set to "show", then replaced with "hide" when results are
                        // already shown.
                        setDrawableToText(
                            " Посмотреть результаты",
                            R.drawable.ic_result,
                            btnVoteResults
                        )
                        if (state.showResults) {
                            setDrawableToText(
                                " Скрыть результаты",
                                R.drawable.ic_hide_results,
                                btnVoteResults
                            )
                        }
                        icBtnVoteResults.visibility = View.VISIBLE
                        btnReVote.visibility = View.GONE
                        btnVoteResults.visibility = View.VISIBLE
                    } else {
                        icBtnVoteResults.visibility = View.GONE
                        btnReVote.visibility = View.GONE
                        btnVoteResults.visibility = View.GONE
                    }
                    tvAllVoteCount.text = "Всего проголосовали: ${state.voteCount}"
                    // Views are cleared before adding, so redrawing the same holder doesn't
                    // duplicate the options.
                    notVotedLayout.removeAllViews()
                    notVotedLayout.visibility = View.VISIBLE
                    votedLayout.visibility = View.GONE
                    // Each option gets a new VoteItemView. It shows results when showResults is
                    // set, and otherwise is a clickable choice.
                    item.data?.options?.forEachIndexed { index, optionData ->
                        val option = VoteItemView(context)
                        option.bind(
                            optionData,
                            if (state.showResults) PollViewType.RESULT_VIEW else PollViewType.NOT_VOTED_VIEW,
                            state.vote?.getOrNull(index)?.option_id == index,
                            state.voteCount,
                            state.vote?.getOrNull(index)?.count ?: 0,
                            post,
                        ) {
                            // Clicks do nothing while results are shown. Otherwise the index is
                            // sent as the vote position.
                            if (!state.showResults) {
                                this.showLoading(true)
                                onVoteClick(
                                    item.id.toString(),
                                    post?.id.toString(),
                                    index,
                                    state.isReVoting,
                                )
                            }
                        }
                        notVotedLayout.addView(option)
                        notVotedLayout.weightSum = optionData.length.toFloat() - 1
                    }
                }
                is PostVoteState.Voted -> {
                    // In the voted state only the re-vote button is shown; the results toggle is
                    // hidden.
                    btnReVote.text = "Переголосовать"
                    votedLayout.removeAllViews()
                    tvAllVoteCount.text = "Всего проголосовали: ${state.voteCount}"
                    btnReVote.visibility = View.VISIBLE
                    btnVoteResults.visibility = View.GONE
                    icBtnVoteResults.visibility = View.GONE
                    votedLayout.visibility = View.VISIBLE
                    notVotedLayout.visibility = View.GONE
                    item.data?.options?.forEachIndexed { index, optionData ->
                        val option = VoteItemView(context)
                        option.bind(
                            optionData,
                            PollViewType.VOTED_VIEW,
                            state.votedItem == index,
                            state.voteCount,
                            state.vote?.getOrNull(index)?.count ?: 0,
                            post,
                        ) {}
                        votedLayout.addView(option)
                    }
                }
            }
            // Only an empty title hides the view. A null title takes the else branch, which leaves
            // the view visible with null text.
            if (item.data?.title?.isEmpty() == true) {
                tvVoteTitle.visibility = View.GONE
            } else {
                tvVoteTitle.visibility = View.VISIBLE
                tvVoteTitle.text = item.data?.title
            }
            // Reads the current map entry at click time, not the state captured at bind time. It
            // turns the entry into NotVoted with isReVoting set and results hidden, so the next
            // vote sends the re-vote event. If the entry has no vote list, it becomes null, and
            // the next update fetches the status.
            btnReVote.setOnClickListener {
                val actualState = PostsFragment.statusDataMap[item.id!!.toLong()] ?: return@setOnClickListener
                PostsFragment.statusDataMap[item.id!!.toLong()] =
                    actualState.vote?.let {
                        PostVoteState.NotVoted(
                            actualState.voteCount,
                            it,
                            null,
                            isStatusUpdated = actualState.isStatusUpdated,
                            isReVoting = true,
                            showResults = false,
                        )
                    }
                updateView()
            }
            // Toggles results for the author. Only a NotVoted entry reacts; clicks in any other
            // state are ignored.
            btnVoteResults.setOnClickListener {
                val actualState = PostsFragment.statusDataMap[item.id!!.toLong()] ?: return@setOnClickListener
                if (actualState is PostVoteState.NotVoted) {
                    // Hiding is local: a NotVoted entry with showResults false is built from the
                    // current counts and list. The hide event is sent before the entry is
                    // replaced.
                    if (actualState.showResults) {
                        val newState = PostsFragment.statusDataMap[item.id!!.toLong()]
                        val hiddenState = PostVoteState.NotVoted(
                            newState?.voteCount ?: 0,
                            newState?.vote ?: emptyList(),
                            null,
                            isStatusUpdated = true,
                            isReVoting = false,
                            showResults = false,
                        )
                        val userId = getUserId()
                        // The !! relies on the entry read just above; the outer check already made
                        // sure it exists.
                        val votesAll = newState?.voteCount!!
                        val postUserId = post!!.userId
                        val postActId = post!!.id
                        val postChId = post!!.communityId
                        val postPlCount = post!!.pluses
                        val postMlCount = post!!.minuses
                        val postRating = post!!.rating
                        sendOnHideResultEvent(
                            userId,
                            votesAll,
                            postUserId,
                            postActId,
                            postChId,
                            postPlCount,
                            postMlCount,
                            postRating,
                            context
                        )
                        PostsFragment.statusDataMap[item.id!!.toLong()] = hiddenState
                        updateView()
                    } else {
                        val userId = getUserId()
                        val votesAll = actualState.voteCount
                        val postUserId = post!!.userId
                        val postActId = post!!.id
                        val postChId = post!!.communityId
                        val postPlCount = post!!.pluses
                        val postMlCount = post!!.minuses
                        val postRating = post!!.rating
                        sendOnShowResultEvent(
                            userId,
                            votesAll,
                            postUserId,
                            postActId,
                            postChId,
                            postPlCount,
                            postMlCount,
                            postRating,
                            context
                        )
                        getVoteResult(item.id!!, postId = post?.id.toString())
                    }
                    // Runs right away, while any results request is still pending. That request's
                    // callback redraws again when it finishes.
                    updateView()
                }
            }
        }
    }
}
