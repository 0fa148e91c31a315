package player

/**
 * A player that YouTubeWebView hands to its YouTubePlayerListener callbacks.
 */
interface VideoPlayer {
    fun seekTo(second: Float)
}
