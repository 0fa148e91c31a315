/*
 * Builds view models with a lambda that receives the SavedStateHandle for the given registry
 * owner, with no default arguments.
 */
package ru.brilaro.android.common.arch.presentation

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

class LambdaFactory<T : ViewModel>(
    savedStateRegistryOwner: SavedStateRegistryOwner,
    private val create: (SavedStateHandle) -> T
) : AbstractSavedStateViewModelFactory(savedStateRegistryOwner, null) {

  /**
   * The key and modelClass are not used, and the result is cast unchecked to the requested type.
   */
  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(
      key: String,
      modelClass: Class<T>,
      handle: SavedStateHandle
  ) = create(handle) as T

}
