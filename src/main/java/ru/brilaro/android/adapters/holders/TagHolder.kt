/*
 * Binds a tag row with its name and count. A tap records the click through two analytics calls and
 * then opens SearchActivity with a search for the tag's name.
 */
package ru.brilaro.android.adapters.holders

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.briletec.adapters.BaseBindingHolder
import com.briletec.utils.AnalyticsTracker
import ru.brilaro.android.clickhouse.TransitionType
import ru.brilaro.android.clickhouse.sendTagClickEvent
import ru.brilaro.android.databinding.ItemDropdownBinding as ItemTagBinding
import ru.brilaro.android.model.Search
import ru.brilaro.android.model.tag.Tag
import ru.brilaro.android.screens.SearchActivity
import ru.brilaro.android.utils.AppUtils

class TagHolder : BaseBindingHolder<Tag, ItemTagBinding> {

    constructor(parent: ViewGroup) : super(ItemTagBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun update(item: Tag) {
        super.update(item)
        binding.tvName.text = item.name
        binding.tvNumber.text = item.number.toString()

        // The listener is reset on every bind so the closure uses the tag now shown, and the
        // holder's context must be an Activity for the cast to succeed.
        itemView.setOnClickListener {
            AnalyticsTracker.logEvent("open_tag", "name", item.name)
            sendTagClickEvent(AppUtils.getUserId(), item.name, null, TransitionType.FROM_TAG_TAB, context)

            val search = Search(1, item.name)
            SearchActivity.show(context as Activity, search, -1)
        }
    }

}
