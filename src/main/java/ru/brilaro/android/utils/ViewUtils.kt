/*
 * Kotlin extensions for visibility, bottom navigation, the soft keyboard, snackbars, button alpha,
 * image tinting and ViewPager2 swipe sensitivity.
 */
package ru.brilaro.android.utils

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.snackbar.Snackbar
import java.lang.reflect.Field
import ru.brilaro.android.R
import ru.brilaro.android.common.android.getColorFromAttr as resolveColor
import ru.brilaro.android.feature.main.MainActivity

fun View.hideView() {
    visibility = View.GONE
}

fun View.showView() {
    visibility = View.VISIBLE
}

fun Fragment.showBottomNav2() {
    // Does nothing unless the fragment is added and visible; otherwise the host must be
    // MainActivity or the cast throws.
    if (!isAdded || !isVisible) return
    val a = requireActivity() as MainActivity
    a.showBottomNav()
}

fun Fragment.hideBottomNav2() {
    if (!isAdded || !isVisible) return
    val a = requireActivity() as MainActivity
    a.hideBottomNav()
}

fun View.hideKeyboard() {
    val inpm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    clearFocus()
    inpm.hideSoftInputFromWindow(this.windowToken, 0)
}

fun View.showKeyboard() {
    val inpm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Focus comes first because showSoftInput acts on the focused view.
    requestFocus()
    inpm.showSoftInput(this, 0)
}

/**
 * Увеличивает порог срабатывания свайпа (touch slop) внутреннего RecyclerView
 * viewPager2 в [touchSlopMultiplier] раз
 */
fun ViewPager2.setPagerTouchSlop(touchSlopMultiplier: Int = 4) {
    // The private fields are read by name through reflection; if either is missing,
    // getDeclaredField throws NoSuchFieldException.
    val recyclerViewField: Field = ViewPager2::class.java.getDeclaredField("mRecyclerView")
    recyclerViewField.isAccessible = true
    val recyclerView = recyclerViewField.get(this) as RecyclerView
    val touchSlopField: Field = RecyclerView::class.java.getDeclaredField("mTouchSlop")

    touchSlopField.isAccessible = true
    val touchSlop = touchSlopField.get(recyclerView) as Int
    // With the default multiplier of 4, a slop of 8 becomes 32; a second call multiplies again, to
    // 128.
    touchSlopField.set(recyclerView, touchSlop * touchSlopMultiplier)
}

fun View.showSnackbar(text: String, @ColorRes colorRes: Int, duration: Int = Snackbar.LENGTH_LONG) {
    // The text color comes from a theme attribute, and the background from a color resource.
    val whiteTextColor = this.context.resolveColor(R.attr.color_common_ui_0_forbg)
    val snack = Snackbar.make(this, text, duration)
    snack.view.setBackgroundColor(resources.getColor(colorRes))

    val textView = snack.view.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
    textView.setTextColor(whiteTextColor)
    snack.show()
}

fun Button.setButtonEnabled(isEnabled: Boolean) {
    // Only alpha changes, to 1.0 or 0.5; the view's enabled state is not set.
    alpha = if (isEnabled) 1.0f else 0.5f
    alpha = if (isEnabled) 1.0f else 0.5f
}

fun ImageView.tintImage(colorStateList: ColorStateList){
    // Wrapping and mutate give this view its own drawable, so the tint does not reach other users
    // of the same resource.
    val drawable = DrawableCompat.wrap(this.drawable)
    val newDrawable = drawable.mutate()
    DrawableCompat.setTintList(newDrawable, colorStateList)
    this.setImageDrawable(newDrawable)
}

fun View.setViewEnabled(isEnabled: Boolean){
    // Passes the flag to UiUtils.setVisibleAnimated; the enabled state itself is not set here.
    UiUtils.setVisibleAnimated(this, isEnabled)
}
