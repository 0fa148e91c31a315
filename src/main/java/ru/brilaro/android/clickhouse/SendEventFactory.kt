/*
 * Holds the session and device fields and, when invoked, passes all of them to Clickhouse.getEvent
 * to build an m_2, ignoring its Unit input.
 */
package ru.brilaro.android.clickhouse

import M5.m_2

class SendEventFactory(
    private val unAuthId: String,
    private val unAuthIdTs: Long,
    private val userId: Int,
    private val timezone: Long,
    private val appVersion: String,
    private val os: String
) : (Unit) -> m_2 {

    override fun invoke(unused: Unit): m_2 =
        Clickhouse.getEvent(
            unAuthId = unAuthId,
            unAuthIdTs = unAuthIdTs,
            userId = userId,
            timezone = timezone,
            appVersion = appVersion,
            os = os
        )
}
