package ru.brilaro.android.clickhouse

import ru.brilaro.android.clickhouse.db.EventsDatabaseInstance
import ru.brilaro.android.clickhouse.db.entity.EventEntity

internal object SaveEventsFunction: Function1<List<EventEntity>, Unit> {
    override fun invoke(list: List<EventEntity>) {
        // Runs before the inserts, and every row created below has isSent set to true.
        EventsDatabaseInstance.getInstance().eventsDao.delete(true)

        // Used only for side effects; copy leaves the passed entities unchanged.
        list.map {
            val eventWithSendStatus = it.copy(
                isSent = true
            )
            EventsDatabaseInstance.getInstance().eventsDao.create(eventWithSendStatus)
        }

        // Set only after all inserts return, so a failing insert leaves the old time.
        Clickhouse.lastUploadTime = System.currentTimeMillis()
    }
}
