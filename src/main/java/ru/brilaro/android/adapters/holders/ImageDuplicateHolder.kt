/*
 * Displays a duplicate-image preview as a tile half the screen wide, with its height taken from
 * the item's aspect ratio. The image loads through MediaUtils with a placeholder, a progress view
 * and, for adult items, a blur. The binding is taken from the already inflated
 * item_duplicate_image view.
 */
package ru.brilaro.android.adapters.holders

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.brilaro.android.R
import ru.brilaro.android.databinding.ItemDuplicateImageBinding
import ru.brilaro.android.model.managers.Settings
import ru.brilaro.android.model.posteditor.Duplicate
import ru.brilaro.android.model.posteditor.DuplicateType
import ru.brilaro.android.utils.AppUtils
import ru.brilaro.android.utils.ImageRequest
import ru.brilaro.android.utils.MediaUtils
import jp.wasabeef.glide.transformations.BlurTransformation

class ImageDuplicateHolder(parent: ViewGroup) : DuplicateHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_duplicate_image, parent, false)) {

    private val binding: ItemDuplicateImageBinding by viewBinding()

    override fun update(item: Duplicate) {
        super.update(item)
        // Adult previews are blurred unless NSFW content is enabled
        val shouldBlur = item.isAdult && !Settings.getInstance().isNsfw
        // For example, a 1080 px wide screen gives width 540. With a ratio of 1.5, height is (540
        // / 1.5).toInt() = 360, so ratio acts as width over height.
        val width = context.resources.displayMetrics.widthPixels / 2
        val height = (width / item.ratio).toInt()
        val imageLayoutParams = binding.ivImage.layoutParams
        imageLayoutParams.width = width
        imageLayoutParams.height = height
        // Changing the layout params alone does not trigger a new layout, so requestLayout applies
        // the new size.
        binding.ivImage.requestLayout()

        // TextUtils.isEmpty treats null and "" alike, so a missing preview URL falls back to the
        // full imageUrl.
        val builder = ImageRequest.create(binding.ivImage, if (TextUtils.isEmpty(item.previewUrl)) item.imageUrl else item.previewUrl)
        MediaUtils.load(
            builder
                .centerCrop()
                .placeholderRes(AppUtils.resolveAttrResourceId(context, R.attr.placeholderRect))
                .placeholder(binding.ivMediaPlaceholder)
                .progressView(binding.ivPlay)
                .animated(item.type != DuplicateType.IMAGE)
                .fadeIn()
                .transformation(if (shouldBlur) BlurTransformation(35) else null)
                .build()
        )
    }
}
