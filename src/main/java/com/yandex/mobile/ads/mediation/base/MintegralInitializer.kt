/*
 * Runs the Mintegral SDK initialization once per process and reports the result to every caller
 * that asked for it. Calls made before success are queued under a lock, with duplicates skipped,
 * and each one reaches sdk.init. When the SDK answers, the callback copies and clears the queue
 * under the lock, then notifies the listeners outside it. After a success, later calls report
 * success at once and skip the SDK. A failure clears the flag, so the next call starts
 * initialization again.
 */
package com.yandex.mobile.ads.mediation.base

import android.content.Context

import com.mbridge.msdk.out.MBridgeSDKFactory
import com.mbridge.msdk.out.SDKInitStatusListener

internal object MintegralInitializer {
    private val lock = Any()
    private val listeners: MutableList<MintegralInitializerListener> = mutableListOf()

    @Volatile
    private var initialized = false

    private val initCallback: SDKInitStatusListener = object : SDKInitStatusListener {
        override fun onInitFail(s: String) {
            val invokedListeners: List<MintegralInitializerListener>
            synchronized(lock) {
                // Clearing the flag lets the next init call start the SDK again rather than
                // reporting success.
                initialized = false
                // The snapshot lets listeners be notified outside the lock, and a listener that
                // re-enters init or removeListener does not change the list being iterated.
                invokedListeners = listeners.toList()
                listeners.clear()
            }
            invokedListeners.forEach { it.onInitializeFailure(s) }
        }

        override fun onInitSuccess() {
            val invokedListeners: List<MintegralInitializerListener>
            synchronized(lock) {
                initialized = true
                invokedListeners = listeners.toList()
                listeners.clear()
            }
            invokedListeners.forEach { it.onInitializeSuccess() }
        }
    }

    fun init(
        appContext: Context,
        appId: String,
        appKey: String,
        isUserConsent: Boolean?,
        listener: MintegralInitializerListener,
    ) {
        var invokedListener: MintegralInitializerListener? = null

        val needSdkInitialization: Boolean = synchronized(lock) {
            // This local shadows the field and holds its negation: true means the SDK has not yet
            // succeeded and the listener must wait.
            val initialized = !initialized
            if (initialized) {
                if (!listeners.contains(listener)) {
                    listeners.add(listener)
                }
            } else {
                // This is set only when initialization already succeeded, so the success call
                // below reaches just that caller.
                invokedListener = listener
            }

            return@synchronized initialized
        }

        if (!needSdkInitialization) {
            invokedListener?.onInitializeSuccess()
            return
        }

        val sdk = MBridgeSDKFactory.getMBridgeSDK()
        val sdkMap = sdk.getMBConfigurationMap(
            appId,
            appKey,
        )
        // Both null and false map to 0; only an explicit true gives 1.
        sdk.setConsentStatus(
            appContext,
            if (isUserConsent == true) {
                1
            } else {
                0
            },
        )
        sdk.init(
            sdkMap,
            appContext,
            initCallback,
        )
    }

    /**
     * This only drops a listener that is still waiting; one that was already notified is
     * unaffected.
     */
    fun removeListener(listener: MintegralInitializerListener) {
        synchronized(lock) {
            listeners.remove(listener)
        }
    }

    fun reset() {
        synchronized(lock) {
            listeners.clear()
            initialized = false
        }
    }

    interface MintegralInitializerListener {
        fun onInitializeSuccess()

        fun onInitializeFailure(error: String)
    }
}
