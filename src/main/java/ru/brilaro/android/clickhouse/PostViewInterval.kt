package ru.brilaro.android.clickhouse

/**
 * Интервал просмотра поста
 *
 * @property startTime Время начала просмотра
 * @property endTime Время окончания просмотра
 */
data class PostViewInterval(val startTime: Long, val endTime: Long)
