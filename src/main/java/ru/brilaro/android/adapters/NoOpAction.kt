/*
 * Shared callback whose invocation does nothing, for places that require a () -> Unit.
 */
package ru.brilaro.android.adapters

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
