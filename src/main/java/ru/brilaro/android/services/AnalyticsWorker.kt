/*
 * Runs sendAllClickHouseEvent as a coroutine WorkManager job and reports success whenever that
 * call returns, so WorkManager schedules no retry.
 */
package ru.brilaro.android.services

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import ru.brilaro.android.clickhouse.sendAllClickHouseEvent

class AnalyticsWorker(appContext: Context, params: WorkerParameters):
    CoroutineWorker(appContext, params) {

  override suspend fun doWork(): Result {
    sendAllClickHouseEvent(applicationContext)
    return Result.success()
  }
}
