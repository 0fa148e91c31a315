/*
 * Error panel that inflates its own layout into itself and exposes only a click hook for the retry
 * button inside it.
 */
package ru.brilaro.android.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import ru.brilaro.android.R

class ErrorCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val errorTryAgainButton: View

    init {
        LayoutInflater.from(context).inflate(R.layout.view_error, this)
        // The inflate call above must run first, or this lookup finds no button.
        errorTryAgainButton = findViewById(R.id.error_try_again_button)
    }

    /**
     * Each call replaces the button's previous listener.
     */
    fun setOnTryAgainClickListener(onClickListener: ((View) -> Unit)) {
        errorTryAgainButton.setOnClickListener(onClickListener)
    }
}
