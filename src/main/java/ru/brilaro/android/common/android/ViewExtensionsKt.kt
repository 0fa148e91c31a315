/*
 * Kotlin view extensions, exposed to Java under the class name TooltipUtils. They cover text-input
 * error states, Glide image loading, tooltips, clip disabling and text filters for EditText. The
 * tooltip path starts in showDefaultTooltip, which resolves colors and calls showTooltip.
 * showTooltip builds a Balloon, schedules a TooltipArrowPositioner for when the balloon content
 * initializes, and shows it against the receiver. applyInputStatus relies on showError and
 * clearError, which switch isErrorEnabled and the message together. The image loaders work
 * independently and differ only in caching, cropping, placeholders and target size.
 */
@file:JvmName("TooltipUtils")

package ru.brilaro.android.common.android

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.content.res.ColorStateList

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.core.graphics.drawable.toBitmap
import androidx.core.text.PrecomputedTextCompat
import androidx.core.widget.TextViewCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.google.android.material.textfield.TextInputLayout
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.TextForm
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.BalloonAlign
import com.skydoves.balloon.BalloonAnimation

import ru.brilaro.android.R
import ru.brilaro.android.common.arch.presentation.InputStatus
import ru.brilaro.android.data.media.model.PreviewImage

import kotlin.math.roundToInt

import shadow.DrawableFactory
import shadow.RectShadowDrawable
import shadow.ShadowParams
import android.widget.TextView
import androidx.core.view.isVisible

/**
 * The layout is precomputed with this view's own text metrics params, so it matches how the
 * TextView will measure the text; the result is set wrapped in a SpannableString.
 */
fun AppCompatTextView.setPrecomputedText(text: CharSequence) {
    val precomputedTextParams = TextViewCompat.getTextMetricsParams(this)
    PrecomputedTextCompat.create(text, precomputedTextParams).let {
        setText(SpannableString.valueOf(it))
    }
}

/**
 * Error display is enabled before the message is set; clearError undoes both in the reverse order.
 */
fun TextInputLayout.showError(errorMessage: String) {
    isErrorEnabled = true
    error = errorMessage
}

/**
 * Maps each InputStatus to a stroke color list, a hint color and an error message or none. Error
 * and Empty share the error stroke color list and the plain hint color, and differ only in whether
 * a message is shown.
 */
fun TextInputLayout.applyInputStatus(inputStatus: InputStatus) {
    when (inputStatus) {
        is InputStatus.Error -> {
            setBoxStrokeColorStateList(ContextCompat
                .getColorStateList(context, R.color.input_stroke_error)!!)
            defaultHintTextColor = ColorStateList.valueOf(ContextColors.getColorFromAttr(context, R.themeattr.inputHintColor))
            // The status carries a string resource id, which is resolved through this view's
            // resources.
            showError(this.getStringRes(inputStatus.errorMessage))
        }
        InputStatus.Empty -> {
            clearError()
            setBoxStrokeColorStateList(ContextCompat
                .getColorStateList(context, R.color.input_stroke_error)!!)
            defaultHintTextColor = ColorStateList.valueOf(ContextColors.getColorFromAttr(context, R.themeattr.inputHintColor))
        }
        InputStatus.Success -> {
            clearError()
            setBoxStrokeColorStateList(ContextCompat
                .getColorStateList(context, R.color.input_stroke_success)!!)
            // The hint color depends on the field's text: empty text keeps the plain hint color
            // and any text switches to the filled one. A missing editText also gets the filled
            // color, because null == true is false.
            if (editText?.text?.isNullOrEmpty() == true)
                defaultHintTextColor = ColorStateList.valueOf(ContextColors.getColorFromAttr(context, R.themeattr.inputHintColor))
            else
                defaultHintTextColor = ColorStateList.valueOf(ContextColors.getColorFromAttr(context, R.themeattr.inputHintFilledColor))
        }
    }
}

fun TextInputLayout.clearError() {
    error = null
    isErrorEnabled = false
}

