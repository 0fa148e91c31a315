/*
 * Handles a request's success by reading CommonSettings from the result. It stores them in the
 * Settings singleton, saves them and then records the experiment update time using the given
 * context.
 */
package ru.brilaro.android.clickhouse

import android.content.Context
import com.briletec.server.data.ApiResult
import com.briletec.server.listeners.RequestListenerAdapter
import ru.brilaro.android.model.CommonSettings
import ru.brilaro.android.model.managers.Settings

class UpdateExperimentsListener(private val context: Context) : RequestListenerAdapter() {

    override fun onSuccess(result: ApiResult?) {
        super.onSuccess(result)
        // A null result does nothing. So does a result whose data does not give a CommonSettings.
        result?.run {
            getData<CommonSettings>(CommonSettings::class.java)?.let {
                Settings.getInstance().commonSettings = it
                // Settings are saved before the timestamp is written, so the time is recorded only
                // after new settings have been stored.
                Settings.getInstance().save()

                setLastExperimentUpdateTime(context)
            }
        }
    }
}
