/*
 * Callable that, on each call, builds a new LambdaFactory from the fragment and a creator taking a
 * SavedStateHandle, for code expecting a factory-producing lambda.
 */
package ru.brilaro.android.common.android

import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.brilaro.android.common.arch.presentation.LambdaFactory

class FragmentViewModelFactory(
    private val fragment: Fragment,
    private val create: (SavedStateHandle) -> ViewModel
) : () -> ViewModelProvider.Factory {

    override operator fun invoke() = LambdaFactory(fragment, create)
}
