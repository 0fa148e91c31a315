/*
 * Exposes the inflated ViewSocialNetworkBinding publicly so callers fill in and wire up its child
 * views directly. The view adds no behaviour beyond inflating that layout.
 */
package ru.brilaro.android.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.brilaro.android.databinding.ViewSocialNetworkBinding

@Suppress("MagicNumber", "ViewConstructor")
class SocialNetworkView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val binding: ViewSocialNetworkBinding by viewBinding(createMethod = CreateMethod.INFLATE)
}
