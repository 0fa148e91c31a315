/*
 * Delivers each set value at most once: setValue raises a pending flag, and a wrapping observer
 * forwards the value only when it clears that flag, so only one observer gets it.
 */
package ru.brilaro.android.common.arch

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber

open class SingleLiveEvent<T: Any> : MutableLiveData<T>() {

  private val mPending = AtomicBoolean(false)

  @MainThread
  override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {

    if (hasActiveObservers()) {
      Timber.w("Multiple observers registered but only one will be notified of changes.")
    }

    // Observe the internal MutableLiveData
    super.observe(owner, Observer { t ->
      if (mPending.compareAndSet(true, false)) {
        observer.onChanged(t)
      }
    })
  }

  @MainThread
  override fun setValue(t: T?) {
    // The flag is raised first because super.setValue notifies active observers synchronously.
    mPending.set(true)
    super.setValue(t)
  }

  /**
   * Emits a null value.
   */
  @MainThread
  fun call() {
    value = null
  }
}
