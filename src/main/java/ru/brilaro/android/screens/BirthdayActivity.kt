/*
 * Shows a birthday screen where each of eleven candle views asks the server for the list tied to
 * one fixed year from 2009 to 2019, and a random-year label asks for a random list. Each tap goes
 * through loadBest, which builds the request key and sends it via ApiClient. The listener calls
 * updateLoadingState(true) on start and updateLoadingState(false) on success or error, so the
 * progress bar and label stay in step with the request. On success, the first returned item opens
 * as a post.
 */
package ru.brilaro.android.screens

import android.os.Bundle
import androidx.core.content.ContextCompat
import com.briletec.server.ApiRequest as Request
import com.briletec.server.data.ApiResult
import com.briletec.server.listeners.RequestListener
import ru.brilaro.android.R
import ru.brilaro.android.model.ThemeType
import ru.brilaro.android.server.ApiClient
import ru.brilaro.android.common.android.setVisible
import ru.brilaro.android.utils.AppUtils

class BirthdayActivity : ToolbarActivity(R.layout.activity_birthday, ThemeType.BASE) {
    /**
     * Each getter calls findViewById on every access, and the !! throws if the layout lacks the
     * id.
     */
    private val progress get() = findViewById<com.briletec.controls.ProgressBar>(R.id.progress)!!
    private val exit get() = findViewById<android.view.View>(R.id.exit)!!
    private val candle1 get() = findViewById<android.view.View>(R.id.candle1)!!
    private val candle2 get() = findViewById<android.view.View>(R.id.candle2)!!
    private val candle3 get() = findViewById<android.view.View>(R.id.candle3)!!
    private val candle4 get() = findViewById<android.view.View>(R.id.candle4)!!
    private val candle5 get() = findViewById<android.view.View>(R.id.candle5)!!
    private val candle6 get() = findViewById<android.view.View>(R.id.candle6)!!
    private val candle7 get() = findViewById<android.view.View>(R.id.candle7)!!
    private val candle8 get() = findViewById<android.view.View>(R.id.candle8)!!
    private val candle9 get() = findViewById<android.view.View>(R.id.candle9)!!
    private val candle10 get() = findViewById<android.view.View>(R.id.candle10)!!
    private val candle11 get() = findViewById<android.view.View>(R.id.candle11)!!
    private val randomYear get() = findViewById<android.widget.TextView>(R.id.randomYear)!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The spread passes a one-element array, so the progress drawable gets the green colour as
        // its only colour.
        progress.drawable.setColors(*intArrayOf(ContextCompat.getColor(this, R.color.green)))
        // The theme attribute is first resolved to a colour resource id, which is then turned into
        // the actual colour.
        progress.setBackgroundColor(ContextCompat.getColor(this, AppUtils.resolveAttrResourceId(this, R.attr.control_color)))

        exit.setOnClickListener { finish() }
        // Candles map to consecutive years: candle1 gives 2009 and candle11 gives 2019.
        candle1.setOnClickListener { loadBest(2009) }
        candle2.setOnClickListener { loadBest(2010) }
        candle3.setOnClickListener { loadBest(2011) }
        candle4.setOnClickListener { loadBest(2012) }
        candle5.setOnClickListener { loadBest(2013) }
        candle6.setOnClickListener { loadBest(2014) }
        candle7.setOnClickListener { loadBest(2015) }
        candle8.setOnClickListener { loadBest(2016) }
        candle9.setOnClickListener { loadBest(2017) }
        candle10.setOnClickListener { loadBest(2018) }
        candle11.setOnClickListener { loadBest(2019) }
        // A null year makes loadBest use the random key instead of a year key.
        randomYear.setOnClickListener { loadBest(null) }
    }

    /**
     * The key is "best1000-" plus the year, so 2015 gives "best1000-2015", and null gives
     * "best1000-random2020".
     */
    private fun loadBest(year: Int?) {
        ApiClient.request(
            if (year == null) "best1000-random2020" else "best1000-$year",
            object : RequestListener {
                override fun onStart(request: Request) {
                    updateLoadingState(true)
                }

                override fun onPrepare(request: Request, result: ApiResult?) {}

                override fun onSuccess(request: Request, result: ApiResult?) {
                    updateLoadingState(false)
                    // The result data must be an Iterable, or the cast throws. The first item's
                    // text must also parse as an Int, or toInt throws.
                    val items = (result?.data) as Iterable<*>
                    // Opens the first returned post, or id -1 when the list is empty
                    PostActivity.show(this@BirthdayActivity, (items.firstOrNull()?.toString() ?: "-1").toInt())
                }

                // An error only ends the loading state and leaves the screen as it was.
                override fun onError(request: Request, result: ApiResult?) {
                    updateLoadingState(false)
                }

                override fun onUploadProgress(request: Request, progress: Float) {}

                override fun onDownloadProgress(request: Request, progress: Float) {}
            }
        )
    }

    /**
     * While loading, the label text is cleared and the progress animates fully opaque. Afterwards
     * the label string returns and the progress stops and turns transparent.
     */
    private fun updateLoadingState(loading: Boolean) {
        progress.setVisible(loading)
        randomYear.text = if(loading) "" else getString(R.string.random_year)
        if (loading) {
            progress.drawable.start()
            progress.alpha = 1.0f
        } else {
            progress.drawable.stop()
            progress.alpha = 0.0f
        }
    }
}
