/*
 * Shows CommonDialogItem titles as a single-choice list in which the row whose index equals
 * selectedPosition is drawn checked. The adapter keeps selectedPosition as mutable state. Each
 * bind compares the row's index against it. A tap reports the row through onItemSelected, stores
 * it as the new selection and forces every visible row to rebind, so the old check is cleared.
 */
package ru.brilaro.android.feature.settings_profile.view.common_dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.brilaro.android.R
import ru.brilaro.android.databinding.ItemProfileSettingsCommonBinding

/**
 * selectedPosition may match no row, for example -1, in which case every row starts unchecked,
 * since the check is a plain equality test.
 */
class ProfileSettingCommonAdapter(private var selectedPosition: Int, private val onItemSelected: (Int) -> Unit) :
    ListAdapter<CommonDialogItem, RecyclerView.ViewHolder>(ProfileSettingsCommonItemsDiffCallback()) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as ProfileSettingsCommonItemViewHolder).bind(item, position)
    }

    /**
     * The view type from getItemViewType is the layout resource id itself, so it is passed
     * straight to inflate here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ProfileSettingsCommonItemViewHolder(
            LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        )

    override fun getItemViewType(position: Int): Int {
        return R.layout.item_profile_settings_common
    }

    inner class ProfileSettingsCommonItemViewHolder(val containerView: View) :
        RecyclerView.ViewHolder(containerView) {
        private val binding by viewBinding(ItemProfileSettingsCommonBinding::class.java)
        fun bind(item: CommonDialogItem, position0: Int) {
            binding.apply {
                    itemTv.text = item.title
                    itemTv.isChecked = position0 == selectedPosition
                    // Remember the tapped row and redraw so that only it stays checked
                    itemTv.setOnClickListener {
                       onItemSelected(position0)
                        selectedPosition = this@ProfileSettingsCommonItemViewHolder.absoluteAdapterPosition
                        // A full refresh is needed because the previously checked row is not
                        // tracked on its own and must be rebound to lose its check.
                        notifyDataSetChanged()
                    }
            }
        }
    }
}
