/*
 * Ignores its event list and sets shared Clickhouse state: threshold becomes successThreshold and
 * isSendingEvents becomes true.
 */
package ru.brilaro.android.clickhouse

import ru.brilaro.android.clickhouse.db.entity.EventEntity

internal object MarkSendingStarted : Function1<List<EventEntity>, Unit> {
    override fun invoke(list: List<EventEntity>) {
        Clickhouse.threshold = Clickhouse.successThreshold
        Clickhouse.isSendingEvents = true
    }
}
