/*
 * Drives a RecyclerView over a list of mixed item types through the given factories. An item
 * belongs to the first factory whose itemClass is its class or a supertype. That factory's layout
 * id doubles as the view type, which onCreateViewHolder inflates and maps back to the same
 * factory. Unmatched items get the empty_holder layout and an EmptyViewHolder. Diffing runs
 * through one BasicUniversalDiffCallback built from every factory's callback.
 */
package ru.brilaro.android.common.view.universal_adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import ru.brilaro.android.R

class UniversalListAdapter(
    private val viewHolderList: List<UniversalViewHolderFactory>
) : ListAdapter<Any, UniversalViewHolder<*>>(BasicUniversalDiffCallback(viewHolderList.map { it.createDiffCallback() })) {

    // Lets callers pass factories inline; their order sets which factory wins a match.
    constructor(vararg viewHolderArgs: UniversalViewHolderFactory)
        : this(viewHolderArgs.asList())

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        viewHolderList.forEach {
            if (it.itemClass.isAssignableFrom(item.javaClass)) {
                return it.viewType
            }
        }
        return R.layout.empty_holder
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UniversalViewHolder<*> {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(viewType, parent, false)

        viewHolderList.forEach {
            if (it.viewType == viewType) {
                return it.createViewHolder(view)
            }
        }

        return EmptyViewHolder(view)
    }

    // The id comes from the first matching factory, which is 0 unless that factory overrides
    // getItemId. Unmatched items get RecyclerView's default NO_ID.
    override fun getItemId(position: Int): Long {
        val item = getItem(position)
        viewHolderList.forEach {
            if (it.itemClass.isAssignableFrom(item.javaClass)) {
                return it.getItemId(item)
            }
        }

        return super.getItemId(position)
    }

    override fun onViewAttachedToWindow(holder: UniversalViewHolder<*>) {
        super.onViewAttachedToWindow(holder)
        holder.onAttach()
    }

    override fun onViewDetachedFromWindow(holder: UniversalViewHolder<*>) {
        super.onViewDetachedFromWindow(holder)
        holder.onDetach()
    }

    override fun onBindViewHolder(holder: UniversalViewHolder<*>, position: Int) {
        val item = getItem(position)

        viewHolderList.forEach {
            if (it.itemClass.isAssignableFrom(item.javaClass)) {
                holder.bind(item)
            }
        }
    }

    override fun onBindViewHolder(
        holder: UniversalViewHolder<*>,
        position: Int,
        payloads: List<Any>
    ) {
        // An empty payload list means a full rebind through the two-argument overload. Otherwise
        // only the first payload is used, and only if it is a UniversalPayload.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            with(payloads.first()) {
                if (this is UniversalPayload) {
                    holder.update(this)
                }
            }
        }
    }
}
