/*
 * A function that takes any Throwable, discards it and returns Unit.
 */
package ru.brilaro.android.clickhouse

internal object IgnoreErrorFunction : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
    }
}
