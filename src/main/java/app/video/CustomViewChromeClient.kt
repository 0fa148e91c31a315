/*
 * Moves a WebView's custom view into a separate container and back. On a show request, the WebView
 * is hidden, the view is added to the container and the listener hears fullscreen on. Hiding
 * reverses these steps, calls the stored callback, clears the stored view and callback, and
 * reports fullscreen off. The view and callback are held only between the two calls.
 */
package app.video

import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout

open class CustomViewChromeClient(
    activityVideoView: ViewGroup,
    webView: WebView
) : WebChromeClient() {

    private val webView: WebView
    private val container: ViewGroup
    private var customView: View? = null
    private var customViewCallback: CustomViewCallback? = null
    private var fullscreen = false
    private var listener: FullscreenListener? = null

    init {
        this.container = activityVideoView
        this.webView = webView
    }

    fun setListener(listener: FullscreenListener?) {
        this.listener = listener
    }

    override fun onHideCustomView() {
        super.onHideCustomView()
        webView.visibility = View.VISIBLE
        container.visibility = View.GONE
        container.removeView(customView)
        customView?.visibility = View.GONE
        // The references are cleared after this call, so a repeated hide finds no callback to
        // invoke.
        customViewCallback?.onCustomViewHidden()
        customView = null
        customViewCallback = null
        fullscreen = false
        listener?.onFullscreenChanged(false)
    }

    override fun onShowCustomView(view: View?, listener: CustomViewCallback?) {
        super.onShowCustomView(view, listener)
        (view as? FrameLayout)?.run {
            fullscreen = true
            customView = this
            // Inside this block, listener is the CustomViewCallback parameter, which shadows the
            // field.
            customViewCallback = listener

            webView.visibility = View.GONE
            container.visibility = View.VISIBLE
            container.addView(customView)

            // The qualifier reaches the FullscreenListener field, which the parameter shadows.
            this@CustomViewChromeClient.listener?.onFullscreenChanged(fullscreen)
        }
    }

    /**
     * Ignores requestedOrientation and takes the same path as the two-argument version.
     */
    override fun onShowCustomView(view: View, requestedOrientation: Int, callback: CustomViewCallback) {
        onShowCustomView(view, callback)
    }

    interface FullscreenListener {
        fun onFullscreenChanged(fullscreen: Boolean)
    }
}
