/*
 * Renders a FooterItem with an optional extra text button, an optional top button, an image and a
 * message that can hold links. Two click listeners are injected at construction: listener serves
 * tvAdditionalButton and listener1 serves btnTop. Each call to update resets every view from the
 * item, so a recycled holder keeps nothing from its previous footer.
 */
package ru.brilaro.android.adapters.holders

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.briletec.adapters.BaseHolder
import ru.brilaro.android.R
import ru.brilaro.android.common.android.ViewUtils
import ru.brilaro.android.common.android.setImageResource as setImageRes
import ru.brilaro.android.model.post.FooterItem

class FooterHolder(
    parent: ViewGroup,
    listener: View.OnClickListener? = null,
    listener1: View.OnClickListener? = null
) : BaseHolder<FooterItem>(LayoutInflater.from(parent.context).inflate(R.layout.item_footer, parent, false)) {

    private val tvAdditionalButton: TextView = itemView.findViewById(R.id.tvAdditionalButton)
    private val btnTop: Button = itemView.findViewById(R.id.btnTop)
    private val tvMessage: TextView = itemView.findViewById(R.id.tvMessage)
    private val ivFooterImage: ImageView = itemView.findViewById(R.id.ivFooterImage)

    init {
        // Clicks are forwarded through the nullable listeners, so a missing listener turns the tap
        // into a no-op.
        tvAdditionalButton.setOnClickListener { listener?.onClick(it) }
        btnTop.setOnClickListener { listener1?.onClick(it) }
        // Without LinkMovementMethod, URL spans in the message would show but not respond to taps.
        tvMessage.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun update(item: FooterItem) {
        super.update(item)
        // Blank text, whether empty or only whitespace, hides the button with GONE so it takes no
        // space. The text is still assigned either way.
        tvAdditionalButton.visibility = if (item.additionalButtonText.isNotBlank()) View.VISIBLE else View.GONE
        tvAdditionalButton.text = item.additionalButtonText
        // A resource id of 0 means the footer has no image. Clearing the drawable stops a recycled
        // holder from showing the previous item's image.
        if (item.drawableResId != 0) {
            ivFooterImage.setImageRes(item.drawableResId)
        } else {
            ivFooterImage.setImageDrawable(null)
        }
        btnTop.visibility = if (item.topButtonText.isNotBlank()) View.VISIBLE else View.GONE
        btnTop.text = item.topButtonText
        tvMessage.text = item.message
        // Runs after the message is assigned, because it acts on the text now held by tvMessage.
        ViewUtils.removeUnderlineFromUrlSpans(tvMessage)
    }
}
