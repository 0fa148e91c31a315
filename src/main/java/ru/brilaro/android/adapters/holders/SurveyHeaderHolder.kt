/*
 * Fills the survey header with its title and an optional message and sub-message, hiding each
 * empty text and the whole info block when both are empty.
 */
package ru.brilaro.android.adapters.holders

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.briletec.adapters.BaseBindingHolder
import ru.brilaro.android.databinding.ItemSurveyHeaderBinding
import ru.brilaro.android.model.survey.Header
import ru.brilaro.android.utils.PostLayoutUtils

class SurveyHeaderHolder : BaseBindingHolder<Header, ItemSurveyHeaderBinding> {

    constructor(parent: ViewGroup) : super(ItemSurveyHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)) {
        itemView.setPadding(PostLayoutUtils.getExtraPadding(context), itemView.paddingTop, PostLayoutUtils.getExtraPadding(context), itemView.paddingBottom)
    }

    override fun update(item: Header) {
        super.update(item)
        binding.tvTitle.text = item.title
        // TextUtils.isEmpty treats null and zero-length text alike, so the container shows if at
        // least one of the two texts has content, and each text view below is hidden on its own.
        binding.llInfo.isVisible = !TextUtils.isEmpty(item.message) || !TextUtils.isEmpty(item.subMessage)
        binding.tvMessage.isVisible = !TextUtils.isEmpty(item.message)
        binding.tvMessage.text = item.message
        binding.tvSubMessage.isVisible = !TextUtils.isEmpty(item.subMessage)
        binding.tvSubMessage.text = item.subMessage
    }

}
