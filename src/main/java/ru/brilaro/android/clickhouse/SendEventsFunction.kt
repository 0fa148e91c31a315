/*
 * Takes an event paired with its batch of stored entities and rejects an empty batch by throwing.
 * Otherwise it builds a SendChain from the repository's send of the event and from the batch.
 */
package ru.brilaro.android.clickhouse

import reactive.SendChain
import ru.brilaro.android.clickhouse.data.ClickHouseEvent
import ru.brilaro.android.clickhouse.db.entity.EventEntity
import chains.ChainFactory

internal object SendEventsFunction : Function1<Pair<ClickHouseEvent, List<EventEntity>>, SendChain> {
    override fun invoke(params: Pair<ClickHouseEvent, List<EventEntity>>): SendChain {
        // An empty batch throws a plain Exception before the repository is called, so no request
        // is made.
        if (params.second.isEmpty()) {
            throw Exception("empty list")
        }

        return Clickhouse.clickhouseRepository.sendEvent(params.first).b(
            ChainFactory.b(params.second)
        )
    }
}
