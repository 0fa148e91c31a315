/*
 * Callable that, on each call, builds a new LambdaFactory from the activity and a creator taking a
 * SavedStateHandle, for code expecting a factory-producing lambda.
 */
package ru.brilaro.android.common.android

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.brilaro.android.common.arch.presentation.LambdaFactory

class ActivityViewModelFactory(
    private val activity: FragmentActivity,
    private val create: (SavedStateHandle) -> ViewModel
) : () -> ViewModelProvider.Factory {

    override operator fun invoke() = LambdaFactory(activity, create)
}
