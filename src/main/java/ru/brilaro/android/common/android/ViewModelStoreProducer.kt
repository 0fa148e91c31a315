/*
 * Returns the lazily resolved owner's viewModelStore; the owner is resolved on first invoke, not
 * at construction.
 */
package ru.brilaro.android.common.android

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke() = ownerDelegate.value.viewModelStore
}
