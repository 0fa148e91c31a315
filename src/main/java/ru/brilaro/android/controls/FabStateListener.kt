/*
 * Relays the writer view's shown and hidden events into its internal state setter. After each
 * animation it enables the fab only while the writer is hidden.
 */
package ru.brilaro.android.controls

import ru.brilaro.android.utils.AppUtils

internal class FabStateListener(private val view: WriterView) : WriterView.StateListener {
    override fun onShown() = view.setStateInternal(false, false)

    override fun onHidden() = view.setStateInternal(true, false)

    override fun onAnimationEnd() {
        val binding = view.binding
        view.fab?.isEnabled = !view.isShow
        val behavior = view.fabBehavior
        // Only when the writer is shown does it focus the text field and lock scrolling through
        // the fab behavior.
        if (view.isShow) {
            AppUtils.focusEditText(binding.etText)
            behavior?.setStateAndLockScroll(true)
        }
    }
}
