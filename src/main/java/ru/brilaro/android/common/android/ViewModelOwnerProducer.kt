/*
 * Casts the producer's result to ViewModelStoreOwner on each call; other types throw
 * ClassCastException.
 */
package ru.brilaro.android.common.android

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducer(private val ownerProducer: () -> Any) : () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer() as ViewModelStoreOwner
}
