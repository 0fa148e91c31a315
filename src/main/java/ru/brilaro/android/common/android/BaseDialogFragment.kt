/*
 * Base dialog fragment whose processCommonEvent maps dismiss, retry and error-message events to
 * snackbar helpers.
 */
package ru.brilaro.android.common.android

import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import ru.brilaro.android.common.arch.presentation.ContentItem
import ru.brilaro.android.common.arch.presentation.UiEvent

abstract class BaseDialogFragment(@LayoutRes layoutId: Int) : DialogFragment(layoutId) {

    protected fun processCommonEvent(event: ContentItem) {
        // The when is a statement, so it need not be exhaustive: any other ContentItem,
        // ReloadEvent included, matches no branch and shows nothing.
        when (event) {
            is UiEvent.DismissEvent -> showGenericErrorSnackbar()
            is UiEvent.RetryEvent -> showRetrySnackbar()
            is UiEvent.ErrorMessageEvent -> showFragmentSnackbar(event.message)
        }
    }
}
