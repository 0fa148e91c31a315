package ru.brilaro.android.spans

import android.text.style.ClickableSpan
import android.view.View

/**
 * A tappable part of a text; subclasses say what a tap does.
 */
abstract class LinkSpan : ClickableSpan() {

  final override fun onClick(widget: View) {
    onLinkClick(widget)
  }

  abstract fun onLinkClick(widget: View)
}
