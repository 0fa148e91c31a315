/*
 * Keeps at most one preloaded instream ad and hands it to callers. init must run before loadAd,
 * since it sets both lateinit fields; it wires one loader callback and preloads unless Settings
 * disables ads. loadAd serves the cached ad at once or parks the caller as a weak listener, and
 * the callback sends each finished load to that listener or into the cache. Every hand-out starts
 * a new load.
 */
package ru.brilaro.android.model.managers

import android.annotation.SuppressLint
import android.content.Context
import com.yandex.mobile.ads.instream.InstreamAd
import com.yandex.mobile.ads.instream.InstreamAdLoadListener
import com.yandex.mobile.ads.instream.InstreamAdLoader
import com.yandex.mobile.ads.instream.InstreamAdRequestConfiguration
import java.lang.ref.WeakReference
import ru.brilaro.android.R

/**
 * Держит одну заранее загруженную инстрим-рекламу и после её выдачи подгружает следующую
 */

@SuppressLint("StaticFieldLeak")
object InstreamAdsManger {
    private lateinit var instreamAdLoader: InstreamAdLoader
    private lateinit var context: Context

    /**
     * Cached ad; null means none is ready, and it is cleared as soon as it is handed out.
     */
    private var instreamAd: InstreamAd? = null
    /**
     * Held weakly, so if the caller is collected first, the next loaded ad goes to the cache
     * instead.
     */
    private var weakInstreamAdLoadListener: WeakReference<InstreamAdLoadListener>? = null


    fun init(context: Context) {
        this.context = context
        instreamAdLoader = InstreamAdLoader(context).apply {
            setInstreamAdLoadListener(
                object : InstreamAdLoadListener {
                    override fun onInstreamAdLoaded(loadedInstreamAd: InstreamAd) {
                        weakInstreamAdLoadListener?.get()?.apply {
                            onInstreamAdLoaded(loadedInstreamAd)
                            weakInstreamAdLoadListener?.clear()
                            weakInstreamAdLoadListener = null
                            loadAd()
                        } ?: run {
                            instreamAd = loadedInstreamAd
                        }
                    }

                    // A failure reaches only a still-alive waiting caller; the reference is
                    // dropped either way, and no retry starts here.
                    override fun onInstreamAdFailedToLoad(error: String) {
                        weakInstreamAdLoadListener?.get()?.apply {
                            onInstreamAdFailedToLoad(error)
                        }
                        weakInstreamAdLoadListener?.clear()
                        weakInstreamAdLoadListener = null
                    }
                }
            )
        }

        if (!Settings.getInstance().isAdsDisabled) {
            loadAd()
        }
    }


    fun loadAd(instreamAdLoadListener: InstreamAdLoadListener) {
        instreamAd?.apply {
            instreamAd = null
            instreamAdLoadListener.onInstreamAdLoaded(this)
            loadAd()
        } ?: run {
            // Replaces any earlier waiting caller, so only the latest one receives the next loaded
            // ad.
            weakInstreamAdLoadListener = WeakReference(instreamAdLoadListener)
            loadAd()
        }
    }


    private fun loadAd() {
        val adRequestConfiguration: InstreamAdRequestConfiguration = InstreamAdRequestConfiguration
            .Builder(context.getString(R.string.preload_ad_unit_id))
            .build()
        instreamAdLoader.loadInstreamAd(context, adRequestConfiguration)
    }
}
