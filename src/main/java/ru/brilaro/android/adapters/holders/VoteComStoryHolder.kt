/*
 * Row holder for a vote-comment story item. It inflates its layout without attaching it to the
 * parent and leaves all binding to PostItemHolder.
 */
package ru.brilaro.android.adapters.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.brilaro.android.R
import ru.brilaro.android.model.post.PostItem

class VoteComStoryHolder(
    val parent: ViewGroup
) : PostItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_story_vote_com, parent, false)) {

    override fun update(item: PostItem) {
        super.update(item)
    }
}
