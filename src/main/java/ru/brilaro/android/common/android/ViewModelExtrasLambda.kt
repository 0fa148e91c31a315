/*
 * Supplies CreationExtras when a view model is created: a non-null result from the producer wins,
 * then the owner's default extras, else CreationExtras.Empty.
 */
package ru.brilaro.android.common.android

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasLambda(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: kotlin.Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {

  override fun invoke(): CreationExtras {
    extrasProducer?.invoke()?.let {
      return it
    }

    // The owner is resolved only when the producer is absent or returns null.
    val owner = ownerDelegate.value
    return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
      ?: CreationExtras.Empty
  }
}
