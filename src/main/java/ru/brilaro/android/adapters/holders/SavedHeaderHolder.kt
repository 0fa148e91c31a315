/*
 * Binds a SelectionCategories header row: it shows the selected category's name and count, and a
 * button that opens CategoriesActivity to pick another one. While the item is loading, update
 * calls setEnabled(false), which disables and fades the button and fades a progress drawable in
 * over it.
 */
package ru.brilaro.android.adapters.holders

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.briletec.adapters.BaseBindingHolder
import com.briletec.controls.ProgressDrawable
import ru.brilaro.android.R
import ru.brilaro.android.databinding.ItemSavedHeaderBinding
import ru.brilaro.android.model.SelectionCategories
import ru.brilaro.android.screens.CategoriesActivity
import ru.brilaro.android.utils.AppUtils
import ru.brilaro.android.utils.PostLayoutUtils

class SavedHeaderHolder : BaseBindingHolder<SelectionCategories, ItemSavedHeaderBinding> {

    /**
     * The click listener below is already set by the time this body runs, because property
     * initializers execute before a secondary constructor's body.
     */
    constructor(parent: ViewGroup) : super(ItemSavedHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)) {
        binding.btnSelectCategory.setOnClickListener(selectCategoryClickListener)
        PostLayoutUtils.applyHorizontalMargins(binding.btnSelectCategory)
    }

    /**
     * Launches the picker for a result and passes the bound item as the categories extra. The
     * context must be an Activity or the cast throws, and the result is delivered to that
     * Activity, not to this holder.
     */
    private val selectCategoryClickListener = View.OnClickListener {
        val intent = Intent(context, CategoriesActivity::class.java).apply {
            putExtra("categories", item)
        }
        (context as Activity).startActivityForResult(intent, 12)
    }

    private fun buildProgress(view: View): ProgressDrawable {
        return ProgressDrawable(view).setColors(ContextCompat.getColor(context, AppUtils.resolveAttrResourceId(context, R.themeattr.savedProgressColor)))
    }

    private fun setEnabled(enabled: Boolean) {
        binding.btnSelectCategory.isEnabled = enabled
        if (!enabled) {
            val spinner = buildProgress(binding.vProgress)
            binding.vProgress.setImageDrawable(spinner)
            spinner.start()
        }
        // Both fades start from the current alpha, so rebinding with an unchanged state animates
        // to the value already shown without a visible jump.
        ObjectAnimator.ofFloat(binding.btnSelectCategory, "alpha", binding.btnSelectCategory.alpha, if (enabled) 1f else 0.5f).setDuration(300).start()
        ObjectAnimator.ofFloat(binding.vProgress, "alpha", binding.vProgress.alpha, if (enabled) 0f else 1f).setDuration(300).start()
    }

    override fun update(item: SelectionCategories) {
        super.update(item)
        item.selectionItem?.let {
            binding.tvCategory.text = it.name
            binding.tvCategoryCount.text = it.count.toString()
        }
        setEnabled(!item.isLoading)
    }

}
