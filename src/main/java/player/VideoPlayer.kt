package player

/**
 * A player that YouTubeWebView hands to its PickerSource callbacks.
 */
interface VideoPlayer {
    fun seekTo(second: Float)
}