/**
 * The string is resolved against the view's current resources, so the active configuration
 * applies.
 */
fun View.getStringRes(@StringRes resId: Int): String {
    return resources.getString(resId)
}

fun ImageView.setImageResource(@DrawableRes resId: Int) {
    // A resource id of 0 clears the image instead of being looked up. Any other id is loaded
    // through AppCompatResources, which also inflates vector drawables.
    if (resId != 0) {
        setImageDrawable(AppCompatResources.getDrawable(context, resId))
    } else {
        setImageDrawable(null)
    }
}

fun ImageView.loadImageUrl(url: String) {
    // The Glide request is bound to this view, center cropped and cross-faded in, with default
    // caching.
    Glide.with(this)
        .load(url)
        .transition(DrawableTransitionOptions().crossFade())
        .centerCrop()
        .into(this)
}

fun ImageView.loadImageUri(uri: Uri) {
    // Same as loadImageUrl but without cropping, so the ImageView's own scale type decides the
    // fit.
    Glide.with(this)
        .load(uri)
        .transition(DrawableTransitionOptions().crossFade())
        .into(this)
}

fun ImageView.loadImageWithFallback(url: String, @DrawableRes fallback: Int) {
    // Disk caching is off, so the URL is fetched again unless the memory cache already holds it.
    // The fallback resource shows as the placeholder while loading, and cross-fade is enabled so
    // it fades out as the image fades in.
    Glide.with(this)
        .load(url)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .transition(
            DrawableTransitionOptions.withCrossFade(
                DrawableCrossFadeFactory.Builder()
                    .setCrossFadeEnabled(true)
                    .build())
        )
        .placeholder(fallback)
        .centerCrop()
        .into(this)
}

/**
 * Same request as loadImageWithFallback, but the placeholder is a ready Drawable instead of a
 * resource id.
 */
fun ImageView.loadImageWithPlaceholder(url: String, placeholder: Drawable) {
    Glide.with(this)
        .load(url)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .transition(
            DrawableTransitionOptions.withCrossFade(
                DrawableCrossFadeFactory.Builder()
                    .setCrossFadeEnabled(true)
                    .build())
        )
        .placeholder(placeholder)
        .centerCrop()
        .into(this)
}

/**
 * Default caching and no crop; the placeholder resource shows until the image arrives.
 */
fun ImageView.loadImageWithPlaceholderRes(url: String, @DrawableRes placeholderRes: Int) {
    Glide.with(this)
        .load(url)
        .transition(DrawableTransitionOptions().crossFade())
        .placeholder(placeholderRes)
        .into(this)
}

fun ImageView.loadCircularImage(url: String, placeholder: Drawable) {
    // The placeholder is rounded here and the loaded image is circle-cropped, so both have the
    // same shape.
    var drawable = placeholder
    // A placeholder that is not already rounded is converted into a circular one
    if (drawable !is RoundedBitmapDrawable)
        // An existing RoundedBitmapDrawable is used as given, even if it is not circular. Any
        // other drawable is rasterized and wrapped as a circular one.
        drawable = RoundedBitmapDrawableFactory.create(
            resources,
            drawable.toBitmap()
        ).apply {
            isCircular = true
        }

    // Both the disk and the memory cache are skipped, so every call reloads the image from the
    // URL.
    Glide.with(this)
        .load(url)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .skipMemoryCache(true)
        .transition(
            DrawableTransitionOptions.withCrossFade(
                DrawableCrossFadeFactory.Builder()
                    .setCrossFadeEnabled(true)
                    .build())
        )
        .circleCrop()
        .placeholder(drawable)
        .into(this)
}

fun ImageView.loadCircularPlaceholderRes(url: String, @DrawableRes placeholder: Int) {
    // The resource is decoded to a bitmap and made circular here, so loadCircularImage sees a
    // RoundedBitmapDrawable and keeps it unchanged.
    val fallback = BitmapFactory.decodeResource(this.resources, placeholder)
    val rounded = (RoundedBitmapDrawableFactory.create(this.resources, fallback)).apply {
        isCircular = true
    }

    loadCircularImage(url, rounded)
}

