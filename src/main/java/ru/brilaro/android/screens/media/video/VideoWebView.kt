/*
 * Shows web-hosted video in a WebView with JavaScript, DOM storage and autoplay without a user
 * gesture enabled. setupFullScreen wires a CustomViewChromeClient and a WebViewClient. The chrome
 * client reports fullscreen changes into the view's own flag and then to the external listener.
 * Page start and finish callbacks drive a delayed progress indicator through a main-thread
 * handler. enterFullScreen and exitFullScreen post layout changes that switch between filling the
 * parent and a height derived from the stored aspect ratio.
 */
package ru.brilaro.android.screens.media.video

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import com.briletec.controls.ProgressDrawable
import ru.brilaro.android.screens.media.FullScreenToggleListener as ToggleFullScreenListener
import app.video.CustomViewChromeClient

open class VideoWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                  defStyleAttr: Int = 0) : WebView(context, attrs, defStyleAttr) {
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Width divided by height; 0 means no ratio is known yet, so windowRunnable falls back to
     * WRAP_CONTENT.
     */
    private var aspectRatio = 0f
    private var fullscreen = false

    private var progressDrawable: ProgressDrawable? = null
    private var progressView: ImageView? = null
    private var fullScreenClient: CustomViewChromeClient? = null
    /**
     * Becomes true only in setupFullScreen; nothing here resets it.
     */
    private var initialized = false
    private var toggleFullScreenListener: ToggleFullScreenListener? = null

    init {
        settings.javaScriptEnabled = true
        settings.mediaPlaybackRequiresUserGesture = false
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.domStorageEnabled = true
        setScrollContainer(false)
    }

    fun getToggleFullScreenListener(): ToggleFullScreenListener? {
        return toggleFullScreenListener
    }

    fun setToggleFullScreenListener(listener: ToggleFullScreenListener?) {
        toggleFullScreenListener = listener
    }

    /**
     * Drops any pending delayed showProgress so it cannot run against a destroyed view.
     */
    override fun destroy() {
        handler.removeCallbacksAndMessages(null)
        super.destroy()
    }

    fun isInitialized(): Boolean {
        return initialized
    }

    fun setVideoFullscreen(fullscreen: Boolean) {
        this.fullscreen = fullscreen
    }

    /**
     * Until this runs, progressDrawable is null and showLoading only hides the WebView without
     * showing a spinner.
     */
    fun setupFullScreen(videoLayout: FrameLayout, progressView: ImageView) {
        initialized = true
        this.progressView = progressView

        progressDrawable = ProgressDrawable(progressView).apply {
            progressView.setImageDrawable(this)
        }

        // The spinner stays hidden until a page load has lasted at least 300 ms.
        progressView.visibility = View.GONE

        fullScreenClient = CustomViewChromeClient(videoLayout, this).apply {
            setListener(object : CustomViewChromeClient.FullscreenListener {
                override fun onFullscreenChanged(fullscreen: Boolean) {
                    // The local flag is updated before the listener is told, so a listener that
                    // reads this view sees the new state.
                    setVideoFullscreen(fullscreen)
                    getToggleFullScreenListener()?.onToggleFullScreen(fullscreen)
                }
            })
            webChromeClient = this
        }

        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                showLoading()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                hideLoading()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The value holds a height despite its name: a width of 1080 gives 1080 * 9 / 16 = 607
        // with integer division, measured as an exact height.
        if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // While the height wraps content, use a 16:9 frame based on the width
            val width = MeasureSpec.getSize(widthMeasureSpec) * 9 / 16
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    fun showLoading() {
        // Clears an earlier pending showProgress so repeated page starts never queue more than
        // one.
        handler.removeCallbacksAndMessages(null)
        val drawable = progressDrawable
        if (drawable != null) {
            if (!drawable.isRunning) {
                // The 300 ms delay keeps the spinner from flashing on fast loads, because
                // hideLoading cancels this post first.
                handler.postDelayed({ showProgress(drawable) }, 300)
            }
        } else {
            visibility = View.INVISIBLE
        }
    }

    private fun showProgress(drawable: ProgressDrawable) {
        visibility = View.INVISIBLE
        drawable.start()
        progressView?.visibility = View.VISIBLE
    }

    fun hideLoading() {
        // If the page finishes within 300 ms, this removes the queued showProgress and the spinner
        // never appears.
        handler.removeCallbacksAndMessages(null)

        progressDrawable?.stop()
        progressView?.visibility = View.GONE
        visibility = View.VISIBLE

        if (visibility != View.VISIBLE) {
            post(resizeRunnable)
        }
    }

    /**
     * Pins the current measured height and records the ratio, e.g. 1080 x 608 gives about 1.776.
     */
    private val resizeRunnable = Runnable {
        aspectRatio = measuredWidth.toFloat() / measuredHeight.toFloat()
        layoutParams.height = measuredHeight
        requestLayout()
    }

    /**
     * The layout change is posted so it runs after the current pass rather than during it.
     */
    fun enterFullScreen() {
        fullscreen = true
        post(fullscreenRunnable)
    }

    fun exitFullScreen() {
        fullscreen = false
        post(windowRunnable)
    }

    private val fullscreenRunnable = Runnable {
        layoutParams.also {
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.height = ViewGroup.LayoutParams.MATCH_PARENT
            // Assigning layoutParams back to the view is what triggers the new layout.
            layoutParams = it
        }
    }

    private val windowRunnable = Runnable {
        layoutParams.also {
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            // With the ratio 1.776 and a width of 1080, the height becomes about 608 pixels.
            it.height = if (aspectRatio > 0) {
                (measuredWidth / aspectRatio).toInt()
            } else {
                ViewGroup.LayoutParams.WRAP_CONTENT
            }
            layoutParams = it
        }
    }
}
