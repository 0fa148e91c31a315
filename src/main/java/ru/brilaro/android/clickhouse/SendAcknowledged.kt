package ru.brilaro.android.clickhouse

/**
 * Success callback that ignores the Unit response from a send.
 */
object SendAcknowledged : (Unit) -> Unit {

    override fun invoke(response: Unit) {
        // ignored
    }
}