fun ImageView.loadPreviewImage(image: PreviewImage?) {
    // A null image leaves the view's current content as it is.
    if (image == null)
        return

    // The target is the full screen width in pixels, with the height taken from the thumbnail's
    // aspect ratio. If either thumbnail side is 0, the ratio falls back to 1 and gives a square.
    // Example: width 1080 with a 400x300 thumbnail gives 1080 * 0.75 = 810.
    val width = resources.displayMetrics.widthPixels
    val height = (width * (if (image.thumbnailHeight != 0 && image.thumbnailWidth != 0)
        image.thumbnailHeight.toFloat() / image.thumbnailWidth.toFloat()
    else 1f)).roundToInt()

    // The light grey placeholder gets the same bounds, so the reserved area matches the final
    // image size.
    val placeholder = ColorDrawable(Color.LTGRAY)
    placeholder.setBounds(0, 0, width, height)

    // override makes Glide decode the image to exactly the computed width and height.
    Glide.with(this)
        .load(image.url)
        .transition(DrawableTransitionOptions().crossFade())
        .placeholder(placeholder)
        .override(width, height)
        .into(this)
}

/**
 * Sizing works as in loadPreviewImage but uses the given dimensions; for example, width 1080 with
 * imageWidth 0 gives 1080x1080. The Glide request is bound to the context rather than the view.
 */
fun ImageView.loadImageScaledToWidth(url: String, imageWidth: Int, imageHeight: Int) {
    val width = resources.displayMetrics.widthPixels
    val height = (width * (if (imageHeight != 0 && imageWidth != 0)
        imageHeight.toFloat() / imageWidth.toFloat()
    else 1f)).roundToInt()

    val placeholder = ColorDrawable(Color.LTGRAY)
    placeholder.setBounds(0, 0, width, height)

    Glide.with(context)
        .load(url)
        .transition(DrawableTransitionOptions().crossFade())
        .placeholder(placeholder)
        .override(width, height)
        .into(this)
}

fun View.setBackgroundColorRes(@ColorRes colorResId: Int) {
    // The color resource is resolved to a color int before it is set as the background.
    setBackgroundColor(ContextCompat.getColor(context, colorResId))
}

/**
 * Java callers see this as show, with an overload generated for each trailing default argument.
 */
@JvmName("show")
@JvmOverloads
fun View.showDefaultTooltip(
    message: CharSequence,
    align: BalloonAlign = BalloonAlign.TOP,
    tooltipOffsetX: Int = 0,
    tooltipOffsetY: Int = 0,
    arrowPosition: Float = 0.5f,
    setTooltipElevation: Boolean = false,
    isDarkTheme: Boolean? = null
): Balloon {
    // A null isDarkTheme takes the text and background colors from the current theme's attributes.
    // true or false picks fixed dark or light color resources instead.
    val textColor = if (isDarkTheme == null) {
        ContextColors.getColorFromAttr(context, R.themeattr.tooltipTextColor)
    } else {
        if (isDarkTheme) {
            ContextCompat.getColor(context, R.color.tooltip_text_dark)
        } else {
            ContextCompat.getColor(context, R.color.tooltip_text_light)
        }
    }
    val backColor = if (isDarkTheme == null) {
        ContextColors.getColorFromAttr(context, R.themeattr.tooltipBackgroundColor)
    } else {
        if (isDarkTheme) {
            ContextCompat.getColor(context, androidx.appcompat.R.color.tooltip_background_dark)
        } else {
            ContextCompat.getColor(context, R.color.white)
        }
    }
    // The tooltip_shadow color is used for the arrow tint, while the body's shadow is drawn in
    // plain black.
    val shadowColor = ContextCompat.getColor(context, R.color.tooltip_shadow)
    return showTooltip(
        message = message,
        backColor = backColor,
        textColor = textColor,
        shadowColor = Color.BLACK,
        arrowShadowColor = shadowColor,
        align = align,
        tooltipOffsetX = tooltipOffsetX,
        tooltipOffsetY = tooltipOffsetY,
        arrowPosition = arrowPosition,
        setTooltipElevation = setTooltipElevation
    )
}

