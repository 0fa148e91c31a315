/*
 * Stand-in for Yandex DivKit (com.yandex.div), a layout renderer that no registry serves.
 * Plain stand-in with only the types and members that the tree names: nothing is rendered, the
 * div view stays empty.
 */
package com.yandex.div.core.view2

import android.content.Context
import android.widget.FrameLayout

/** The view a div is rendered into; stays empty. */
open class Div2View(context: Context) : FrameLayout(context)
