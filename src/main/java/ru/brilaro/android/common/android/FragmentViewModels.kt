package ru.brilaro.android.common.android

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * A view model scoped to this fragment, built by [viewModelFactoryCreator] with its
 * SavedStateHandle on first access.
 */
inline fun <reified VM : ViewModel> Fragment.viewModel(
    noinline viewModelFactoryCreator: (SavedStateHandle) -> VM
): Lazy<VM> {
    val owner = lazy(LazyThreadSafetyMode.NONE, ViewModelOwnerProducer(FragmentProvider(this)))
    return createViewModelLazy(
        VM::class,
        ViewModelStoreProducer(owner),
        ViewModelExtrasLambda(null, owner),
        FragmentViewModelFactory(this, viewModelFactoryCreator)
    )
}
