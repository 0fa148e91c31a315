/*
 * Binds one category to a row with a count label and a radio button titled with its name,
 * reporting the bound category's id whenever the button becomes checked.
 */
package ru.brilaro.android.feature.categories_settings.view.remove_category

import android.view.View
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import ru.brilaro.android.R
import ru.brilaro.android.feature.categories_settings.presentation.CategoryItem

internal class RemoveCategoryViewHolder(
  val containerView: View,
  onCategorySelected: (Int) -> Unit
) : RecyclerView.ViewHolder(containerView) {

  internal var item: CategoryItem? = null

  init {
    containerView.findViewById<AppCompatRadioButton>(R.id.radioButton).setOnCheckedChangeListener { _, isChecked ->
      item?.let {
        // Unchecking is ignored; before the first bind item is null, so nothing is reported.
        if (isChecked) {
          onCategorySelected(it.id)
        }
      }
    }
  }

  fun bind(item: CategoryItem) {
    // Assigned before the views so a listener fired by setting isChecked below reports this item,
    // not the recycled one.
    this.item = item
    containerView.findViewById<AppCompatTextView>(R.id.countTextView).text = item.count.toString()
    containerView.findViewById<AppCompatRadioButton>(R.id.radioButton).text = item.title
    containerView.findViewById<AppCompatRadioButton>(R.id.radioButton).isChecked = item.isChecked
  }
}
