/*
 * Process-wide singleton that collects device telemetry: traffic byte counters, memory and signal
 * histories, and the connection type. The connection type comes from the CleverTap SDK's
 * network-type string and maps onto the analytics NetworkType. Signal level is reported as 0–100
 * through a callback: directly for Wi-Fi, and through a one-shot PhoneStateListener for cellular.
 * State is plain mutable fields with no synchronization.
 */
package ru.brilaro.android.utils

import android.app.ActivityManager
import android.content.Context
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Build
import android.telephony.PhoneStateListener
import android.telephony.SignalStrength
import android.telephony.TelephonyManager
import com.clevertap.android.sdk.Utils
import ru.brilaro.android.clickhouse.NetworkType
import java.util.TreeMap

object NetworkMonitor {

    var rxBytes: Long = 0
        private set

    var txBytes: Long = 0
        private set

    /**
     * The counters accumulate until resetTraffic zeroes both.
     */
    fun addRxBytes(add: Long) { rxBytes += add }

    fun addTxBytes(add: Long) { txBytes += add }

    /**
     * The single cellular listener currently registered; it is replaced on each cellular
     * measurement and cleared after its first reading.
     */
    private var signalListener: PhoneStateListener? = null

    val memoryHistory = mutableListOf<Int>()

    var lastSignalLevel = -1

    val signalHistory = mutableListOf<Int>()

    var networkType = ConnectionType.Unknown

    fun clearSignalHistory() {
        signalHistory.clear()
    }

    fun resetTraffic() {
        rxBytes = 0
        txBytes = 0
    }

    fun clearMemoryHistory() {
        memoryHistory.clear()
    }

    enum class ConnectionType {
        WIFI,
        N2G,
        N3G,
        LTE,
        N5G,
        Unknown,
        Unavailable
    }

    fun toNetworkType(network: ConnectionType) = when (network) {
        ConnectionType.WIFI        -> NetworkType.WIFI
        ConnectionType.N2G         -> NetworkType.N2G
        ConnectionType.N3G         -> NetworkType.N3G
        ConnectionType.LTE         -> NetworkType.LTE
        ConnectionType.N5G         -> NetworkType.N5G
        else -> NetworkType.NoConnection
    }

    fun getBatteryCapacity(context: Context): Int {
        val bm = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        return bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
    }

    fun detectConnectionType(context: Context): ConnectionType {
        // Any other value maps to Unknown.
        return when (Utils.getCurrentNetworkType(context)) {
            "2G" -> ConnectionType.N2G
            "3G" -> ConnectionType.N3G
            "4G" -> ConnectionType.LTE
            "5G" -> ConnectionType.N5G
            "WiFi" -> ConnectionType.WIFI
            "Unavailable" -> ConnectionType.Unavailable
            else -> ConnectionType.Unknown
        }
    }

    fun measureSignalLevel(context: Context, callback: (Int) -> Unit) {
        try {
            // On Android 11 and later, without READ_PHONE_STATE the callback gets -1 instead of a
            // level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Utils.hasPermission(context, android.Manifest.permission.READ_PHONE_STATE)) {
                    callback(-1)
                    return
                }
            }
            val connectionType = detectConnectionType(context)
            when (connectionType) {
                ConnectionType.Unknown, ConnectionType.Unavailable -> {
                    callback(0)
                }
                ConnectionType.WIFI -> {
                    val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager ?: return
                    val info = wifiManager.connectionInfo
                    val rssi = info.rssi
                    // Asking for 101 levels maps RSSI onto 0..100, the same scale as the cellular
                    // percentage.
                    callback(WifiManager.calculateSignalLevel(rssi, 101))
                }
                else -> {
                    val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return
                    // The previous listener is unregistered first, so its callback is no longer
                    // invoked.
                    signalListener?.let {
                        telephonyManager.listen(it, PhoneStateListener.LISTEN_NONE)
                    }
                    val listener = SignalStrengthListener(callback, telephonyManager)
                    signalListener = listener
                    telephonyManager.listen(listener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS)
                }
            }
        } catch (e: Exception) {
            // Any exception reports 0, the same as no connection.
            callback(0)
            e.printStackTrace()
        }
    }

    class SignalStrengthListener(
        private val callback: (Int) -> Unit,
        private val telephonyManager: TelephonyManager
    ): PhoneStateListener() {

        override fun onSignalStrengthsChanged(signalStrength: SignalStrength) {
            super.onSignalStrengthsChanged(signalStrength)
            try {
                // SignalStrength.level is 0..4, so level 3 gives 3/4*100 = 75.
                callback((signalStrength.level / 4.0f * 100).toInt())
                signalListener?.let {
                    telephonyManager.listen(it, LISTEN_NONE)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Cleared even when the callback throws, so the next measurement registers a fresh
            // listener.
            signalListener = null
        }
    }

    /**
     * Matches the manufacturer or brand exactly, ignoring case, against huawei or honor.
     */
    fun isHuaweiDevice(): Boolean {
        val headLetter = listOf("huawei", "honor")
        return headLetter.contains(Build.MANUFACTURER.lowercase()) || headLetter.contains(Build.BRAND.lowercase())
    }

    fun recordSignalLevel(level: Int) {
        // Only changes are recorded: levels 50, 50, 60 store 50, 60.
        if (signalHistory.isEmpty() || signalHistory.last() != level) {
            signalHistory.add(level)
        }
    }

    /**
     * Finds this app's process among the running ones and records its total PSS in megabytes, only
     * when it differs from the last entry.
     */
    fun recordMemoryUsage(context: Context) {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningApps = activityManager.runningAppProcesses
        // Keyed by pid, so processes are visited in ascending pid order; a repeated pid keeps the
        // last name.
        val runningMem = TreeMap<Int, String>()

        for (info in runningApps) {
            runningMem[info.pid] = info.processName
        }

        for (key in runningMem.keys) {
            val pids = intArrayOf(key)
            val memInfo = activityManager.getProcessMemoryInfo(pids)
            for (info in memInfo) {
                if (runningMem[pids[0]] == context.applicationContext.packageName) {
                    // totalPss is in kilobytes; 150000 KB gives 146 MB after truncation.
                    val mb = (info.totalPss / 1024.0f).toInt()
                    if (memoryHistory.isEmpty() || memoryHistory.last() != mb) {
                        memoryHistory.add(mb)
                    }
                }
            }
        }
    }
}
