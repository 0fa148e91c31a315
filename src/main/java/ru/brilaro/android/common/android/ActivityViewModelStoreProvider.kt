/*
 * Callable that returns the activity's ViewModelStore on each call, for code expecting a
 * store-producing lambda.
 */
package ru.brilaro.android.common.android

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val activity: ComponentActivity) :
    () -> ViewModelStore {

    override fun invoke(): ViewModelStore = activity.viewModelStore
}
