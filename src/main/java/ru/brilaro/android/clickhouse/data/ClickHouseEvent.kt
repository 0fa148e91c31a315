/*
 * Immutable holder passed as the request body of both event POST calls.
 */
package ru.brilaro.android.clickhouse.data

data class ClickHouseEvent(
    val xp: String?,
    val s: Int,
    val uc: Long,
    val ad: Int?,
    val sa: Long,
    val ud: String,
    val ut: Long,
    val o: String,
    val av: String,
    val b: String,
    val e: List<Map<Int, Any>>,
    val wm: Int?,
)
