/*
 * Error callback that discards every Throwable it gets.
 */
package ru.brilaro.android.clickhouse

object ImageOpenedIgnoreError : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        // ignored
    }
}
