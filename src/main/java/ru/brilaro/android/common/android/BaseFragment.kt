/*
 * Base fragment whose processCommonEvent turns shared UiEvent subtypes into snackbars: a generic
 * error for dismiss, a retry snackbar, the event's own message, or a fixed category-changed string
 * for reload.
 */
package ru.brilaro.android.common.android

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import ru.brilaro.android.R
import ru.brilaro.android.common.arch.presentation.ContentItem
import ru.brilaro.android.common.arch.presentation.UiEvent

/**
 * With the default layoutId 0, Fragment inflates no view itself, so subclasses must supply one in
 * onCreateView.
 */
abstract class BaseFragment(@LayoutRes layoutId: Int = 0) : Fragment(layoutId) {

    protected fun processCommonEvent(event: ContentItem) {
        when (event) {
            is UiEvent.DismissEvent -> showGenericErrorSnackbar()
            is UiEvent.RetryEvent -> showRetrySnackbar()
            is UiEvent.ErrorMessageEvent -> showFragmentSnackbar(event.message)
            is UiEvent.ReloadEvent -> showFragmentSnackbarRes(R.string.message_all_category_changed)
        }
    }
}
