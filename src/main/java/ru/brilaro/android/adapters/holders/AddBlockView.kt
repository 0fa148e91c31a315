/*
 * Draws a collapsible "add block" control: a plus button with a faint label that, when toggled,
 * rotates and reveals a panel of five add buttons. toggleExpanded flips the state and notifies
 * changeStateListener. It snapshots the current rotation, scale and alpha as start values and
 * picks end values. It then either applies them at once or starts the expand or collapse animator,
 * each built with listener objects that receive this view. setPlusProgress and setButtonsProgress
 * blend those snapshots for a given progress, so the snapshot has to be taken before an animator
 * starts.
 */
package ru.brilaro.android.adapters.holders

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.briletec.utils.ViewUtils
import ru.brilaro.android.R
import ru.brilaro.android.databinding.ViewAddBlockBinding
import ru.brilaro.android.model.UserPermissions
import ru.brilaro.android.utils.AppUtils

class AddBlockView(
        context: Context,
        attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    //region FIELDS
    internal val binding by viewBinding<ViewAddBlockBinding>(CreateMethod.INFLATE)

    /**
     * Only toggleExpanded changes this; outside code reads it through isExpanded.
     */
    private var expanded: Boolean = false
    /**
     * These from/to pairs are filled by toggleExpanded and read by both progress methods. The
     * from-values come from the live view properties, so reversing mid-animation starts from
     * wherever the view currently is.
     */
    private var rotationFrom: Float = 0f
    private var rotationTo: Float = 0f
    private var scaleFrom: Float = 0f
    private var scaleTo: Float = 0f
    private var alphaFrom: Float = 0f
    private var alphaTo: Float = 0f
    private val smallSizePx: Int = ViewUtils.dpToPx(context, 14f)
    private val largeSizePx: Int = ViewUtils.dpToPx(context, 29f)

    internal var pendingHide = false

    private val expandUpdateListener = ExpandUpdateListener(this)
    private val expandListener = AddBlockShowListener(this)
    /**
     * Expand takes 300 ms and collapse 200 ms; both emit values from 0 to 1 with the same easing.
     */
    internal val expandAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 300L
        addUpdateListener(expandUpdateListener)
        addListener(expandListener)
        interpolator = FastOutSlowInInterpolator()
    }

    private val collapseUpdateListener = CollapseUpdateListener(this)
    private val collapseListener = AddBlockHideListener(this)
    internal val collapseAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 200L
        addUpdateListener(collapseUpdateListener)
        addListener(collapseListener)
        interpolator = FastOutSlowInInterpolator()
    }

    private val fadeAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 300L
        interpolator = FastOutSlowInInterpolator()
    }

    /**
     * Shared by the plus button and the whole view; a tap always passes fromUser = true.
     */
    private val toggleClickListener = OnClickListener { toggleExpanded(true, true) }

    var changeStateListener: ChangeStateListener? = null
    /**
     * A non-null listener is attached to all five add buttons; setting null leaves whatever
     * listener the buttons already had.
     */
    var addBlockClickListener: OnClickListener? = null
        set(listener) {
            field = listener
            listener?.let {
                binding.btnAddText.setOnClickListener(it)
                binding.btnAddPhotoFromCamera.setOnClickListener(it)
                binding.btnAddPhoto.setOnClickListener(it)
                binding.btnAddVideo.setOnClickListener(it)
                binding.btnDivider.setOnClickListener(it)
            }
        }
    val isExpanded: Boolean
        get() = expanded
    //endregion

    //region INIT
    init {
        binding.btnPlus.setOnClickListener(toggleClickListener)
        binding.btnPlus.rotation = 45f
        // Keeps the RGB of the theme's iron_mediumGrey colour and replaces its alpha byte with
        // 0x33, about 20% opacity; for example 0xFF888888 becomes 0x33888888.
        binding.tvAddBlock.setTextColor(ContextCompat.getColor(context, AppUtils.resolveAttrResourceId(context, R.attr.iron_mediumGrey)) and 0x00FFFFFF or 0x33000000)
        setOnClickListener(toggleClickListener)

        // Starts the panel in the same end state that a collapse targets (alpha 0, scale 1.1,
        // gone), matching the 45° collapsed rotation given to the plus button above.
        binding.llButtons.run {
            pivotX = ViewUtils.dpToPx(context, 97.5f).toFloat()
            pivotY = ViewUtils.dpToPx(context, 22.5f).toFloat()
            alpha = 0f
            scaleX = 1.1f
            scaleY = 1.1f
            visibility = View.GONE
        }
    }
    //endregion

    //region METHODS

    internal fun setPlusProgress(progress: Float) {
        // Linear blend: at progress 0.5, going from 45° to 0°, the rotation is 22.5°. The label
        // uses the panel's alpha pair reversed, so when expanding (alphaFrom 0, alphaTo 1) the
        // label goes from 1 to 0 as the buttons fade in.
        binding.btnPlus.rotation = rotationFrom * (1f - progress) + rotationTo * progress
        binding.tvAddBlock.alpha = alphaTo * (1 - progress) + alphaFrom * progress
    }

    /**
     * Both axes share one value, so the panel scales uniformly about the pivot set in init.
     */
    internal fun setButtonsProgress(progress: Float) {
        binding.llButtons.run {
            scaleX = scaleFrom * (1f - progress) + scaleTo * progress
            scaleY = scaleFrom * (1f - progress) + scaleTo * progress
            alpha = alphaFrom * (1f - progress) + alphaTo * progress
        }
    }

    /**
     * The animated mode runs four 200 ms animations together. When showing, the plus alpha goes
     * 0→1 and its scale 1.2→1, with the reverse when hiding, and the label fades alongside. The
     * instant mode only sets the plus alpha and resets its scale, leaving the label as it is.
     */
    internal fun animateVisibility(visible: Boolean, animate: Boolean = true) {
        if (animate) {
            ObjectAnimator
                    .ofFloat(binding.btnPlus, "alpha", if (!visible) 1f else 0f, if (visible) 1f else 0f)
                    .setDuration(200)
                    .start()
            ObjectAnimator
                    .ofFloat(binding.btnPlus, "scaleX", if (visible) 1.2f else 1f, if (visible) 1f else 1.2f)
                    .setDuration(200)
                    .start()
            ObjectAnimator
                    .ofFloat(binding.btnPlus, "scaleY", if (visible) 1.2f else 1f, if (!visible) 1.2f else 1f)
                    .setDuration(200)
                    .start()
            ObjectAnimator
                    .ofFloat(binding.tvAddBlock, "alpha", if (!visible) 1f else 0f, if (visible) 1f else 0f)
                    .setDuration(200)
                    .start()
            fadeAnimator.start()
        } else {
            binding.btnPlus.run {
                alpha = if (visible) 1f else 0f
                scaleX = 1f
                scaleY = 1f
            }
        }
    }

    private fun toggleExpanded(fromUser: Boolean, @Suppress("SameParameterValue") animate: Boolean) {
        expanded = !expanded
        changeStateListener?.onStateChanged(expanded, fromUser)
        rotationFrom = binding.btnPlus.rotation
        rotationTo = if (expanded) 0f else 45f
        // The whole view reacts to taps only while collapsed, so a background tap can expand but
        // not collapse; btnPlus still toggles both ways.
        isClickable = !expanded
        scaleFrom = binding.llButtons.scaleX
        scaleTo = if (expanded) 1f else 1.1f
        alphaFrom = binding.llButtons.alpha
        alphaTo = if (expanded) 1f else 0f

        // Without animation, the panel's visibility is set here and both progress methods jump
        // straight to their end values.
        if (!animate) {
            binding.llButtons.visibility = if (expanded) View.VISIBLE else View.GONE
            setPlusProgress(1f)
            setButtonsProgress(1f)
        } else {
            (if (expanded && !collapseAnimator.isRunning || !expanded && expandAnimator.isRunning) {
                expandAnimator
            } else {
                collapseAnimator
            }).start()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Touches within 10 dp of the top or bottom edge are not consumed; for a 60 dp tall view,
        // only y between 10 and 50 dp reaches the default handling.
        return if (event.y < ViewUtils.dpToPx(context, 10f) || event.y > this.height - ViewUtils.dpToPx(context, 10f)) {
            false
        } else super.onTouchEvent(event)

    }

    @Suppress("unused")
    fun collapse() = toggleExpanded(false, true)

    /**
     * Both collapse helpers flip the state rather than forcing it, so they collapse only when the
     * view is currently expanded.
     */
    fun collapseAnimated(animate: Boolean) = toggleExpanded(false, animate)

    fun setEnabledAnimated(enabled: Boolean, animate: Boolean) {
        // A repeated call with the current value does nothing.
        if (isEnabled == enabled) return

        super.setEnabled(enabled)
        binding.btnPlus.isClickable = enabled
        isClickable = enabled

        // Disabling while expanded triggers an animated collapse even when animate is false, and
        // sets pendingHide instead of hiding the plus button here.
        if (!enabled && isExpanded) {
            pendingHide = true
            collapse()
            return
        }

        animateVisibility(enabled, animate)
    }

    /**
     * Routes the plain setter through the animated path, so super.setEnabled is reached only from
     * setEnabledAnimated.
     */
    override fun setEnabled(enabled: Boolean) {
        setEnabledAnimated(enabled, true)
    }

    fun updatePermissions(permissions: UserPermissions?) {
        // Null permissions disable the video button.
        binding.btnAddVideo.isEnabled = permissions?.isUserCanPostVideo ?: false
    }

    //endregion

    //region CLASS
    interface ChangeStateListener {

        fun onStateChanged(isExpanded: Boolean, fromUser: Boolean)
    }
    //endregion
}
