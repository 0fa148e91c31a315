/*
 * On any error, sets the shared Clickhouse.threshold to errorThreshold and ignores the Throwable
 * itself.
 */
package ru.brilaro.android.clickhouse

internal object MarkErrorThreshold : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        Clickhouse.threshold = Clickhouse.errorThreshold
    }
}
