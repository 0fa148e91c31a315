/*
 * Lists ignored keywords as plain strings through a ListAdapter with a single row layout. That
 * layout id serves as the view type, which onCreateViewHolder then inflates, and each holder gets
 * the remove callback, which defaults to doing nothing.
 */
package ru.brilaro.android.feature.ignore_settings.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.brilaro.android.R
import ru.brilaro.android.feature.ignore_settings.view.holder.IgnoreKeywordViewHolder

class IgnoreKeywordListAdapter(
    private val onRemoveClick: (String) -> Unit = {},
) : ListAdapter<String, RecyclerView.ViewHolder>(IgnoreKeywordListDiffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as IgnoreKeywordViewHolder).bind(getItem(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(viewType, parent, false)
        return IgnoreKeywordViewHolder(view, onRemoveClick)
    }

    // All rows share this one constant type, and onCreateViewHolder inflates it as the row layout.
    override fun getItemViewType(position: Int): Int {
        return R.layout.view_ignore_rule_keyword_holder
    }
}