fun View.showTooltip(
    message: CharSequence,
    @ColorInt backColor: Int,
    @ColorInt textColor: Int,
    @ColorInt shadowColor: Int,
    @ColorInt arrowShadowColor: Int,
    align: BalloonAlign,
    tooltipOffsetX: Int,
    tooltipOffsetY: Int,
    arrowPosition: Float,
    setTooltipElevation: Boolean
): Balloon {
    // Each dimension is truncated to whole pixels before subtracting, so 10.5, 2.7 and 1.2 give 10
    // - 2 - 1 = 7. TooltipArrowPositioner moves the body by this amount.
    val arrowMargin = context.resources.getDimension(R.dimen.tooltip_arrow_margin).toInt() -
            context.resources.getDimension(R.dimen.tooltip_arrow_inset).toInt() -
            context.resources.getDimension(R.dimen.tooltip_arrow_offset).toInt()
    val balloonText = TextForm.Builder(context)
        .setText(message)
        .setTextColor(textColor)
        .setTextSizeResource(R.dimen.tooltip_text_size)
        .setTextLineSpacing(resources.getDimension(R.dimen.tooltip_line_spacing))
        .setTextTypeface(Typeface.DEFAULT)
        .setTextGravity(Gravity.START or Gravity.TOP)
        .build()

    // The same arrowSize is given to the background drawable and to the shadow drawable, which the
    // layer below stacks under it.
    val arrowSize = resources.getDimension(R.dimen.tooltip_arrow_size).toInt()
    val backDrawable = DrawableFactory.create(backColor, arrowSize)

    val _ss = resources.getDimension(R.dimen.tooltip_shadow_radius)
    val shadowParams = ShadowParams(0f, 0f, _ss, shadowColor, 0.16f)
    val right = RectShadowDrawable(arrowSize, shadowParams)

    // Shadow layer below the tooltip background
    val layerDrawable = LayerDrawable(arrayOf(
        right,
        backDrawable
    ))

    // The height is passed as Int.MIN_VALUE, and setTooltipElevation switches the width between
    // Int.MAX_VALUE and Int.MIN_VALUE, rather than any pixel size. The library's arrow starts
    // hidden; TooltipArrowPositioner styles it and makes it visible after layout.
    val balloon = Balloon.Builder(context)
        .setTextForm(balloonText)
        .setBackgroundDrawable(layerDrawable)
        .setMarginVerticalResource(R.dimen.tooltip_padding)
        .setCornerRadius(0f)
        .setHeight(Int.MIN_VALUE)
        .setWidth(if (setTooltipElevation) Int.MAX_VALUE else Int.MIN_VALUE)
        .setElevation(0)
        .apply {
            // TOP and BOTTOM get horizontal margins. START gets top and right margins, and every
            // other side alignment gets top and left.
            if (align == BalloonAlign.BOTTOM || align == BalloonAlign.TOP)
                setMarginHorizontalResource(R.dimen.tooltip_padding)
            else {
                setMarginTopResource(R.dimen.tooltip_padding)
                if (align == BalloonAlign.START)
                    setMarginRightResource(R.dimen.tooltip_padding)
                else
                    setMarginLeftResource(R.dimen.tooltip_padding)
            }
        }
        .setPaddingHorizontalResource(R.dimen.tooltip_max_width)
        .setPaddingVerticalResource(androidx.appcompat.R.dimen.tooltip_corner_radius)
        .setBalloonAnimation(BalloonAnimation.OVERSHOOT)
        .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
        .setArrowColor(backColor)
        .setArrowPosition(arrowPosition)
        .setMarginHorizontalResource(R.dimen.tooltip_padding)
        .setArrowSizeResource(R.dimen.tooltip_arrow_margin)
        .setArrowDrawableResource(R.drawable.tooltip_arrow)
        .setDismissWhenClicked(true)
        .setDismissWhenShowAgain(true)
        .setDismissWhenTouchOutside(true)
        .setFocusable(true)
        .setIsVisibleArrow(false)
        .also { it.build() }
        .build()

    // The arrow view is taken before showing, so the positioner restyles the same view the balloon
    // lays out.
    val arrowImageView = balloon.getBalloonArrowView() as ImageView

    // The listener is registered before showAlign so it is in place when the content initializes.
    // Posting delays the positioner until after layout, when on-screen positions are valid.
    balloon.setOnBalloonInitializedListener {
        it.post(TooltipArrowPositioner(it, this,
            arrowImageView, arrowShadowColor, balloon, align, arrowMargin))
    }
    // No sub-anchors are passed; the two offsets move the balloon relative to the receiver view.
    balloon.showAlign(align,
        this,
        listOf(),
        tooltipOffsetX,
        tooltipOffsetY)
    // The balloon is returned so callers can dismiss it or react to it while it is shown.
    return balloon
}

