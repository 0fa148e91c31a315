/*
 * Builds the report data layer by hand: the JSON-RPC client feeds the API, the API and auth
 * storage feed the remote source, and that source feeds the repository, so the objects must be
 * created in that order.
 */
package ru.brilaro.android.data.report.di

import ru.brilaro.android.data.AuthStorage
import ru.brilaro.android.data.auth.api.BrilaroJsonRpcClient
import ru.brilaro.android.data.report.api.ReportJsonRpcApi
import ru.brilaro.android.data.report.repository.ReportRepository
import ru.brilaro.android.data.report.source.ReportRemoteSource

class ReportDataModule {

    fun reportApi(brilaroJsonRpcClient: BrilaroJsonRpcClient): ReportJsonRpcApi {
        return ReportJsonRpcApi(brilaroJsonRpcClient)
    }

    fun reportRemoteSource(api: ReportJsonRpcApi, authStorage: AuthStorage): ReportRemoteSource {
        return ReportRemoteSource(api, authStorage)
    }

    fun reportRepository(reportRemoteSource: ReportRemoteSource): ReportRepository {
        return ReportRepository(reportRemoteSource)
    }
}
