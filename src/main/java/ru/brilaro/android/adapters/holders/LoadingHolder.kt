/*
 * Row shown while a list loads more items: it tints an animated progress drawable and restarts it
 * each time the row is attached.
 */
package ru.brilaro.android.adapters.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.briletec.adapters.BaseBindingHolder
import ru.brilaro.android.R
import ru.brilaro.android.databinding.ItemLoadingBinding
import ru.brilaro.android.utils.AppUtils

class LoadingHolder(parent: ViewGroup) :
    BaseBindingHolder<Any, ItemLoadingBinding>(ItemLoadingBinding.inflate(LayoutInflater.from(parent.context), parent, false)) {

    init {
        // The drawable gets a single color, the app's main color.
        binding.progressBar.drawable.setColors(*intArrayOf(ContextCompat.getColor(context, R.color.main_color)))
        binding.progressBar.setBackgroundColor(
            ContextCompat.getColor(
                context,
                AppUtils.resolveAttrResourceId(context, R.attr.colorPrimary)
            )
        )
    }

    override fun onAttach() {
        super.onAttach()
        // Started on every attach so a recycled row animates again.
        binding.progressBar.drawable.start()
    }
}
