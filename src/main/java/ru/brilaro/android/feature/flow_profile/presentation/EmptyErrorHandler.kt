/*
 * Error callback that silently discards every throwable passed to it.
 */
package ru.brilaro.android.feature.flow_profile.presentation

internal object EmptyErrorHandler : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {}
}