/**
 * Walks up the parent chain and turns off clipChildren on each ViewGroup ancestor. It stops at the
 * first parent that is not a ViewGroup and leaves the receiver's own flag unchanged.
 */
fun View.disableClipChildren() {
    // Lets the tooltip arrow and shadow draw outside every ancestor's bounds
    val parentGroup = parent
    if (parentGroup is ViewGroup) {
        parentGroup.clipChildren = false
        parentGroup.disableClipChildren()
    }
}

/**
 * Keeps at most one '.' by stripping the dots from the just-inserted text whenever the whole text
 * contains more than one; earlier dots are kept.
 */
fun EditText.limitToSingleDot() {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
        }

        // s already holds the new text, and the inserted part is [start, start + count). Example:
        // '1.5' with '.2' pasted at the end gives start 3, count 2 and value '1.5.2'. The inserted
        // part becomes '2', so the result is '1.52'.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val value = s.toString()
            val occurenceCounter = value.count { it == '.' }
            if (occurenceCounter > 1) {
                val startValue = if (start > 0) {
                    value.substring(0, start)
                } else ""
                val endValue = if (start + count < value.length) {
                    value.substring(start + count, value.length)
                } else ""
                val oldValue = value.substring(start, start + count)
                val newValue = oldValue.replace(".", "")
                val result = startValue + newValue + endValue
                // If the extra dots come only from older text, result equals value and nothing
                // changes. setText triggers this watcher again, but then the result matches the
                // text, so it returns without editing.
                if (value != result) {
                    // The selection moves back by the number of removed dots and stops at 0.
                    val removed = value.length - result.length
                    val newStart = (selectionStart - removed).coerceAtLeast(0)
                    val newEnd = (selectionEnd - removed).coerceAtLeast(0)
                    setText(result)
                    setSelection(newStart, newEnd)
                }
            }
        }
    })
}

/**
 * Removes every plain space after each edit, wherever it appears; tabs and other whitespace are
 * kept.
 */
fun EditText.disallowSpaces() {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            val initialText = s.toString()
            val text = initialText.replace(" ", "")
            if (s.toString() != text) {
                // Setting the text calls this watcher again, which finds no spaces and stops. The
                // cursor moves to the end no matter where the edit happened.
                setText(text)
                setSelection(text.length)
            }
        }
    })
}

/**
 * false hides the view with GONE, so it takes no layout space.
 */
fun View.setVisible(visible: Boolean) {
    isVisible = visible
}

/**
 * Sets only the start drawable, which sits on the right in right-to-left layouts, and clears the
 * top, end and bottom ones.
 */
fun TextView.setStartDrawable(@DrawableRes resId: Int) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0)
}
