/*
 * Builds an HTML page that creates the IFrame player for one video id, with autoplay and inline
 * playback. It relays readiness and playback time to a listener through a bridge object registered
 * at construction. Once the player is ready, the page sends the current time every 500 ms, and
 * seekTo drives the player by evaluating script.
 */
package ru.brilaro.android.screens.media.youtube

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import playback.YouTubePlayerListener
import player.VideoPlayer
import ru.brilaro.android.screens.media.video.VideoWebView

/**
 * The YouTube player in a web view (the IFrame player API), used when the native player is not
 * available. The page reports "ready" and the current second through a JavaScript bridge.
 */
@SuppressLint("JavascriptInterface", "AddJavascriptInterface")
class YouTubeWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    VideoWebView(context, attrs, defStyleAttr), VideoPlayer {

    private var playerListener: YouTubePlayerListener? = null

    init {
        // Registered at construction, because a WebView exposes an injected object only to pages
        // loaded after the call. The name must match the YouTubeBridge used in the page script.
        addJavascriptInterface(Bridge(), "YouTubeBridge")
    }

    fun setPlayerListener(listener: YouTubePlayerListener?) {
        playerListener = listener
    }

    fun loadVideo(videoId: String?) {
        // A null or empty id loads nothing and leaves the current page as it is.
        if (videoId.isNullOrEmpty()) return
        val html = """
            <!DOCTYPE html><html><head><meta name="viewport" content="width=device-width, initial-scale=1">
            <style>html,body{margin:0;padding:0;height:100%;background:#000}#player{width:100%;height:100%}</style></head>
            <body><div id="player"></div>
            <script src="https://www.youtube.com/iframe_api"></script>
            <script>
            var player;
            function onYouTubeIframeAPIReady() {
              player = new YT.Player('player', {videoId: '$videoId', playerVars: {autoplay: 1, playsinline: 1, rel: 0},
                events: {onReady: function() { YouTubeBridge.onReady(); setInterval(function() {
                  if (player && player.getCurrentTime) YouTubeBridge.onProgress(player.getCurrentTime()); }, 500); }}});
            }
            </script></body></html>
        """.trimIndent()
        // The youtube.com base URL gives the page that origin, where loading plain data would give
        // it a null one.
        loadDataWithBaseURL("https://www.youtube.com", html, "text/html", "utf-8", null)
    }

    override fun seekTo(second: Float) {
        // Does nothing until the page has created a player that has seekTo. The true argument lets
        // the player request parts that are not yet buffered.
        evaluateJavascript("if (player && player.seekTo) player.seekTo($second, true);", null)
    }

    /**
     * JavascriptInterface methods run on a WebView background thread, so each callback posts to
     * the view's thread before calling the listener.
     */
    private inner class Bridge {
        @JavascriptInterface
        fun onReady() {
            // The listener is read when the posted block runs, so if it was cleared in between, no
            // call is made.
            post { playerListener?.onPlayerReady(this@YouTubeWebView) }
        }

        @JavascriptInterface
        fun onProgress(second: Float) {
            post { playerListener?.onProgress(this@YouTubeWebView, second) }
        }
    }
}
