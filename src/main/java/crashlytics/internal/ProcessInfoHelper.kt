/*
 * Builds ProcessInfoModel values for this app's processes. getAppProcesses reads the running
 * processes from ActivityManager and keeps those with the app's uid. findCurrentProcessInfo picks
 * this process from that list by pid, or else builds a bare model from the platform's process
 * name.
 */
package crashlytics.internal

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import crashlytics.internal.model.ProcessInfoModel

object ProcessInfoHelper {

    /**
     * The result is always marked as not the default process, whatever the name.
     */
    fun createCurrentProcessInfo(
        processName: String,
        pid: Int,
        importance: Int
    ): ProcessInfoModel =
        buildProcessInfo(processName, pid, importance, isDefaultProcess = false)

    /**
     * Fields left out default to pid 0, importance 0 and not default.
     */
    fun buildProcessInfo(
        processName: String,
        pid: Int = 0,
        importance: Int = 0,
        isDefaultProcess: Boolean = false
    ): ProcessInfoModel = ProcessInfoModel.builder()
        .setProcessName(processName)
        .setPid(pid)
        .setImportance(importance)
        .setIsDefaultProcess(isDefaultProcess)
        .build()

    // Process name is only available from the platform on API 28+; older versions get an empty name
    @Suppress("DEPRECATION")
    private fun currentProcessName(): String {
        // On API 33+ the name comes from Process; on 28–32 a null from Application becomes an
        // empty string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return android.os.Process.myProcessName()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName() ?: ""
        }
        return ""
    }

    fun getAppProcesses(context: Context): List<ProcessInfoModel> {
        val currentUid = context.applicationInfo.uid
        val defaultPackageName = context.applicationInfo.processName
        // If the service is missing or not an ActivityManager, an empty list is returned.
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE)
                as? ActivityManager ?: return emptyList()

        // A null process list counts as empty, and null entries are dropped. Only processes whose
        // uid matches the app's are kept.
        return activityManager.runningAppProcesses.orEmpty()
                .filterNotNull()
                .filter { processInfo -> processInfo.uid == currentUid }
                .map { processInfo ->
                    ProcessInfoModel.builder()
                            .setProcessName(processInfo.processName)
                            .setPid(processInfo.pid)
                            .setImportance(processInfo.importance)
                            .setIsDefaultProcess(defaultPackageName == processInfo.processName)
                            .build()
                }
    }

    fun findCurrentProcessInfo(context: Context): ProcessInfoModel {
        val pid = android.os.Process.myPid()

        // The fallback keeps the real pid but has importance 0 and is never marked as default.
        return getAppProcesses(context).firstOrNull { it.pid == pid }
                ?: buildProcessInfo(currentProcessName(), pid)
    }
}
